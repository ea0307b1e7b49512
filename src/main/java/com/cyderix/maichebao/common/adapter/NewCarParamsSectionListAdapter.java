/*
 * Feeds a pinned-header list of car parameter rows grouped by section name, and keeps a separate
 * index list, driven through ParamsIndexBaseAdapter, highlighting the section in view. Row 0 is a
 * size diagram filled from the fields of its NewCarParamsInfo, while every later row shows one
 * field's title and value, with a section heading on the first row of each section. Scrolling and
 * pinned-header updates push the current section name into the index adapter.
 * getPositionForSection maps an index position back to a row through a list of section names. The
 * index adapter and that name list are supplied through setters after construction.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.NewCarItemInfo;
import com.ralvadex.netlib.model.NewCarParamsInfo;
import com.ralvadex.netlib.model.SectionListItem;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.widget.CarParamsPinnedHeaderListView;

import java.util.List;

/**
 * Each SectionListItem carries a section name, an item and a pos, and getView uses pos to pick
 * which field of the item a row shows.
 */
public class NewCarParamsSectionListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, CarParamsPinnedHeaderListView.PinnedHeaderAdapter{
	private LayoutInflater mInflater = null;
	private List<SectionListItem> mList;
	private Context mContext;
	/**
	 * 索引的Adapter
	 */
	private ParamsIndexBaseAdapter mParamsIndexBaseAdapter;
	
	
	/**
	 * Section names in index order; the index position passed to getPositionForSection is an
	 * offset into this list.
	 */
	private List<String> mParamsIndexs;
	public NewCarParamsSectionListAdapter(Context context, List<SectionListItem> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	public void setParamsIndexBaseAdapter(ParamsIndexBaseAdapter paramsIndexBaseAdapter) {
		this.mParamsIndexBaseAdapter = paramsIndexBaseAdapter;
	}

	public void setParamsIndexList(List<String> paramsIndexs) {
		this.mParamsIndexs = paramsIndexs;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view instanceof CarParamsPinnedHeaderListView) {
			((CarParamsPinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
	       }
		
		// When the last row is visible (for example first 40 plus 8 visible equals 48 total), the
		// last row's section is selected in the index, so a final section too short to reach the
		// top of the list still gets highlighted.
		int lastItem = firstVisibleItem + visibleItemCount;
		if (lastItem == totalItemCount) {
			if (mList != null && mList.size() > 0) {
				mParamsIndexBaseAdapter.setSelectedPos(mList.get(mList.size() - 1).section);
			}
		}
	}

    /**
     * Returns 0 for a negative position and 1 otherwise; CarParamsPinnedHeaderListView decides
     * what each state means.
     */
    public int getPinnedHeaderState(int position) {
        if (position < 0) {
            return 0;
        }
        return 1;
    }

    /**
     * position indexes mList directly; the header text and the index selection both take that
     * row's section name, and alpha is not used.
     */
    public void configurePinnedHeader(View header, int position, int alpha) {
    	if (mList != null && header != null) {
			SectionListItem sectionListItem = mList.get(position); 
			if (sectionListItem != null) {
				if (mParamsIndexBaseAdapter != null) {
					mParamsIndexBaseAdapter.setSelectedPos(sectionListItem.section);
				}
				((TextView)header.findViewById(R.id.new_car_params_header_text)).setText(String.valueOf(sectionListItem.section));
			}
    	}
   			
    }
	
	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public SectionListItem getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		
		// A new view is inflated on every call and convertView is not reused; row 0 uses the size
		// layout and each other row the section item layout.
		View view = null;
		if (mList == null) {
			return view;
		}
		
		if (position == 0) {
			view = mInflater.inflate(R.layout.component_carsize, null);
			SectionListItem mSectionListItem = mList.get(position);
			
			if (mSectionListItem != null && mSectionListItem.item instanceof NewCarParamsInfo) {
				
				NewCarParamsInfo mNewCarParamsInfo = (NewCarParamsInfo) mSectionListItem.item;
				List<NewCarItemInfo> list = mNewCarParamsInfo.getFields();
				// Fields 0 to 5 and 8 to 10 each fill one fixed TextView with the title followed
				// by the unit, for example field 3 goes to OutSet_WheelBase; fields 6, 7 and any
				// past 10 are not shown.
				for (int i = 0; i < list.size(); i++) {
					String msg;
					switch (i) {
					case 0:
						msg = list.get(i).getTitle() + list.get(i).getUnit();
						TextView mTextView0 = (TextView) view.findViewById(R.id.OutSet_Length);
						mTextView0.setText(msg);
						break;
					case 1:
						msg = list.get(i).getTitle() + list.get(i).getUnit();
						TextView mTextView1 = (TextView) view.findViewById(R.id.OutSet_Width);
						mTextView1.setText(msg);
						break;
					case 2:
						msg = list.get(i).getTitle() + list.get(i).getUnit();
						TextView mTextView2 = (TextView) view.findViewById(R.id.OutSet_Height);
						mTextView2.setText(msg);
						break;
					case 3:
						msg = list.get(i).getTitle() + list.get(i).getUnit();
						TextView mTextView3 = (TextView) view.findViewById(R.id.OutSet_WheelBase);
						mTextView3.setText(msg);
						break;
					case 4:
						msg = list.get(i).getTitle() + list.get(i).getUnit();
						TextView mTextView4 = (TextView) view.findViewById(R.id.OutSet_FrontTread);
						mTextView4.setText(msg);
						break;
					case 5:
						msg = list.get(i).getTitle() + list.get(i).getUnit();
						TextView mTextView5 = (TextView) view.findViewById(R.id.OutSet_BackTread);
						mTextView5.setText(msg);
						break;
					case 8:
						msg = list.get(i).getTitle() + list.get(i).getUnit();
						TextView mTextView8 = (TextView) view.findViewById(R.id.OutSet_NearCorner);
						mTextView8.setText(msg);
						break;
					case 9:
						msg = list.get(i).getTitle() + list.get(i).getUnit();
						TextView mTextView9 = (TextView) view.findViewById(R.id.OutSet_AwayCorner);
						mTextView9.setText(msg);
						break;
					case 10:
						msg = list.get(i).getTitle() + list.get(i).getUnit();
						TextView mTextView10 = (TextView) view.findViewById(R.id.OutSet_MinGapFromEarth);
						mTextView10.setText(msg);
						break;
					default:
						break;
					}

				}
			}
		} else {
			view = mInflater.inflate(R.layout.new_car_params_section_list_item,null);
			SectionListItem Holder = mList.get(position);
			if (Holder != null) {
				TextView header = (TextView) view.findViewById(R.id.header);
				TextView textView01 = (TextView) view.findViewById(R.id.new_car_params_key);
				TextView textView02 = (TextView) view.findViewById(R.id.new_car_params_value);
				ImageView imageview = (ImageView) view.findViewById(R.id.new_car_params_value_imageview);
				if (Holder.item instanceof NewCarParamsInfo) {
					// pos selects the single field of this item that the row shows.
					int posi = Holder.pos;

					NewCarParamsInfo mNewCarParamsInfo = (NewCarParamsInfo) Holder.item;
					List<NewCarItemInfo> list = mNewCarParamsInfo.getFields();

					String title = list.get(posi).getTitle();
					
					String msg = list.get(posi).getUnit();
					textView01.setText(title);
					// The literal values 无 and - show the car_paramshead_no image, 选配 the selected
					// image and 有 the title image; any other value is shown as text and the image
					// is hidden.
					if ("无".equals(msg)) {
						imageview.setVisibility(View.VISIBLE);
						textView02.setVisibility(View.GONE);
						imageview.setImageResource(R.drawable.car_paramshead_no);
					} else if ("-".equals(msg)) {
						imageview.setVisibility(View.VISIBLE);
						textView02.setVisibility(View.GONE);
						imageview.setImageResource(R.drawable.car_paramshead_no);
					} else if ("选配".equals(msg)) {
						imageview.setVisibility(View.VISIBLE);
						textView02.setVisibility(View.GONE);
						imageview.setImageResource(R.drawable.car_paramshead_selected);
					} else if ("有".equals(msg)) {
						imageview.setVisibility(View.VISIBLE);
						textView02.setVisibility(View.GONE);
						imageview.setImageResource(R.drawable.car_paramshead_title);
					} else {
						imageview.setVisibility(View.GONE);
						textView02.setVisibility(View.VISIBLE);
						textView02.setText(msg);
					}
				}

				// position is at least 1 in this branch, so the previous row exists; the heading
				// is hidden when the previous row has the same non-empty section, so with row 0 in
				// section S and rows 1 to 3 in sections A, A, B it shows on rows 1 and 3 only.
				String tempFirstChar = mList.get(position - 1).section;

				if (header != null) {
					if (!Util.isNull(tempFirstChar) && tempFirstChar.equals(Holder.section)) {
						header.setVisibility(View.GONE);
					} else {
						header.setText(Holder.section);
						header.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		return view;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// Looks up the name at index position section and returns the first row in that section,
		// for example names X, Y with section 1 give the first row in section Y; it returns 0 when
		// either list is unset, the name is empty or no row matches.
		if (mParamsIndexs != null && mList != null) {
			String indexName = mParamsIndexs.get(section);
			if (!Util.isNull(indexName)) {
				for (int i = 0; i < mList.size(); i++) {
					SectionListItem sectionListItem = mList.get(i);
					if (indexName.equals(sectionListItem.section)) {
						return i;
					}
				}
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Always 0, so every row maps to the first section.
		return 0;
	}

}
