/*
 * Binds the album's MediaStore cursor to grid cells showing the file name, a 300x300 thumbnail
 * from the app-wide ImageCache and a check mark. CursorAdapter calls newView to build a cell and
 * its ViewHolder, then bindView to fill it for the current row. Each holder is kept in
 * mViewHolders so the shared load listener can find cells by path.
 */
package com.cyderix.maichebao.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.util.ImageCache;

import java.util.ArrayList;

/**
 * 活动名称：选择照片列表适配器
 * 
 */
public class GalleryItemAdapter extends CursorAdapter {
	private final LayoutInflater mInflater;

	private class ViewHolder {
		public TextView textName;
		public ImageView imageIcon;
		public View checkBox;
		public String path;
	}
	
	private ArrayList<ViewHolder> mViewHolders = new ArrayList<ViewHolder>();

	public GalleryItemAdapter(GalleryItemActivity context, Cursor c) {
		// autoRequery is false, so the cursor is not requeried on content changes;
		// GalleryItemActivity owns it and closes it.
		super(context, c, false);
		mInflater = LayoutInflater.from(context);
	}
	 

	private ImageCache getImageCache() {
		return CyderixApplication.getInstance().getImageCache();

	}

	@Override
	public String getItem(int position) {
		Cursor cursor = getCursor();
		// Moves the shared cursor to that row and returns its DATA path, or null when the position
		// cannot be reached.
		if (cursor != null && cursor.moveToPosition(position)) {
			return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
		}
		return null;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder holder = (ViewHolder) view.getTag();
		String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
		String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
		holder.path = path;
		holder.textName.setText(name);
		Bitmap bitmap = getImageCache().fetchBitmap(path, path, mListener, 300, 300 , ImageView.ScaleType.FIT_CENTER,true,true);
		holder.imageIcon.setImageBitmap(bitmap);
		// The cast holds because CursorAdapter passes back the constructor's context, and the
		// constructor accepts only a GalleryItemActivity. Selected cells are dimmed to alpha 150
		// out of 255.
		if (((GalleryItemActivity) context).isSelected(path)) {
			holder.imageIcon.setAlpha(150);
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.imageIcon.setAlpha(255);
			holder.checkBox.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View convertView = mInflater.inflate(R.layout.gallery_item_child, null);
		ViewHolder holder = new ViewHolder();
		holder.textName = (TextView) convertView.findViewById(R.id.textView_name);
		holder.imageIcon = (ImageView) convertView.findViewById(R.id.imageView_thumbnail);
		holder.checkBox = convertView.findViewById(R.id.checkBox_selected);
		
		// Recorded once per created cell, while bindView later changes which path the holder
		// shows.
		mViewHolders.add(holder);
		convertView.setTag(holder);
		return convertView;
	}
	
 
	
	private final ImageCache.OnLoadedListener mListener = new ImageCache.OnLoadedListener() {
		@Override
		public void onLoaded(String key, final String uri, boolean resultOk) {
			
			// Only holders whose current path equals the loaded uri are updated, and default_image
			// replaces a missing drawable.
			for(ViewHolder viewHolder: mViewHolders) {
				if(TextUtils.equals(viewHolder.path, uri)){
					ImageCache cache = getImageCache();
					Drawable drawable = cache == null ? null : cache.fetchDrawable(key, 300,300,ImageView.ScaleType.FIT_CENTER);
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
