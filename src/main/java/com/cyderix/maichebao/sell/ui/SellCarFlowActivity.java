/*
 * Shows a vertical, page-by-page walkthrough of full-screen images whose drawable ids arrive in
 * the launching intent. Page 0 is built during onCreate, and the remaining pages are appended by a
 * handler message 100 ms later. The user moves between pages by flinging up or down on the pager,
 * or by tapping the button on each page. Moving past the last page, or tapping the close button,
 * plays a 200 ms slide-down animation and then finishes the activity. A flag keeps that exit
 * animation from being started twice.
 */
package com.cyderix.maichebao.sell.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.widget.AnimationViewTopDownFlipper;

import java.util.ArrayList;

public class SellCarFlowActivity extends BaseActivity implements
		GestureDetector.OnGestureListener, View.OnTouchListener {
	/**
	 * Intent extra key for the ArrayList of drawable ids, one id per page, in display order.
	 */
	public static final String IMAGESLIST = "flow_images";
	private View mContentView;
	private TextView mActionBarTitle;
	private Button mRightButton;
	private AnimationViewTopDownFlipper mPager;
	private GestureDetector detector;
	private ArrayList<Integer> images = null;// 图片资源id列表，通过Intent传递过来

	/**
	 * Message 1 appends pages 1 through size-1 after page 0, so each child index matches its image
	 * index; with one image, nothing is added.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (images != null && images.size() > 1) {
					for (int i = 1; i < images.size(); i++) {
						View view = initItemUi(i);
						mPager.addView(view);
					}
				}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView below, because Android rejects window features requested
		// after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContentView = LayoutInflater.from(this).inflate(
				R.layout.sell_car_flow, null);
		setContentView(mContentView);
		initUi();
		// Relies on the views found by initUi, so the two calls cannot be swapped.
		initData();
		setListener();
	}

	private void initUi() {
		mPager = (AnimationViewTopDownFlipper) this.findViewById(R.id.flipper);
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		mRightButton = (Button) findViewById(R.id.action_bar_right_btn);

	}

	private void initData() {
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText(R.string.sell_car_flow_intro);

		mRightButton.setVisibility(View.VISIBLE);
		mRightButton.setText(R.string.close);

		images = getIntent().getIntegerArrayListExtra(IMAGESLIST);
		// Page 0 is built immediately, so the list must hold at least one id.
		View view = initItemUi(0);
		mPager.addView(view);
		// 其余页面延迟添加
		mHandler.sendEmptyMessageDelayed(1, 100);
	}

	/**
	 * Builds one page; for example, with 3 images, index 2 gets the static last-page button, and
	 * indexes 0 and 1 get the started arrow animation.
	 */
	private View initItemUi(int index) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.sell_car_flow_item, null);
		ImageButton mButton = (ImageButton) view
				.findViewById(R.id.flow_img_btn);
		ImageView mImageView = (ImageView) view.findViewById(R.id.img);
		int src = images.get(index);

		if (index == images.size() - 1) {
			mButton.setImageResource(R.drawable.flow_image_btn_last);
		} else {
			AnimationDrawable animationDrawable = (AnimationDrawable) getResources()
					.getDrawable(R.drawable.animation_down_arrows);
			mButton.setImageDrawable(animationDrawable);
			animationDrawable.start();
		}

		mImageView.setImageResource(src);
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showNext();
			}
		});

		return view;
	}

	/** 显示下一页，已是最后一页时关闭 */
	private void showNext() {
		// The child index equals the image index; with 3 images, child 2 fails 2 < 2, so the exit
		// animation plays instead.
		int i = mPager.getDisplayedChild();
		if (images != null && i < images.size() - 1) {
			mPager.showNext();
		} else {
			startAnimationfinish();
		}
	}

	private void showPrevious() {
		int i = mPager.getDisplayedChild();
		// On the first page a downward fling does nothing.
		if (i > 0) {
			mPager.showPrevious();
		}
	}

	private void setListener() {
		detector = new GestureDetector(this);
		// Every touch on the pager goes to the detector, but only onFling acts on it.
		mPager.setOnTouchListener(this);
		mRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAnimationfinish();
			}
		});
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only the start and end Y are compared, and velocity is ignored: a drag from y 800 to 200
		// advances, 200 to 800 goes back, and equal Y is not consumed.
		if (e1.getY() > e2.getY()) {
			showNext();
		} else if (e1.getY() < e2.getY()) {
			showPrevious();
		} else {
			return false;
		}
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	// 开始动画
	private boolean isrun = false;

	public void startAnimationfinish() {
		// Moves the whole content from its place down by 1.0 of its own height, sliding it off the
		// bottom.
		Animation hideAction = new TranslateAnimation(

		Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		hideAction.setDuration(200);
		hideAction.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// Hidden first so the view does not reappear at its original spot once the
				// animation ends and before finish takes effect.
				mContentView.setVisibility(View.GONE);
				isrun = !isrun;
				finish();
			}
		});
		// A second close request during the animation, such as the close button plus the last page
		// button, is ignored.
		if (!isrun) {
			mContentView.startAnimation(hideAction);
			isrun = !isrun;
		}
	}

}
