/*
 * Shows one child at a time and, on each step forward or back, plays an exit animation on the
 * child being left and an entry animation on the child being shown. showNext plays the slideLeft
 * pair and showPrevious plays the slideRight pair. Both pairs start from fixed resources, and
 * setTabAnimation can replace all four at once.
 */
package com.cyderix.maichebao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.cyderix.maichebao.R;

public class AnimationViewTopDownFlipper extends ViewFlipper {

	private boolean isOpenAnimation;
	/**
	 * Raised only by the single-argument addView override below; children added through other
	 * addView overloads are not counted.
	 */
	private int mTabCount;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	public AnimationViewTopDownFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		// left in /left out/ right in /right out
		slideLeftIn = AnimationUtils.loadAnimation(context, R.anim.flow_top_in);
		slideLeftOut = AnimationUtils.loadAnimation(context,
				R.anim.flow_top_out);
		slideRightIn = AnimationUtils.loadAnimation(context,
				R.anim.flow_down_in);
		slideRightOut = AnimationUtils.loadAnimation(context,
				R.anim.flow_down_out);
		isOpenAnimation = false;
	}

	public void setOpenAnimation(boolean isOpenAnimation) {
		this.isOpenAnimation = isOpenAnimation;
	}

	/**
	 * Expects exactly four resource ids in the order next-in, next-out, previous-in, previous-out;
	 * any other length leaves the current animations untouched and returns false.
	 */
	public boolean setTabAnimation(int[] animationResIDs) {
		boolean result = false;
		if (animationResIDs.length == 4) {
			slideLeftIn = AnimationUtils.loadAnimation(getContext(),
					animationResIDs[0]);
			slideLeftOut = AnimationUtils.loadAnimation(getContext(),
					animationResIDs[1]);
			slideRightIn = AnimationUtils.loadAnimation(getContext(),
					animationResIDs[2]);
			slideRightOut = AnimationUtils.loadAnimation(getContext(),
					animationResIDs[3]);
			result = true;
		}

		return result;
	}

	public int getTabCount() {
		return mTabCount;
	}

	@Override
	public void addView(View child) {
		mTabCount++;
		super.addView(child);
	}

	@Override
	public void showNext() {
		// The exit animation must start before super.showNext, because afterwards getCurrentView
		// already returns the newly shown child.
		getCurrentView().startAnimation(slideLeftOut);
		super.showNext();
		getCurrentView().startAnimation(slideLeftIn);
	}

	@Override
	public void showPrevious() {
		getCurrentView().startAnimation(slideRightOut);
		super.showPrevious();
		getCurrentView().startAnimation(slideRightIn);
	}
}
