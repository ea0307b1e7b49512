/*
 * Draws a price curve over its image: a stroked cubic from a fixed start point near the top left
 * to an end point near the right edge, a marker bitmap at that end, and optionally a bubble with a
 * price-range label. The end point sits lower the larger the drop from start to end. setText
 * supplies the values and requests a redraw, and onSizeChanged supplies the width and height that
 * the end point depends on. Until setText sets start to something other than defaultZ, every
 * drawing step is skipped.
 */
package com.cyderix.maichebao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.cyderix.maichebao.R;

public class BSR extends ImageView {
	private int width;
	private int height;


	Paint paint = new Paint();
	Paint bgpaint = new Paint();
	Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint stp = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap point;
	Bitmap textBG;

	private float textSize = 35;
	private float stz = 20;

	private int endXL = 50;
	private int endYL = 10;
	private int begXL = 35;
	private int begYL = 70;

	/**
	 * Marker value: start begins equal to it, and each draw step compares start against it, so
	 * passing exactly this value to setText also draws nothing.
	 */
	private int defaultZ = 119;
	private double start = defaultZ;
	private double end = 20;
	private String text = "";
	private boolean mIsText = false;

	public BSR(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(5);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#FF761B"));
		this.textSize = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources()
						.getDisplayMetrics());
		this.stz = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				getContext().getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setColor(Color.WHITE);
		stp.setTextSize(stz);
		stp.setColor(Color.parseColor("#969495"));
		point = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.ic_last_point);
		textBG = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.bg_bsr_text);
		
		// Overrides the initial begYL so the curve starts 15 pixels below the bubble bitmap's
		// height.
		begYL = textBG.getHeight() + 15;
	}

	/**
	 * 获取背景的偏移
	 */
	private int getTextBGXOffset() {
		// With a 100-pixel-wide bubble this gives 85, so the bubble spans from 85 pixels left of
		// the end point to 15 pixels right of it.
		float ff = textBG.getWidth() * 0.85f;
		return (int) ff;
	}

	public Point getTextBGPoint() {
		int x = getLastX() - getTextBGXOffset();
		int y = getLastY() - textBG.getHeight() - point.getWidth() / 2;
		Point p = new Point(x, y);
		return p;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.drawBG(canvas);
		this.drawBSR(canvas);
		this.drawLastPoint(canvas);
		this.drawOther(canvas);
	}

	private void drawOther(Canvas canvas) {
		if (start != defaultZ) {
			canvas.drawText("厂商指导价", begXL, begYL - 20, stp);
			canvas.drawText(start + "万", begXL, begYL + stz + 10, stp);

		}

	}

	private void drawLastPoint(Canvas canvas) {
		if (start != defaultZ) {
			canvas.drawBitmap(point, getLastX() - point.getWidth() / 2,
					getLastY() - point.getWidth() / 2, bgpaint);
			if (mIsText) {
				canvas.drawBitmap(textBG, getTextBGPoint().x,
						getTextBGPoint().y, bgpaint);
				canvas.drawText(text, getTextBGPoint().x + 20,
						getTextBGPoint().y + textBG.getHeight() * 0.6f,
						textPaint);
			}
		}
	}

	private int getCenterX() {
		return width / 2;
	}

	private void drawBSR(Canvas canvas) {
		if (start != defaultZ) {
			int endPointY = getLastY();
			int endPointX = getLastX();

			int cx1 = getCenterX();
			int cy1 = begYL;
			int cx2 = getCenterX();
			int cy2 = getLastY();
			Path path = new Path();
			path.moveTo(begXL, begYL);
			// Both control points sit at the horizontal center, the first at the start height and
			// the second at the end height, giving a smooth S between the two levels.
			path.cubicTo(cx1, cy1, cx2, cy2, endPointX, endPointY);
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * 获取曲线终点的X坐标
	 */
	private int getLastX() {
		return width - endXL;
	}

	private void drawBG(Canvas canvas) {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.invalidate();
		width = w;
		height = h;
	}

	public void setText(double start, double end1, double end2, boolean isSame) {
		// Requires start >= end1 and end1 <= end2; only end2 moves the curve, while end1 and end2
		// form the bubble text, e.g. 12.5 and 15 give "12.50-15.00万".
		if (start < end1 || end1 > end2) {
			throw new RuntimeException("value eror, start:" + start
					+ "  end1:" + end1 + " end2:" + end2);
		}
		this.start = start;
		this.end = end2;

		this.text = String.format("%.2f", end1) + "-"
				+ String.format("%.2f", end2) + "万";
		this.mIsText = isSame;
		postInvalidate();
	}

	private int getLastY() {
		// Example: start 20, end 15, height 300, begYL 60, endYL 10 gives rate 0.25 and y = 230 *
		// 0.25 + 60 = 117; an end equal to start keeps the end point level with the start.
		double rate = (start - end) / start;
		double loc = (height - begYL - endYL) * rate + begYL;
		return (int) loc;
	}
}
