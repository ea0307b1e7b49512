/*
 * Shows a car's images in a gallery, opened at a given position, and reports back the image last
 * viewed. onCreate reads the paths from the Intent, falls back to the default image, hands the
 * paths to CarDetailGalleryAdapter together with an AsyncIconLoader, and then selects the starting
 * position. Each selection updates the title and rewrites the activity result. The loader is
 * created here and released in onDestroy.
 */
package com.cyderix.maichebao.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.model.CarDetailGalleryAdapter;
import com.cyderix.maichebao.util.AsyncIconLoader;
import com.cyderix.maichebao.widget.CustomeGallery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Full-screen viewer of a car's images (IMAGEPATHS), opened at SELECTED_POS. The result carries
 * the position last viewed under SELECTED_POS.
 */
public class GalleryActivity extends BaseActivity {

	public static final String IMAGEPATHS = "image_paths";
	public static final String SELECTED_POS = "selected_pos";

	/**
	 * Width and height handed to the icon loader for decoding local images.
	 */
	private static final int MWITH_PHOTO = 640;
	private static final int MHEIGHT_PHOTO = 480;

	private TextView mActionBarTitle;
	private Button mLeftImageButton;
	private CustomeGallery mCustomeGallery;
	private AsyncIconLoader mAsyncIconLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageview);
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
		mCustomeGallery = (CustomeGallery) findViewById(R.id.activity_imageview_gallery);

		List<String> images = new ArrayList<String>();
		// A missing extra leaves the list empty, which the fallback below then fills.
		String[] imagePaths = getIntent().getStringArrayExtra(IMAGEPATHS);
		if (imagePaths != null) {
			images.addAll(Arrays.asList(imagePaths));
		}
		// Without paths the default image is shown, as on the detail page.
		if (images.isEmpty()) {
			images.add(CarDetailMainActivity.DEF_IMAGE);
		}
		mAsyncIconLoader = new AsyncIconLoader(MWITH_PHOTO, MHEIGHT_PHOTO);
		// The adapter shares this loader, so the loader must stay alive while the gallery can
		// still draw.
		mCustomeGallery.setAdapter(new CarDetailGalleryAdapter(this, images, mAsyncIconLoader));

		mActionBarTitle.setVisibility(View.VISIBLE);
		mLeftImageButton.setVisibility(View.VISIBLE);
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mCustomeGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The title counts from one: selecting position 2 of five images shows 3 of 5,
				// formatted by detail_image_pos.
				mActionBarTitle.setText(String.format(getString(R.string.detail_image_pos),
						position + 1, parent.getCount()));
				Intent intent = new Intent();
				intent.putExtra(SELECTED_POS, position);
				// The result is rewritten on every selection, so the image showing when the screen
				// closes is the one reported.
				setResult(RESULT_OK, intent);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// A missing extra opens the first image.
		mCustomeGallery.setSelection(getIntent().getIntExtra(SELECTED_POS, 0));
	}

	@Override
	protected void onDestroy() {
		// Releases the loader before the base teardown; after this the adapter can no longer load
		// local images.
		mAsyncIconLoader.recyled();
		super.onDestroy();
	}
}
