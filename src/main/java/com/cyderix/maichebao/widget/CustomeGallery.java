package com.cyderix.maichebao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that moves one image per fling, however fast the fling.
 */
public class CustomeGallery extends Gallery {

	public CustomeGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling to the left shows the next image, as the right arrow key does.
		onKeyDown(velocityX < 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT, null);
		// Returning true without calling super drops the fling's velocity, so the gallery never
		// coasts past one image.
		return true;
	}
}
