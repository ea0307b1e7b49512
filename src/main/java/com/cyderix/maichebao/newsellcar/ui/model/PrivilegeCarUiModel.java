/*
 * Lists the user's privilege cars from the CarItem content provider (rows with car_table_type 4,
 * newest _id first) and lets the user pick and delete them. The right action-bar button works as a
 * small state machine keyed on its own text: editor enters delete mode, all_selected picks every
 * row, and cancel_all_selected clears the picks. selectedLists holds the picked _id values as
 * strings and is passed to the adapter, which draws the marks; the delete button removes each
 * picked row through the content resolver. A content observer requeries the cursor when the
 * CarItem URI changes. The host must call onDestory to close the cursor and unregister the
 * observer.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.newsellcar.adapter.CarItemCursorAdapter;
import com.cyderix.maichebao.util.ModelChangeUtil;
import com.cyderix.maichebao.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的特权车
 * 
 */
public class PrivilegeCarUiModel {

	private Context mContext;
	private BaseActivity mActivity;

	private View mPrivilegeView;
	private ListView mPrivilegeListView;
	private TextView mActionBarTitle;
	private Button mLeftImageButton;
	private Button mRightButton;
	private LinearLayout mDeleteLayout;
	private Button mDeleteButton;
	private Button mCancelButton;
	private Cursor mPrivilegeCursor;
	private CarItemCursorAdapter mHotCarCursorAdapter;
	/**
	 * Picked row _id values as strings; this list is handed to the adapter through setmSelectLists
	 * so it can mark picked rows.
	 */
	private List<String> selectedLists = new ArrayList<String>();

	public PrivilegeCarUiModel(Context context, BaseActivity activity) {
		this.mContext = context;
		this.mActivity = activity;
		this.mPrivilegeView = LayoutInflater.from(context).inflate(R.layout.privilege_car_tab, null);

		initUi();
		initData();
		setListener();
	}

	private void initUi() {
		mPrivilegeListView = (ListView) mPrivilegeView.findViewById(R.id.main_listview_line);
		mActionBarTitle = (TextView) mPrivilegeView.findViewById(R.id.action_bar_center_title_txtview);

		mLeftImageButton = (Button) mPrivilegeView.findViewById(R.id.action_bar_left_btn_01);
		mLeftImageButton.setText(R.string.person_center);

		mRightButton = (Button) mPrivilegeView.findViewById(R.id.action_bar_right_btn);

		mDeleteLayout = (LinearLayout) mPrivilegeView.findViewById(R.id.delete_layout);
		mDeleteButton = (Button) mPrivilegeView.findViewById(R.id.delete);
		mCancelButton = (Button) mPrivilegeView.findViewById(R.id.cancel);
		
		// The empty view shows the no_change_warn text whenever the adapter has no rows.
		View empty = Util.getEmptyTxtAndView(mContext, mPrivilegeListView, R.string.no_change_warn);
		mPrivilegeListView.setEmptyView(empty);
	}

	private void initData() {
		
		mPrivilegeListView.setDivider(null);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText(R.string.my_privilege);
		mLeftImageButton.setVisibility(View.VISIBLE);
		
		mRightButton.setVisibility(View.VISIBLE);
		mRightButton.setText(R.string.editor);
		
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mActivity.finish();
				
			}
		});

		// The sort order "-_id" sorts by the negated id, so the row with the largest _id comes
		// first.
		mPrivilegeCursor = mActivity.getContentResolver().query(CarItem.getContentUri(), null,
				"car_table_type=4", null, "-_id");

		// The edit button is shown only when the query returned at least one row; a null or empty
		// cursor hides it.
		if (mPrivilegeCursor != null && mPrivilegeCursor.getCount() > 0) {
			mRightButton.setVisibility(View.VISIBLE);
		} else {
			mRightButton.setVisibility(View.GONE);
		}

		// Passing false means changes on descendant URIs of the CarItem URI do not trigger the
		// observer.
		mActivity.getContentResolver().registerContentObserver(CarItem.getContentUri(), false, mContentObserver);
		// The adapter wraps the same cursor that the observer requeries, so a requery refreshes
		// the list rows.
		mHotCarCursorAdapter = new CarItemCursorAdapter(mContext, mPrivilegeCursor, true, false);
		mPrivilegeListView.setAdapter(mHotCarCursorAdapter);
	}

	private void setListener() {
		mPrivilegeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In delete mode a tap toggles the row's pick; otherwise it opens the car detail
				// screen.
				if (mHotCarCursorAdapter.getIsDelete()) {
					CarItem carItem = mHotCarCursorAdapter.getItem(position);
					// The int id is turned into a string so it matches the strings read with
					// getString in setAllSelected; for example _id 17 becomes "17" on both paths.
					String value = carItem.getInt("_id") + "";
					if (selectedLists.contains(value)) {
						// Unpicking any row means not every row is picked, so the button offers
						// all_selected again.
						selectedLists.remove(value);
						mRightButton.setText(R.string.all_selected);
					} else {
						selectedLists.add(value);
						// When the picks reach the cursor's row count, for example 3 of 3, the
						// button switches to cancel_all_selected.
						if(selectedLists.size() == mPrivilegeCursor.getCount()){
							mRightButton.setText(R.string.cancel_all_selected);
						}
					}
					
					if (selectedLists.size() > 0) {
						mDeleteLayout.setVisibility(View.VISIBLE);
						mDeleteButton.setEnabled(true);
						// delete_count is formatted with the pick count, so 2 picks pass 2 into
						// the format.
						mDeleteButton.setText(String.format(mContext.getString(R.string.delete_count), selectedLists.size()));
					} else {
						mDeleteButton.setEnabled(false);
						mDeleteButton.setText(R.string.delete);
					}
					mHotCarCursorAdapter.setmSelectLists(selectedLists);
					mHotCarCursorAdapter.notifyDataSetChanged();
				} else {
					Intent carDetailIntent = new Intent(mContext, CarDetailMainActivity.class);
					carDetailIntent.putExtra("carModel", ModelChangeUtil.getCarModel(mHotCarCursorAdapter.getItem(position)));
					// Besides the converted car model, the detail screen gets current_flg 2 and
					// the my_privilege label as "up".
					carDetailIntent.putExtra("current_flg", 2);
					carDetailIntent.putExtra("up", mContext.getString(R.string.my_privilege));
					mActivity.startActivity(carDetailIntent);
				}
			}
		});
		
		mRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The branch is chosen by comparing the button's displayed text with resource
				// strings, so every place that sets this text also sets the mode the next click
				// will take.
				if(mRightButton.getText().equals(mContext.getString(R.string.editor))){
					mDeleteLayout.setVisibility(View.VISIBLE);
					mDeleteButton.setEnabled(false);
					mDeleteButton.setText(R.string.delete);
					mRightButton.setText(R.string.all_selected);
					mHotCarCursorAdapter.setmSelectLists(selectedLists);
					// Edit mode starts with the delete bar shown but the delete button disabled
					// until a row is picked.
					mHotCarCursorAdapter.setmIsDelete(true);
				}else if(mRightButton.getText().equals(mContext.getString(R.string.all_selected))){
					setAllSelected();
				}else if(mRightButton.getText().equals(mContext.getString(R.string.cancel_all_selected))){
					setCancelAllSelected();
				}
				mHotCarCursorAdapter.notifyDataSetChanged();
			}
		});
		
		mDeleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mRightButton.setText(R.string.all_selected);
				
				// Each id gets its own resolver delete with selection "_id=" plus the id; picks
				// "5" and "9" give two deletes, and each change can fire the content observer.
				if(selectedLists != null && !selectedLists.isEmpty()){
					for(String id : selectedLists){
						mContext.getContentResolver().delete(CarItem.getContentUri(), "_id=" + id, null);
					}
					
					// Clearing the picks after deleting leaves no ids of rows that are gone, and
					// the button goes back to the disabled plain delete label.
					selectedLists.clear();
					
					mDeleteButton.setEnabled(false);
					mDeleteButton.setText(R.string.delete);
				}
			}
		});
		
		mCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel leaves delete mode, hides the delete bar and drops every pick.
				mRightButton.setText(R.string.editor);
				mDeleteLayout.setVisibility(View.GONE);
				mHotCarCursorAdapter.setmIsDelete(false);
				selectedLists.clear();
				mHotCarCursorAdapter.setmSelectLists(selectedLists);
				mHotCarCursorAdapter.notifyDataSetChanged();
			}
		});
	}

	private void setAllSelected() {
		mRightButton.setText(R.string.cancel_all_selected);

		mDeleteLayout.setVisibility(View.VISIBLE);

		mDeleteButton.setEnabled(true);
		mHotCarCursorAdapter.setmIsDelete(true);
		// On a null or empty cursor moveToFirst fails, so no ids are collected and the delete
		// label is not updated.
		if (mPrivilegeCursor != null && mPrivilegeCursor.moveToFirst()) {

			if (selectedLists == null) {
				selectedLists = new ArrayList<String>();
			} else {
				selectedLists.clear();
			}
			// moveToFirst has already placed the cursor on the first row, so that row is read
			// before the moveToNext loop; the loop leaves the cursor past the last row.
			String _id = mPrivilegeCursor.getString(mPrivilegeCursor.getColumnIndex("_id"));
			selectedLists.add(_id);

			while (mPrivilegeCursor.moveToNext()) {
				_id = mPrivilegeCursor.getString(mPrivilegeCursor.getColumnIndex("_id"));
				selectedLists.add(_id);
			}

			mHotCarCursorAdapter.setmSelectLists(selectedLists);
			mDeleteButton.setText(String.format(mContext.getString(R.string.delete_count), selectedLists.size()));
		}
	}

	private void setCancelAllSelected() {
		mRightButton.setText(R.string.all_selected);
		mDeleteButton.setEnabled(false);
		mDeleteButton.setText(R.string.delete);
		// Clearing all picks keeps the adapter in delete mode; only the cancel button leaves it.
		mHotCarCursorAdapter.setmIsDelete(true);
		if (selectedLists == null) {
			selectedLists = new ArrayList<String>();
		} else {
			selectedLists.clear();
		}
		mHotCarCursorAdapter.setmSelectLists(selectedLists);
		mHotCarCursorAdapter.notifyDataSetChanged();
	}

	/**
	 * Closes the cursor the adapter reads, so the list must not be used after this call.
	 */
	public void onDestory() {
		if (mPrivilegeCursor != null) {
			mPrivilegeCursor.close();
		}
		mContext.getContentResolver().unregisterContentObserver(mContentObserver);
	}

	public View getView() {
		return mPrivilegeView;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so
	 * onChange runs on that thread and can touch the views.
	 */
	private ContentObserver mContentObserver = new ContentObserver(new Handler() {
	}) {

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (mPrivilegeCursor != null) {
				// requery reruns the same query; when no rows remain, the screen goes back to the
				// editor label, hides the delete bar and hides the button.
				mPrivilegeCursor.requery();
				if (mPrivilegeCursor.getCount() > 0) {
					if (mRightButton != null) {
						mRightButton.setVisibility(View.VISIBLE);
					}
				} else {
					mRightButton.setText(R.string.editor);
					mDeleteLayout.setVisibility(View.GONE);
					if (mRightButton != null) {
						mRightButton.setVisibility(View.GONE);
					}
				}
			}
			if (mHotCarCursorAdapter != null) {
				mHotCarCursorAdapter.notifyDataSetChanged();
			}
		}

	};
}
