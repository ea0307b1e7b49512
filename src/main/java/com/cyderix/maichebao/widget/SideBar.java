package com.cyderix.maichebao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * Letter index beside a list: touching a letter shows it in the floating text view and moves the
 * list to the first row of that letter. The list's adapter must be a SectionIndexer whose sections
 * are character codes.
 */
public class SideBar extends View {

	private static final char[] LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	private ListView mListView;
	private TextView mTextView;
	private Paint mPaint;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.parseColor("#666666"));
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setListView(ListView listView) {
		mListView = listView;
	}

	public void setTextView(TextView textView) {
		mTextView = textView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The y position maps to one of 27 equal slots. With height 540 and y 100, 100 * 27 / 540
		// = 5, which is 'E'. Math.max avoids dividing by zero before layout.
		int index = (int) (event.getY() * LETTERS.length / Math.max(getHeight(), 1));
		// A drag can leave the view and give y below 0 or past the height, so the index is clamped
		// to a valid slot.
		index = Math.max(0, Math.min(index, LETTERS.length - 1));
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			if (mTextView != null) {
				mTextView.setText(String.valueOf(LETTERS[index]));
				mTextView.setVisibility(View.VISIBLE);
			}
			SectionIndexer indexer = getSectionIndexer();
			if (indexer != null) {
				// The section passed is the letter's character code, for example 65 for 'A'. A
				// negative result leaves the list where it is.
				int position = indexer.getPositionForSection(LETTERS[index]);
				if (position >= 0) {
					mListView.setSelection(position);
				}
			}
		} else if (mTextView != null) {
			mTextView.setVisibility(View.GONE);
		}
		// Always returning true keeps MOVE and UP events coming after DOWN.
		return true;
	}

	private SectionIndexer getSectionIndexer() {
		if (mListView == null) {
			return null;
		}
		ListAdapter adapter = mListView.getAdapter();
		// With header rows the list wraps the adapter; the positions it gives already count them.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / LETTERS.length;
		mPaint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			// Each baseline sits at 0.8 of its slot. The text size is at most 80% of the slot
			// height or of the view width.
			canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, itemHeight * (i + 0.8f), mPaint);
		}
	}
}
