/*
 * Supplies image views for a gallery from a list of image paths and picks the source for each
 * path. The DEF_IMAGE marker shows the bundled default drawable, paths starting with http go to
 * the application's bitmap manager, and any other path is loaded through DeviceUtil with the
 * shared AsyncIconLoader. Recycling casts convertView straight to ImageView, so every view this
 * gallery reuses must be one inflated here.
 */
package com.cyderix.maichebao.common.ui.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.util.AsyncIconLoader;
import com.cyderix.maichebao.util.DeviceUtil;

import java.util.List;

/**
 * Images of a car for its gallery: web images are fetched, local paths are decoded by the loader,
 * and CarDetailMainActivity.DEF_IMAGE stands for the default image.
 */
public class CarDetailGalleryAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater = null;
	private List<String> mList;
	private AsyncIconLoader mAsyncIconLoader;

	public CarDetailGalleryAdapter(Context context, List<String> list, AsyncIconLoader asyncIconLoader) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mList = list;
		mAsyncIconLoader = asyncIconLoader;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public String getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			// Inflated with the parent but not attached, so the gallery's layout parameters apply.
			imageView = (ImageView) mInflater.inflate(R.layout.car_detail_adapter_gallary_image, parent, false);
		}
		String path = mList.get(position);
		// The marker is checked first so it is never treated as a path; every path must be
		// non-null for the startsWith check.
		if (CarDetailMainActivity.DEF_IMAGE.equals(path)) {
			imageView.setImageResource(R.drawable.default_image);
		} else if (path.startsWith("http")) {
			CyderixApplication.getInstance().getBitmapManager().display(imageView, path);
		} else {
			DeviceUtil.loadImage(mContext, mAsyncIconLoader, imageView, path, false);
		}
		return imageView;
	}
}
