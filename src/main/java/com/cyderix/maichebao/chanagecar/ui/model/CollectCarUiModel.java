/*
 * Shows the list of collected news rows (news_type=0) through a cursor adapter and lets the user
 * multi-select and delete them. The constructor inflates the layout, finds the views, runs the
 * query and attaches listeners, in that order. A content observer requeries the cursor whenever
 * the news table changes. The right action-bar button's text doubles as the mode state (editor,
 * all selected, cancel all selected), and row clicks either toggle selection or open the detail
 * screen. selectedLists is shared with the adapter, and onDestory must be called to unregister the
 * observer and close the cursor.
 */
package com.cyderix.maichebao.chanagecar.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.chanagecar.adapter.ChangeCarPrivilegeDealerCursorAdapter;
import com.cyderix.maichebao.chanagecar.ui.NewsInfoActivity;
import com.cyderix.maichebao.db.table.NewsItem;
import com.cyderix.maichebao.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CollectCarUiModel {
	private View mCollectView;
	private Context mContext;
	private Activity mActivity;
	private ListView mCollectListView;
	private TextView mActionBarTitle;
	private Button mLeftImageButton;
	private Button mRightButton, mDeleteButton, mCancelButton;
	private LinearLayout mDeleteLayout;
	private ChangeCarPrivilegeDealerCursorAdapter mChangeCarCollect;
	private Cursor mCollectCursor;
	/**
	 * Holds row ids as decimal strings; the same instance is handed to the adapter via
	 * setmSelectLists, so the adapter sees every add, remove and clear made here.
	 */
	private List<String> selectedLists = new ArrayList<String>();

	public CollectCarUiModel(Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
		mCollectView = LayoutInflater.from(context).inflate(
				R.layout.privilege_car_tab, null);
		// initData needs the views found by initUi, and setListener needs the adapter and cursor
		// created by initData, so this order cannot change.
		initUi();
		initData();
		setListener();
	}

	private void initUi() {
		mCollectListView = (ListView) mCollectView
				.findViewById(R.id.main_listview_line);
		mActionBarTitle = (TextView) mCollectView
				.findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) mCollectView
				.findViewById(R.id.action_bar_left_btn_01);
		mLeftImageButton.setText(R.string.person_center);

		mRightButton = (Button) mCollectView
				.findViewById(R.id.action_bar_right_btn);
		mDeleteLayout = (LinearLayout) mCollectView
				.findViewById(R.id.delete_layout);
		mDeleteButton = (Button) mCollectView.findViewById(R.id.delete);
		mCancelButton = (Button) mCollectView.findViewById(R.id.cancel);
		View view = Util.getEmptyTxtAndView(mContext, mCollectListView,
				R.string.no_change_news_warn);
		mCollectListView.setEmptyView(view);
	}

	private void initData() {
		mRightButton.setVisibility(View.VISIBLE);
		mRightButton.setText(R.string.editor);
		mCollectListView.setDivider(null);
		mCollectListView.setSelector(new ColorDrawable(0));
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText(R.string.change_news_collect);
		mLeftImageButton.setVisibility(View.VISIBLE);
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		// notifyForDescendants is true, so changes on sub-URIs of the news content URI also reach
		// the observer.
		mActivity.getContentResolver().registerContentObserver(
				NewsItem.getContentUri(), true, mContentObserver);
		// Sorting by "-_id" orders rows by negated id, so the largest id comes first.
		mCollectCursor = mActivity.getContentResolver().query(
				NewsItem.getContentUri(), null, "news_type=0",
				null, "-_id");
		// With no rows there is nothing to edit, so the edit button is hidden.
		if (mCollectCursor.getCount() == 0) {
			mRightButton.setVisibility(View.GONE);
		} else {
			mRightButton.setVisibility(View.VISIBLE);
		}
		mChangeCarCollect = new ChangeCarPrivilegeDealerCursorAdapter(mContext,
				mCollectCursor, true);
		mCollectListView.setAdapter(mChangeCarCollect);
	}

	private void setListener() {
		mRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mode is read back from the button text by comparing against the resource
				// strings, so those strings must stay distinct from one another.
				if (mRightButton.getText().equals(
						mContext.getString(R.string.editor))) {
					mDeleteLayout.setVisibility(View.VISIBLE);
					mDeleteButton.setEnabled(false);
					mDeleteButton.setText(R.string.delete);
					mRightButton.setText(R.string.all_selected);
					mChangeCarCollect.setmSelectLists(selectedLists);
					mChangeCarCollect.setmIsDelete(true);
				} else if (mRightButton.getText().equals(
						mContext.getString(R.string.all_selected))) {
					setAllSelected();
				} else if (mRightButton.getText().equals(
						mContext.getString(R.string.cancel_all_selected))) {
					setCancelAllSelected();
				}
				mChangeCarCollect.notifyDataSetChanged();
			}
		});

		mDeleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Deletion keeps the screen in edit mode; each delete notifies the observer, which
				// requeries and hides the edit controls once the list is empty.
				mRightButton.setText(R.string.all_selected);
				if (selectedLists != null && !selectedLists.isEmpty()) {
					for (String key : selectedLists) {
						// One delete per selected id, with the id placed directly into the where
						// clause.
						mContext.getContentResolver().delete(
								NewsItem.getContentUri(), "_id="
										+ key, null);
					}
					selectedLists.clear();
					mDeleteButton.setEnabled(false);
					mDeleteButton.setText(R.string.delete);
				}
			}
		});

		mCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mRightButton.setText(R.string.editor);
				mDeleteLayout.setVisibility(View.GONE);
				mChangeCarCollect.setmIsDelete(false);
				selectedLists.clear();
				mChangeCarCollect.setmSelectLists(selectedLists);
				mChangeCarCollect.notifyDataSetChanged();
			}
		});

		mCollectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mChangeCarCollect.getIsDelete()) {
					NewsItem item = mChangeCarCollect.getItem(position);
					// The int id is turned into a string so it matches the strings read with
					// getString in setAllSelected; for example, 7 becomes "7" either way, so
					// contains and remove work across both paths.
					String id1 = item.getInt("_id") + "";
					if (selectedLists.contains(id1)) {
						selectedLists.remove(id1);
						// After any removal the list can no longer hold every row, so the button
						// offers select-all again.
						mRightButton.setText(R.string.all_selected);
					} else {
						selectedLists.add(id1);
						// Example: with 3 rows, the third distinct selection makes the size 3,
						// which equals the count, so the button switches to cancel all selected.
						if (selectedLists.size() == mCollectCursor.getCount()) {
							mRightButton
									.setText(R.string.cancel_all_selected);
						}
					}
					if (selectedLists.size() > 0) {
						mDeleteLayout.setVisibility(View.VISIBLE);
						mDeleteButton.setEnabled(true);
						mDeleteButton.setText(String.format(mContext
								.getString(R.string.delete_count),
								selectedLists.size()));
					} else {
						mDeleteButton.setEnabled(false);
						mDeleteButton.setText(R.string.delete);
					}
					mChangeCarCollect.setmSelectLists(selectedLists);
					mChangeCarCollect.notifyDataSetChanged();
				} else {
					Intent intent = new Intent(mActivity,
							NewsInfoActivity.class);
					// The adapter's row id is narrowed to int for the detail screen.
					intent.putExtra("news_info_id", (int) id);
					intent.putExtra("left_title", mActivity
							.getString(R.string.change_news_collect));
					mActivity.startActivity(intent);
				}
			}
		});
	}

	private void setAllSelected() {
		mRightButton.setText(R.string.cancel_all_selected);
		mDeleteLayout.setVisibility(View.VISIBLE);
		mDeleteButton.setEnabled(true);
		mChangeCarCollect.setmIsDelete(true);
		String id = "";
		// Walks the cursor from the first row to the last, collecting every _id, which leaves the
		// cursor positioned past the end. On an empty cursor the list and the delete label are
		// left as they were.
		if (mCollectCursor != null && mCollectCursor.moveToFirst()) {
			if (selectedLists == null) {
				selectedLists = new ArrayList<String>();
			} else {
				selectedLists.clear();
			}
			id = mCollectCursor.getString(mCollectCursor
					.getColumnIndex("_id"));
			selectedLists.add(id);
			while (mCollectCursor.moveToNext()) {
				id = mCollectCursor.getString(mCollectCursor
						.getColumnIndex("_id"));
				selectedLists.add(id);
			}
			mChangeCarCollect.setmSelectLists(selectedLists);
			mDeleteButton.setText(String.format(
					mContext.getString(R.string.delete_count),
					selectedLists.size()));
		}
	}

	/**
	 * Stays in delete mode but empties the selection, so the delete button is disabled and its
	 * label loses the count.
	 */
	private void setCancelAllSelected() {
		mRightButton.setText(R.string.all_selected);
		mDeleteButton.setEnabled(false);
		mDeleteButton.setText(R.string.delete);
		mChangeCarCollect.setmIsDelete(true);
		if (selectedLists == null) {
			selectedLists = new ArrayList<String>();
		} else {
			selectedLists.clear();
		}
		mChangeCarCollect.setmSelectLists(selectedLists);
		mChangeCarCollect.notifyDataSetChanged();
	}

	/**
	 * A Handler built with no arguments binds to the looper of the thread constructing this
	 * object, so onChange runs there and can touch the views.
	 */
	private ContentObserver mContentObserver = new ContentObserver(
			new Handler() {
			}) {
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (mCollectCursor != null) {
				// Requery refreshes the rows in place so the existing adapter shows inserts and
				// deletes.
				mCollectCursor.requery();
			}
			if (mChangeCarCollect != null) {
				mChangeCarCollect.notifyDataSetChanged();

				// When the last row disappears, the action bar returns to editor text and the edit
				// controls are hidden.
				if (mCollectCursor.getCount() == 0) {
					mRightButton.setText(R.string.editor);
					mDeleteLayout.setVisibility(View.GONE);
					mRightButton.setVisibility(View.GONE);
				} else {
					mRightButton.setVisibility(View.VISIBLE);
				}
			}
		};
	};

	/**
	 * Unregisters first so a late change notification cannot requery a cursor that has just been
	 * closed.
	 */
	public void onDestory() {
		mContext.getContentResolver().unregisterContentObserver(
				mContentObserver);
		if (mCollectCursor != null && !mCollectCursor.isClosed()) {
			mCollectCursor.close();
		}
	}

	public View getView() {
		return mCollectView;
	}
}
