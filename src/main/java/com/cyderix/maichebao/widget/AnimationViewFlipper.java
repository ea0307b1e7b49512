/*
 * Sets a direction-specific slide animation pair before each page change, so next slides one way
 * and previous the other.
 */
package com.cyderix.maichebao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.cyderix.maichebao.R;

/**
 * ViewFlipper that slides the pages sideways: the next page comes in from the right, the previous
 * one from the left.
 */
public class AnimationViewFlipper extends ViewFlipper {

	/**
	 * The four animations are loaded once in the constructor and reused for every flip.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	public AnimationViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		slideLeftIn = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(context, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
	}

	@Override
	public void showNext() {
		// Set before super.showNext, which applies whatever animations are current at the switch.
		setInAnimation(slideLeftIn);
		setOutAnimation(slideLeftOut);
		super.showNext();
	}

	@Override
	public void showPrevious() {
		// Mirror pair of showNext, so going back reverses the motion.
		setInAnimation(slideRightIn);
		setOutAnimation(slideRightOut);
		super.showPrevious();
	}
}
