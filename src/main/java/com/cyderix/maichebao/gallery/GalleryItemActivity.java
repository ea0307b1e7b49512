/*
 * Shows the images of one album, named by the ABLUM extra, and returns the picked file paths to
 * GalleryActivity. A pictureIndex of 20 turns on multi-pick: taps toggle entries in mSelectedFiles
 * up to a limit, and the next button returns the list. Any other value returns the first tapped
 * image at once. Picked paths go back under the "data" extra with the result code set to
 * pictureIndex; the left button returns 1009 and the right one 0.
 */
package com.cyderix.maichebao.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;

import java.util.ArrayList;

/**
 * 活动名称：选择照片列表
 * 
 */
public class GalleryItemActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

	private String mAlbumName;
	/**
	 * Owned by this activity for its whole life: the adapter reads it and onDestroy closes it.
	 */
	private Cursor mImageCursor;
	private int mIndex;
	private GridView mGridView;
	private GalleryItemAdapter mGalleryItemAdapter;
	private TextView mInfoTextView;
	private TextView limiTextView;
	private Button nextButton;
	private TextView mActionBarTitle;
	private Button mLeftImageButton;
	private Button mRightImageButton;
	private ArrayList<String> mSelectedFiles = new ArrayList<String>();
	public static final String ABLUM = "ablum";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_activity_item);
		initUI(); 
		initData();
	}

	private void initUI() {
		mGridView = (GridView) findViewById(R.id.gridview_gallery);
		mInfoTextView = (TextView) findViewById(R.id.activity_gallery_info);
		limiTextView = (TextView) findViewById(R.id.photo_limit);
		nextButton = (Button) findViewById(R.id.photo_next);
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		mRightImageButton = (Button) findViewById(R.id.action_bar_right_btn);
	}

	private void initData() {
		limiTextView.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		
		mSelectedFiles = new ArrayList<String>();
		mAlbumName = getIntent().getStringExtra(ABLUM);
		 
		// Builds "bucket_display_name = ?" and binds the album name as its argument. A missing
		// extra becomes the string "null" through String.valueOf.
		String selection = new StringBuilder(50).append(MediaStore.Images.Media.BUCKET_DISPLAY_NAME).
				append(" = ?").toString();
		 
		mImageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection,
				new String[] { String.valueOf(mAlbumName) }, null);
		
		mGalleryItemAdapter = new GalleryItemAdapter(this,mImageCursor);
		mGridView.setAdapter(mGalleryItemAdapter);
		mGridView.setOnItemClickListener(this);
		
		mIndex = getIntent().getIntExtra("pictureIndex", 0); 
		// Only pictureIndex 20 shows the limit text and the next button. Otherwise both stay
		// hidden and the first tap ends the screen.
		if(mIndex == 20){
			limiTextView.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		}
		nextButton.setOnClickListener(this);
		// photo_next is a format string that takes the selected count, which starts at 0 here.
		nextButton.setText(String.format(getResources().getString(R.string.photo_next), mSelectedFiles.size()));
		
		mLeftImageButton.setVisibility(View.VISIBLE);
		mRightImageButton.setVisibility(View.VISIBLE);
		mRightImageButton.setText(R.string.cancel);
		mLeftImageButton.setText(R.string.photo);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText(mAlbumName);
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 1009 tells GalleryActivity to stay on the album grid.
				setResult(1009);
				finish();
			}
		});
		
		mRightImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 0 is not 1009, so GalleryActivity forwards it and closes as well.
				setResult(0);
				finish();
			}
		});
	}
	
 


	@Override
	protected void onDestroy() {
		mImageCursor.close();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		String path=mGalleryItemAdapter.getItem(position);
		
	
		// remove returns true only when the path was already selected, so a second tap on the same
		// image deselects it.
		if(mSelectedFiles.remove(path)){
			view.findViewById(R.id.checkBox_selected).setVisibility(View.INVISIBLE);
			if(mIndex == 20){
				nextButton.setText(String.format(getResources().getString(R.string.photo_next), mSelectedFiles.size()));
			}
		}else if(mIndex == 20){
			// Adding is refused once more than five paths are held. With five selected a sixth can
			// still be added, and the seventh tap shows the photo_limit toast.
			if(mSelectedFiles.size() > 5){
				showMsgToast(getResources().getString(R.string.photo_limit));
			}else{
				view.findViewById(R.id.checkBox_selected).setVisibility(View.VISIBLE);
				mSelectedFiles.add(path);
				nextButton.setText(String.format(getResources().getString(R.string.photo_next), mSelectedFiles.size()));
			}
		}else{
			// Single-pick mode: the one tapped path is returned at once with result code mIndex.
			view.findViewById(R.id.checkBox_selected).setVisibility(View.VISIBLE);
			mSelectedFiles.add(path);
			Intent intent = new Intent();
			intent.putStringArrayListExtra("data", mSelectedFiles);
			setResult(mIndex, intent);
			finish();
		}
	}

	/**
	 * Called by GalleryItemAdapter.bindView so recycled cells show the right check state.
	 */
	public boolean isSelected(String filePath){
		return mSelectedFiles.contains(filePath);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_next:
			// An empty selection keeps the screen open and shows the photo_warn toast.
			if(mSelectedFiles.size()>0){
				Intent intent = new Intent();
				intent.putStringArrayListExtra("data", mSelectedFiles);
				setResult(mIndex, intent);
				finish();
			}else {
				showMsgToast(getResources().getString(R.string.photo_warn));
			}
			 
			break;
		default:
			break;
		}
	}
	 
}
