/*
 * Builds a themed dialog around an editable text field from the editor_dialog layout. It handles
 * the title, icon, two buttons and width the same way as a plain message dialog, but has no
 * message setting. create binds the layout's message view to the public editText field, which
 * callers read through getEditText, typically from the positive button's listener. setTitle and
 * setButtonState adjust the dialog's views after create has installed the layout.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderix.maichebao.R;

public class EditCustomDialog extends Dialog {

	/**
	 * Assigned only by Builder.create; stays null for a dialog built directly with a constructor.
	 */
	public EditText editText;

	/**
	 * setButtonState accepts POSITIVE_BUTTON (button1) and NEGATIVE_BUTTON (button2);
	 * NEUTRAL_BUTTON and other values leave every button unchanged.
	 */
	public static final int POSITIVE_BUTTON = 1;
	public static final int NEGATIVE_BUTTON = 2;
	public static final int NEUTRAL_BUTTON = 3;

	public static final float DIALOG_WIDTH_PERCENT = 0.95f;

	public EditCustomDialog(final Context context, int theme) {
		super(context, theme);
	}
	public EditCustomDialog(final Context context) {
		super(context);
	}

	public void setTitle(String string){
		TextView textView = (TextView) findViewById(R.id.title);
		// No-op until a layout containing the title view has been set, since the lookup returns
		// null before then.
		if (textView != null)
			textView.setText(string);

	}
	
	public EditText getEditText() {
		return editText;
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
			// Enabled buttons get black text and disabled ones the button_disabled color, so the
			// look follows the state.
			if(enabled){
				button.setTextColor(getContext().getResources().getColor(R.color.black));
			}else{
				button.setTextColor(getContext().getResources().getColor(R.color.button_disabled));
			}
		}
	}


	/**
	 * Holds settings until create or show; there is no message setter because the message slot
	 * holds the input field.
	 */
	public static class Builder{
		private Context mContext;
		private String mTitle;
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

		public void setCancelable(boolean cancel){
			mCancelable  = cancel;
		}

		public Builder setIcon(Drawable icon) {
			this.mIcon = icon;
			return this;
		}
		/**
		 * Each call creates and shows a new dialog; the Builder keeps no reference to it.
		 */
		public void show(){
			final EditCustomDialog dialog = create();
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
		public EditCustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 实例化自定义Dialog样式
			final EditCustomDialog dialog = new EditCustomDialog(mContext,R.style.Dialog);
			View layout = inflater.inflate(R.layout.editor_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// 设置Dialog标题
			((TextView) layout.findViewById(R.id.title)).setText(mTitle);
          // The message id here refers to an EditText; binding it before the buttons are wired
          // lets their listeners read the typed text through the dialog.
          dialog.editText  = (EditText) layout.findViewById(R.id.message);
			if (mPositiveButtonText != null) {
				((Button) layout.findViewById(R.id.button1))
				.setText(mPositiveButtonText);
				// No listener means no click handler, so the positive button then neither
				// dismisses the dialog nor reports the input.
				if (mPositiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.button1))
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The dialog is dismissed before the listener runs, but the EditText
							// object stays reachable, so getEditText still returns the entered
							// text.
							dialog.dismiss();
							mPositiveButtonClickListener.onClick(
									dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			}else{
				// Only button2 remains, so it takes the full-width bottom background and the
				// divider between the buttons is hidden.
				layout.findViewById(R.id.button1).setVisibility(View.GONE);
				layout.findViewById(R.id.button2).setBackgroundResource(R.drawable.dialog_bottom_btn_selector);
				layout.findViewById(R.id.dialog_line).setVisibility(View.GONE);
			}

			if (mNegativeButtonText != null) {
				((Button) layout.findViewById(R.id.button2))
				.setText(mNegativeButtonText);
				((Button) layout.findViewById(R.id.button2))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
						// The negative button dismisses in every case; the listener is optional.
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

			// 设置Dialog界面
			dialog.setContentView(layout);

			// Requires an Activity context; any other context fails this cast with
			// ClassCastException.
			Activity activity = (Activity) mContext;
			Display diaplay = activity.getWindowManager().getDefaultDisplay();
			int minSize = Math.min(diaplay.getWidth(), diaplay.getHeight());
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// Width is 95% of the display's smaller side; for example, 720x1280 gives 684 pixels.
			params.width  = (int) (minSize * DIALOG_WIDTH_PERCENT);
			dialog.getWindow().setAttributes(params);
			// Defaults to true unless the Builder's setCancelable was called with false.
			dialog.setCancelable(mCancelable);
			return dialog;
		}

	}
}
