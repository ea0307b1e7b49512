/*
 * Binds dealer comment rows from a cursor to list rows showing the user name, star rating, content
 * and creation time. newView inflates a row and caches its four views in a ViewHolder tag, and
 * bindView fills them from the cursor's current row, so bindView relies on the tag that newView
 * set.
 */
package com.cyderix.maichebao.newsellcar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.SellCarYicheDealerCommentItem;

/**
 * Dealer comment rows: user, score, content and time.
 */
public class SellCarYicheDealersCommentItemCursorAdapter extends BaseAbstractCurosrAdapter {

	private LayoutInflater mInflater = null;

	public SellCarYicheDealersCommentItemCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Columns are found by name on each bind. A stored score of 450 shows 4.5 stars, because
		// the int is cast to float before dividing by 100; integer division would give 4.
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		viewHolder.userNameTextView.setText(cursor.getString(cursor
				.getColumnIndex(SellCarYicheDealerCommentItem.USERNAME)));
		// The score is stored in hundredths.
		viewHolder.ratingBar.setRating((float) cursor.getInt(cursor
				.getColumnIndex(SellCarYicheDealerCommentItem.SCORE)) / 100);
		viewHolder.contentTextView.setText(cursor.getString(cursor
				.getColumnIndex(SellCarYicheDealerCommentItem.CONTENT)));
		viewHolder.createTimeTextView.setText(cursor.getString(cursor
				.getColumnIndex(SellCarYicheDealerCommentItem.CREATETIME)));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated without a parent; the views are found once here and kept in the tag for
		// bindView.
		View view = mInflater.inflate(R.layout.sell_car_yiche_dealer_comment_adapter_item, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.userNameTextView = (TextView) view.findViewById(R.id.user_name);
		viewHolder.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar2);
		viewHolder.contentTextView = (TextView) view.findViewById(R.id.content);
		viewHolder.createTimeTextView = (TextView) view.findViewById(R.id.create_time);
		view.setTag(viewHolder);
		return view;
	}

	class ViewHolder {
		TextView userNameTextView;
		RatingBar ratingBar;
		TextView contentTextView;
		TextView createTimeTextView;
	}
}
