// Stand-in for the Baidu map view: no map tiles here, it shows the marked place as text.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MapView extends TextView {

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/**
	 * Marks a place; with NaN coordinates only the label is shown.
	 */
	public void setMarker(double lat, double lng, String label) {
		String text = label == null ? "" : label;
		if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
			text = text + "\n" + lat + ", " + lng;
		}
		setText(text);
	}
}
