/*
 * Binds a cursor of brand rows to a list with first-letter section headers, a pinned header and an
 * orange highlight on the selected brand. When mIsUnlimit is set, the position lookups treat list
 * positions as one ahead of cursor rows, with list position 0 belonging to the '#' section.
 * bindView shows a row's letter header only when its first_letter differs from the previous row's,
 * and it finds that row by moving the shared cursor back. onScroll passes the first visible
 * position to a PinnedHeaderListView, which then uses configurePinnedHeader and
 * getSectionForPosition to label the pinned header.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.BrandItem;
import com.cyderix.maichebao.widget.PinnedHeaderListView;

/**
 * 品牌选择区cursoradapter
 * */
public class BrandSelectedCursorAdapter extends BaseAbstractCurosrAdapter
		implements AbsListView.OnScrollListener, SectionIndexer,
		PinnedHeaderListView.PinnedHeaderAdapter {
	private LayoutInflater mInflater = null;
	private boolean mIsUnlimit = false;// 无限制，列表前多出一项，位置整体后移一位
	/**
	 * -1 means nothing is selected; bindView only highlights ids above 0, so the default never
	 * matches a row.
	 */
	private int mSelectedBrandId = -1;
	private Context mContext;

	public BrandSelectedCursorAdapter(Context c, Cursor cursor,
			boolean autoRequery, boolean isUnlimit) {
		super(c, cursor, autoRequery);
		mInflater = LayoutInflater.from(c);
		mContext = c;
		mIsUnlimit = isUnlimit;
		
	}

	/**
	 * @param selectedBrandId
	 *            选中了的品牌id。
	 * */
	public BrandSelectedCursorAdapter(Context c, Cursor cursor,
			boolean autoRequery, boolean isUnlimit, int selectedBrandId) {
		super(c, cursor, autoRequery);
		mSelectedBrandId = selectedBrandId;
		mInflater = LayoutInflater.from(c);
		mContext = c;
		mIsUnlimit = isUnlimit;
	}

	public void setmSelectedBrandId(int selectedBrandId) {
		mSelectedBrandId = selectedBrandId;
	}

	@Override
	public int getCount() {
		return getCursor() != null ? getCursor().getCount() : 0;
	}

	/**
	 * 根据品牌id获得品牌位置
	 * */
	public int getPosFromBrandId(int brandId) {
		// Scans every row from the first and leaves the shared cursor moved; a match at cursor row
		// 2 returns 3 in unlimit mode and 2 otherwise, while no match or a null cursor returns 0.
		if (mIsUnlimit) {
			if (getCursor() != null) {
				getCursor().moveToFirst();
				while (!getCursor().isAfterLast()) {
					int temp = (int) getCursor().getLong(
							getCursor().getColumnIndex("master_brand_id"));
					if (brandId == temp) {
						return getCursor().getPosition() + 1;
					}
					getCursor().moveToNext();
				}

			}

		} else {
			if (getCursor() != null) {
				getCursor().moveToFirst();
				while (!getCursor().isAfterLast()) {
					int temp = (int) getCursor().getLong(
							getCursor().getColumnIndex("master_brand_id"));
					if (brandId == temp) {
						return getCursor().getPosition();
					}
					getCursor().moveToNext();
				}
			}

		}
		return 0;
	}

	class ViewHolder {
		ImageView brandImageView;
		TextView brandName;
		TextView brand_selected_header;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The holder was attached in newView; name, image URL and id are all read before the
		// header logic below moves the cursor off this row.
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		// 品牌名
		String name = cursor.getString(cursor.getColumnIndex("master_brand_name"));
		String imgeUrl = cursor.getString(cursor.getColumnIndex("image_url"));
		// 品牌id
		int brandId = (int) cursor.getLong(getCursor().getColumnIndex("master_brand_id"));
		viewHolder.brandName.setText(name);
		if (mSelectedBrandId == brandId && mSelectedBrandId > 0) {
			viewHolder.brandName.setTextColor(mContext.getResources().getColor(
					R.color.orange));
		} else {
			viewHolder.brandName.setTextColor(mContext.getResources().getColor(
					R.color.black_light));
		}
		// 首字母-首字母头
		String temp = cursor.getString(cursor.getColumnIndex("first_letter"));
		// A negative cursor position only changes the header in unlimit mode, where it shows "#".
		if (cursor.getPosition() < 0) {
			if (mIsUnlimit) {
				viewHolder.brand_selected_header.setText("#");
				viewHolder.brand_selected_header.setVisibility(View.VISIBLE);
			}
		} else {
			// The first brand row always shows its letter because there is no earlier row to
			// compare it with.
			if (cursor.getPosition() == 0) {// 如果位置为第一个品牌,则显示
				viewHolder.brand_selected_header.setText(temp);
				viewHolder.brand_selected_header.setVisibility(View.VISIBLE);
			} else {
				// The cursor is moved back one row to compare letters and is not moved forward
				// again, which is why this row's columns were read first; for letters A, A, B the
				// second row hides its header and the third shows "B", and if the move fails the
				// header keeps its recycled visibility.
				if (cursor.moveToPosition(cursor.getPosition() - 1)) {
					String tempFristChar = cursor.getString(cursor
							.getColumnIndex("first_letter"));
					// A null or empty letter on either row counts as a change, so the header is
					// shown.
					if (Util.isNull(temp) || Util.isNull(tempFristChar)
							|| !temp.equals(tempFristChar)) {
						viewHolder.brand_selected_header.setText(temp);
						viewHolder.brand_selected_header.setVisibility(View.VISIBLE);
					} else {
						viewHolder.brand_selected_header.setVisibility(View.GONE);
					}
				}
			}
		}
		CyderixApplication.getInstance().getBitmapManager()
				.display(viewHolder.brandImageView, imgeUrl);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.brand_seleted_adapter_item,
				null);
		ViewHolder holder = new ViewHolder();
		holder.brandImageView = (ImageView) view
				.findViewById(R.id.brand_seleted_image);
		holder.brandName = (TextView) view
				.findViewById(R.id.city_selected_name);
		holder.brand_selected_header = (TextView) view
				.findViewById(R.id.city_selected_header);
		view.setTag(holder);
		return view;
	}

	@Override
	public BrandItem getItem(int position) {
		// Positions here are raw cursor rows, with no unlimit offset; an unreachable position or
		// null cursor yields null.
		if (getCursor() != null && getCursor().moveToPosition(position)) {
			return new BrandItem(getCursor());
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Returns -1 when the cursor is null or the position cannot be reached.
		if (getCursor() != null && getCursor().moveToPosition(position)) {
			// 品牌id
			return getCursor().getLong(getCursor().getColumnIndex("master_brand_id"));
		}
		return -1;

	}


	/**
	 * 返回所有section
	 */
	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * 返回分组对应列表中的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// Sections are character codes, so '#' arrives as its code and in unlimit mode maps to
		// list position 0; for section 'B' whose first brand is cursor row 4, the result is 5 in
		// unlimit mode and 4 otherwise, comparing only the first character of first_letter and
		// returning 0 when nothing matches.
		int temp = '#';
		if (mIsUnlimit && temp == section) {
			return 0;
		}
		if (mIsUnlimit) {
			if (getCursor() != null) {
				getCursor().moveToFirst();
				while (!getCursor().isAfterLast()) {
					String firstLetter = getCursor().getString(
							getCursor().getColumnIndex("first_letter"));
					if (!Util.isNull(firstLetter)) {
						int tempChar = firstLetter.toCharArray()[0];
						if (section == tempChar) {
							return getCursor().getPosition() + 1;
						}
					}
					getCursor().moveToNext();
				}
			}

		} else {
			if (getCursor() != null) {
				getCursor().moveToFirst();
				while (!getCursor().isAfterLast()) {
					String firstLetter = getCursor().getString(
							getCursor().getColumnIndex("first_letter"));
					if (!Util.isNull(firstLetter)) {
						int tempChar = firstLetter.toCharArray()[0];
						if (section == tempChar) {
							return getCursor().getPosition();
						}
					}
					getCursor().moveToNext();
				}
			}

		}
		return 0;
	}

	/**
	 * 返回列表位置对应分组的首字母
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the code of a row's first letter, falling back to '#' for the unlimit row, an
		// unreachable row or an empty letter; in unlimit mode position 3 reads cursor row 2.
		char c = '#';
		if (mIsUnlimit) {
			if (position == 0) {
				c = '#';
				return c;
			}
			if (getCursor() != null && getCursor().moveToPosition(position - 1)) {
				String firstLetter = getCursor().getString(
						getCursor().getColumnIndex("first_letter"));
				if (!Util.isNull(firstLetter)) {
					c = firstLetter.toCharArray()[0];
				}
				return c;
			}
		} else {
			if (getCursor() != null && getCursor().moveToPosition(position)) {
				String firstLetter = getCursor().getString(
						getCursor().getColumnIndex("first_letter"));
				if (!Util.isNull(firstLetter)) {
					c = firstLetter.toCharArray()[0];
				}
				return c;
			}
		}
		return c;
	}

	/**
	 * 查看是否有section
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		// Every non-negative position reports state 1 and negative positions report 0.
		if (position < 0) {
			return 0;
		}
		return 1;
	}

	/**
	 * 设置section文字
	 */
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// The section code is cast back to a char for display, so 66 becomes "B".
		if (getSectionForPosition(position) != -1) {
			char title = (char) getSectionForPosition(position);
			((TextView) header.findViewById(R.id.header_text)).setText(String
					.valueOf(title));
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView is told to update its header; other list types are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
