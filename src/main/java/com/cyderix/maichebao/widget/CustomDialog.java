/*
 * Builds and adjusts a themed dialog from the dialog layout. The Builder stores the title,
 * message, icon, button texts and listeners. create inflates the layout, fills or hides each part,
 * sizes the window and applies cancelability. The instance methods setTitle, setButtonState and
 * setMessage look up views in the dialog after creation, so they act on the layout that create
 * installed. Button ids button1 and button2 carry the positive and negative roles throughout.
 */
package com.cyderix.maichebao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderix.maichebao.R;

public class CustomDialog extends Dialog{

	/**
	 * Accepted by setButtonState: POSITIVE_BUTTON selects button1 and NEGATIVE_BUTTON selects
	 * button2; NEUTRAL_BUTTON and any other value fall to the default branch and change nothing.
	 */
	public static final int POSITIVE_BUTTON = 1;
	public static final int NEGATIVE_BUTTON = 2;
	public static final int NEUTRAL_BUTTON = 3;

	/**
	 * Fraction of the display's smaller side used as the dialog width in create.
	 */
	public static final float DIALOG_WIDTH_PERCENT = 0.95f;

	public CustomDialog(final Context context, int theme) {
		super(context, theme);
	}
	public CustomDialog(final Context context) {
		super(context);
	}

	public void setTitle(String string){
		TextView textView = (TextView) findViewById(R.id.title);
		// Before a layout is set the title view is not found, so the call does nothing instead of
		// failing.
		if (textView != null)
			textView.setText(string);

	}
	
	public void setButtonState(int buttonID,boolean enabled){
		Button button = null;
		switch (buttonID) {
		case POSITIVE_BUTTON:
			button = (Button) findViewById(R.id.button1);
			break;
		case NEGATIVE_BUTTON:
			button = (Button) findViewById(R.id.button2);
			break;

		default:
			break;
		}
		if(button != null){
			button.setEnabled(enabled);
			// Enabled state and text color change together: black when enabled, the
			// button_disabled color otherwise.
			if(enabled){
				button.setTextColor(getContext().getResources().getColor(R.color.black));
			}else{
				button.setTextColor(getContext().getResources().getColor(R.color.button_disabled));
			}
		}
	}

	public void setMessage(int textID){
		this.setMessage(getContext().getString(textID));
	}

	public void setMessage(String string) {
	
		// A null message hides the message view entirely rather than showing empty text, and a
		// later non-null call makes it visible again. The view is used without a null check, so
		// this must only be called once create has installed the layout.
		if(string!=null){
			findViewById(R.id.message).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.message)).setText(string);
		}else{
			findViewById(R.id.message).setVisibility(View.GONE);
		}

	}

	/**
	 * Collects settings only; nothing is inflated until create or show, and each of those builds a
	 * fresh dialog from the current settings.
	 */
	public static class Builder{
		private Context mContext;
		private String mTitle;
		private CharSequence mMessage;
		private String mPositiveButtonText;
		private String mNegativeButtonText;
		private String mNeutralButtonText;
		private Drawable mIcon;
		private android.content.DialogInterface.OnClickListener
		mPositiveButtonClickListener,mNegativeButtonClickListener,mNeutralButtonClickListener;
		private boolean mCancelable = true;
		private View mContentView;

		public Builder(Context context) {
			this.mContext = context;
		}
		
		/**
		 * Returns void, so unlike the other setters it can't be chained.
		 */
		public void setCancelable(boolean cancel){
			mCancelable  = cancel;
		}
		public Builder setMessage(String message) {
			this.mMessage = message;
			return this;
		}
		public Builder setMessage(CharSequence message) {
			this.mMessage = message;
			return this;
		}
		public Builder setMessage(int message) {
			this.mMessage = (String) mContext.getText(message);
			return this;
		}

		public Builder setIcon(Drawable icon) {
			this.mIcon = icon;
			return this;
		}
        public void show(){
        	final CustomDialog dialog = create();
        	dialog.show();
        }
		public Builder setIcon(int resID) {
			this.mIcon = mContext.getResources().getDrawable(resID);
			return this;
		}
		public Builder setTitle(int titleID) {
			this.mTitle = (String) mContext.getText(titleID);
			return this;
		}

		public Builder setTitle(String title) {
			this.mTitle = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.mContentView = v;
			return this;
		}
		
		public Builder setView(View v){
			this.mContentView = v;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.mPositiveButtonText = (String) mContext
					.getText(positiveButtonText);
			this.mPositiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.mPositiveButtonText = positiveButtonText;
			this.mPositiveButtonClickListener = listener;
			return this;
		}
		public Builder setneutralButton(String neutralButtonText,
				android.content.DialogInterface.OnClickListener listener){
			this.mNeutralButtonText  = neutralButtonText;
			this.mNeutralButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.mNegativeButtonText = (String) mContext
					.getText(negativeButtonText);
			this.mNegativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.mNegativeButtonText = negativeButtonText;
			this.mNegativeButtonClickListener = listener;
			return this;
		}

		@SuppressWarnings("deprecation")
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 实例化自定义Dialog样式
			final CustomDialog dialog = new CustomDialog(mContext,R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// 设置Dialog标题
			((TextView) layout.findViewById(R.id.title)).setText(mTitle);

			// The click handler is attached only when a listener was given, so a positive button
			// with text but no listener does not dismiss the dialog by itself.
			if (mPositiveButtonText != null) {
				((Button) layout.findViewById(R.id.button1))
				.setText(mPositiveButtonText);
				if (mPositiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.button1))
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Dismissing first means the listener runs with the dialog already
							// dismissed.
							dialog.dismiss();
							mPositiveButtonClickListener.onClick(
									dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			}else{
				// With no positive button, button2 alone fills the bottom, so it takes the
				// full-width selector background and the divider is hidden; if both texts are
				// null, both buttons are hidden.
				layout.findViewById(R.id.button1).setVisibility(View.GONE);
				layout.findViewById(R.id.button2).setBackgroundResource(R.drawable.dialog_bottom_btn_selector);
				layout.findViewById(R.id.dialog_line).setVisibility(View.GONE);
			}

			// Unlike the positive button, the negative button always gets a handler, so it
			// dismisses the dialog even when no listener was set.
			if (mNegativeButtonText != null) {
				((Button) layout.findViewById(R.id.button2))
				.setText(mNegativeButtonText);
				((Button) layout.findViewById(R.id.button2))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
						if (mNegativeButtonClickListener != null) {
							mNegativeButtonClickListener.onClick(
									dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
					}
				});
			}else{

				layout.findViewById(R.id.button2).setVisibility(View.GONE);
				layout.findViewById(R.id.button1).setBackgroundResource(R.drawable.dialog_bottom_btn_selector);

				layout.findViewById(R.id.dialog_line).setVisibility(View.GONE);
			}

			if (mIcon != null) {
				ImageView imageView = (ImageView) layout.findViewById(R.id.icon);
				imageView.setImageDrawable(mIcon);
			}else{
				((ImageView) layout.findViewById(R.id.icon)).setVisibility(View.GONE);
			}

			if (mMessage != null) {
				((TextView) layout.findViewById(R.id.message)).setText(mMessage);
			} else {
				// Without a message the whole content panel is hidden, not just the message text.
				layout.findViewById(R.id.contentPanel).setVisibility(View.GONE);
			}


			// 设置Dialog界面
			dialog.setContentView(layout);

			// The builder's context must be an Activity; any other context makes this cast throw
			// ClassCastException.
			Activity activity = (Activity) mContext;
			Display diaplay = activity.getWindowManager().getDefaultDisplay();
			// Using the smaller side keeps the width the same in either orientation; on a
			// 1080x1920 display the dialog is 1080 * 0.95 = 1026 pixels wide.
			int minSize = Math.min(diaplay.getWidth(), diaplay.getHeight());
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width  = (int) (minSize * DIALOG_WIDTH_PERCENT);
			dialog.getWindow().setAttributes(params);
			dialog.setCancelable(mCancelable);

			return dialog;
		}

	}
}
