/*
 * Lists the device's image albums in a grid and hands the chosen album on to GalleryItemActivity
 * for picking. onCreate binds the views, then initData scans MediaStore once into mAlbumInfoList,
 * which GalleryAdapter reads for each cell. A tap starts GalleryItemActivity with the album name
 * and the pictureIndex extra this activity received, and the outcome comes back through
 * onActivityResult. Result code 1009 means stay on this album grid; any other result is passed
 * straight on to the caller.
 */
package com.cyderix.maichebao.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 活动名称：选择照片
 * 
 */
public class GalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * The pictureIndex extra from the starting intent, default 0, forwarded unchanged to
	 * GalleryItemActivity.
	 */
	private int mIndex; 
	private GridView mGridView;
	private GalleryAdapter mGalleryAdapter;
	private TextView mTextView_info;
	private TextView mActionBarTitle;
	private Button mLeftImageButton;
	private static final int REQUESTCODE = 1;

	/**
	 * Filled once by initImageInfoList and shared by reference with GalleryAdapter, which reads it
	 * for every cell.
	 */
	ArrayList<AlbumInfo> mAlbumInfoList = new ArrayList<AlbumInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_activity);
		initUI();
		initData();
	}

	private void initUI() {
		mGridView = (GridView) findViewById(R.id.gridview_gallery);
		mTextView_info = (TextView) findViewById(R.id.activity_gallery_info);
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
	}

	private void initData() {

		// Runs before the adapter is created so the grid starts with the complete album list.
		initImageInfoList();
		 
		mGalleryAdapter = new GalleryAdapter(this, mAlbumInfoList);
		mGridView.setAdapter(mGalleryAdapter);
		mGridView.setOnItemClickListener(this);
		 
		mLeftImageButton.setVisibility(View.VISIBLE);
		mLeftImageButton.setText(R.string.sell_car);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText(R.string.photo);
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mIndex = getIntent().getIntExtra("pictureIndex", 0);
		
		 
	}

	/**
	 * Groups every image row by album name into albumsHashMap, each entry a list of "id&path"
	 * strings. Each group then becomes an AlbumInfo holding the name, the image count and the path
	 * of the group's first image as cover. Grid order follows HashMap iteration order, not any
	 * sort.
	 */
	private void initImageInfoList() { 
		Cursor mGalleryAblumCursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		
		//存放相册的
		HashMap< String,ArrayList<String> > albumsHashMap = new HashMap<String,ArrayList<String>>();

		if (mGalleryAblumCursor != null && mGalleryAblumCursor.moveToFirst()) {
			do {
				int _id=mGalleryAblumCursor.getInt(mGalleryAblumCursor.getColumnIndex(MediaStore.Images.Media._ID));
				String path=mGalleryAblumCursor.getString(mGalleryAblumCursor.getColumnIndex(MediaStore.Images.Media.DATA));
				String album=mGalleryAblumCursor.getString(mGalleryAblumCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				
				// Rows with a non-positive id, or with a path or album name that Util.isNull
				// rejects, count toward no album and cannot become a cover.
				if(_id > 0 && !Util.isNull(path) && !Util.isNull(album)){
					
					if(albumsHashMap.containsKey(album))
					{
						ArrayList<String> albums = albumsHashMap.remove(album);
						albums.add(_id+"&"+path);
						albumsHashMap.put(album,albums);				
					}
					else
					{
						ArrayList<String> albums = new ArrayList<String>();
						albums.add(_id+"&"+path);
						albumsHashMap.put(album,albums);
					}
				}
						
			} while (mGalleryAblumCursor.moveToNext()); 
		}
		if(mGalleryAblumCursor!=null)
		{
			mGalleryAblumCursor.close();
		}
		
		Iterator<?> iterator = albumsHashMap.entrySet().iterator();         
	    while (iterator.hasNext()) {    
	        Map.Entry<String,ArrayList<String>> e = (Map.Entry) iterator.next();
	        ArrayList<String> imageList=e.getValue();
	        
	        if(imageList!=null&&imageList.size()>0)
	        {
		        AlbumInfo  info = new AlbumInfo();
		        info.displayName=e.getKey();
		        info.picturecount=imageList.size();
		         
		        // The cover is the first row the query returned for the album. For example
		        // "12&/sdcard/a.jpg" splits into "12" and "/sdcard/a.jpg", and the path is kept. A
		        // path that itself contains '&' splits into more than two parts, and the whole
		        // album is dropped.
		        String temp[]=imageList.get(0).split("&");
		        if(temp!=null && temp.length==2){
		        	String albumpath=imageList.get(0).split("&")[1];
		        	info.path=albumpath;
		        	mAlbumInfoList.add(info);
		        }	          
	        }
	    }                	
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent imageIntent = new Intent(this, GalleryItemActivity.class);
		// getItem returns the album's display name, which GalleryItemActivity uses as its bucket
		// filter.
		imageIntent.putExtra(GalleryItemActivity.ABLUM, mGalleryAdapter.getItem(position));
		imageIntent.putExtra("pictureIndex", mIndex);
		startActivityForResult(imageIntent, REQUESTCODE);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1009 is what GalleryItemActivity's left button returns, so this grid stays open. Any
		// other code, such as the picked-files result or the cancel button's 0, is forwarded and
		// this activity closes too.
		if (requestCode == REQUESTCODE && resultCode != 1009) {
			setResult(resultCode, data);
			finish();
		}
	}

	public class AlbumInfo {
		public String displayName;
		public String path;
		public int picturecount;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns 1009 to this activity's own caller instead of finishing with the default
		// result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1009);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
