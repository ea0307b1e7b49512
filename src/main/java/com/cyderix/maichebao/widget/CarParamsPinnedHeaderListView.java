package com.cyderix.maichebao.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pinned-header list of the car parameter screen; its adapters implement the nested
 * PinnedHeaderAdapter.
 */
public class CarParamsPinnedHeaderListView extends PinnedHeaderListView {

	/**
	 * It extends the parent's interface, so these adapters pass the instanceof check in
	 * PinnedHeaderListView.setAdapter.
	 */
	public interface PinnedHeaderAdapter extends PinnedHeaderListView.PinnedHeaderAdapter {
	}

	public CarParamsPinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
