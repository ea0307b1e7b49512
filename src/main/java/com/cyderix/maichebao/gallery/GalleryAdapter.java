/*
 * Adapts the album list built by GalleryActivity to grid cells that show the name, the image count
 * and a 300x300 cover thumbnail from the app-wide ImageCache. Each bound ViewHolder is recorded in
 * mViewHolders with the path it currently shows. The shared load listener uses these records to
 * find the cells waiting for a given image.
 */
package com.cyderix.maichebao.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.util.ImageCache;

import java.util.ArrayList;

/**
 * 活动名称：选择照片适配器
 * 
 */
public class GalleryAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	ArrayList<GalleryActivity.AlbumInfo> mAlbumInfoList = null;
	/**
	 * Every holder bound in getView is appended here, and the listener scans the whole list,
	 * matching on path.
	 */
	private ArrayList<ViewHolder> mViewHolders = new ArrayList<ViewHolder>();
	
	private Context mContext;

	private class ViewHolder {
		public TextView textName;
		public TextView textNum;
		public ImageView imageIcon;
		public String path;
	}

	public GalleryAdapter(Context context, ArrayList<GalleryActivity.AlbumInfo> list) {
		super();
		mInflater = LayoutInflater.from(context);
		mAlbumInfoList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mAlbumInfoList.size();
	}

	@Override
	public String getItem(int position) {
		// Returns the album's display name rather than the AlbumInfo; GalleryActivity passes it on
		// as the album filter.
		return mAlbumInfoList.get(position).displayName;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private ImageCache getImageCache() {
		return CyderixApplication.getInstance().getImageCache();

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled cell already carries its holder as tag, set in the else branch when the cell
		// was first inflated.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.gallery_item, null);
			viewHolder = new ViewHolder();
			viewHolder.textName = (TextView) convertView.findViewById(R.id.textView_name);
			viewHolder.textNum = (TextView) convertView.findViewById(R.id.textView_number);
			viewHolder.imageIcon = (ImageView) convertView.findViewById(R.id.imageView_thumbnail);
			convertView.setTag(viewHolder);
		}
		viewHolder.textName.setText(mAlbumInfoList.get(position).displayName);
		// Shows the count in parentheses, so an album of 7 images gives "(7)".
		viewHolder.textNum.setText(String.format("(%d)",mAlbumInfoList.get(position).picturecount));
		String path=mAlbumInfoList.get(position).path;
		// Stored before fetching so that a later onLoaded call for this path can match this
		// holder.
		viewHolder.path=path;
		  
		Bitmap bitmap = getImageCache().fetchBitmap(path, path, mListener, 300, 300 , ImageView.ScaleType.FIT_CENTER,true,true);
		viewHolder.imageIcon.setImageBitmap(bitmap);
		
		mViewHolders.add(viewHolder);
		
		return convertView;
	}
	
	private final ImageCache.OnLoadedListener mListener = new ImageCache.OnLoadedListener() {
		@Override
		public void onLoaded(String key, final String uri, boolean resultOk) {
			
			// A recycled holder keeps only its newest path, so a finished load for an image it no
			// longer shows matches nothing. When the cache yields no drawable, default_image is
			// shown instead.
			for(ViewHolder viewHolder: mViewHolders) {
				if(TextUtils.equals(viewHolder.path, uri)){
					ImageCache cache = getImageCache();
					Drawable drawable = cache == null ? null : cache.fetchDrawable(key, 300,300,ImageView.ScaleType.FIT_XY);
					if (drawable == null) {
						viewHolder.imageIcon.setImageResource(R.drawable.default_image);
					} else {
						viewHolder.imageIcon.setImageDrawable(drawable);
					}
				}	
			}
		}
	};
}
