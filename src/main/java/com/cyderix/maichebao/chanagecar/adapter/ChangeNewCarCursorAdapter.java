/*
 * Binds rows of a database cursor to list rows showing series name, title and publish time.
 * newView inflates a row and stores its three text views in a ViewHolder tag, and bindView then
 * fills them from the cursor's current row, so bindView depends on the tag that newView set.
 * getItem wraps the cursor row at a position in a ChangeNewCarItem.
 */
package com.cyderix.maichebao.chanagecar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.ChangeNewCarItem;

/**
 * Cached change-new-car news rows: series name, title and publish time.
 */
public class ChangeNewCarCursorAdapter extends BaseAbstractCurosrAdapter {

	private LayoutInflater mInflater = null;

	public ChangeNewCarCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Columns are looked up by name on every bind, so the cursor must contain the title,
		// series name and publish time columns.
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		viewHolder.titleTextView.setText(cursor.getString(cursor.getColumnIndex(ChangeNewCarItem.TITLE)));
		viewHolder.serialsTextView.setText(cursor.getString(cursor.getColumnIndex(ChangeNewCarItem.CSNAME)));
		viewHolder.dateTextView.setText(cursor.getString(cursor.getColumnIndex(ChangeNewCarItem.PUBLISHTIME)));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.change_new_car_adapter_item, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.titleTextView = (TextView) view.findViewById(R.id.change_new_car_title);
		viewHolder.serialsTextView = (TextView) view.findViewById(R.id.change_new_car_serials);
		viewHolder.dateTextView = (TextView) view.findViewById(R.id.change_new_car_date);
		view.setTag(viewHolder);
		return view;
	}

	class ViewHolder {
		TextView titleTextView;
		TextView serialsTextView;
		TextView dateTextView;
	}

	@Override
	public ChangeNewCarItem getItem(int position) {
		// Returns null when there is no cursor or the position is outside it; otherwise it moves
		// the adapter's own cursor to that position before reading the row.
		return getCursor() != null && getCursor().moveToPosition(position) ? new ChangeNewCarItem(getCursor()) : null;
	}
}
