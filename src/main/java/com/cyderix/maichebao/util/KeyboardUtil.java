/*
 * Drives a digit keyboard view found in the host activity and writes its keys straight into one
 * EditText at the cursor. Show and hide only toggle visibility; the done key hides the keyboard
 * and then notifies the ListenerDone.
 */
package com.cyderix.maichebao.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.cyderix.maichebao.R;

/**
 * 价格输入用的数字键盘（R.xml.figure），显示在界面的R.id.keyboard_view中，输入到绑定的EditText。
 * 按"完成"时隐藏键盘并回调ListenerDone。
 */
public class KeyboardUtil {

	public interface ListenerDone {
		void onDone();
	}

	private final KeyboardView mKeyboardView;
	private final EditText mEditText;
	private final ListenerDone mListenerDone;

	public KeyboardUtil(Activity activity, Context context, EditText editText, ListenerDone listenerDone) {
		mEditText = editText;
		mListenerDone = listenerDone;
		// The activity's layout must contain R.id.keyboard_view, or the next line fails on a null
		// view.
		mKeyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
		mKeyboardView.setKeyboard(new Keyboard(context, R.xml.figure));
		mKeyboardView.setEnabled(true);
		mKeyboardView.setPreviewEnabled(false);
		// The listener field is set by its initializer, which runs before this constructor body,
		// so it is not null here.
		mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
	}

	public void showKeyboard() {
		mKeyboardView.setVisibility(View.VISIBLE);
	}

	public void hideKeyboard() {
		mKeyboardView.setVisibility(View.GONE);
	}

	private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			Editable editable = mEditText.getText();
			int start = mEditText.getSelectionStart();
			// A negative start means there is no cursor; keys then act at the end of the text.
			if (start < 0) {
				start = editable.length();
			}
			if (primaryCode == Keyboard.KEYCODE_DONE) {
				hideKeyboard();
				mListenerDone.onDone();
			} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
				if (start > 0) {
					// Removes the character before the cursor, so "12.5" with the cursor at 4
					// becomes "12."; at position 0 nothing happens.
					editable.delete(start - 1, start);
				}
			} else {
				// The key code is taken as the character itself, so a key coded 49 inserts '1'.
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void swipeUp() {
		}
	};
}
