/*
 * Shows appraiser rows from a cursor as list items with name, speciality and photo, plus call and
 * SMS icons that each open a confirmation dialog before starting the dialer or a messaging app
 * with the row's mobile number. newView inflates a row once and caches its child views in a
 * ViewHolder stored as the view's tag. bindView reads that tag and fills it for the cursor's
 * current row, so it relies on every row view coming from newView. getItem and getItemId move the
 * shared cursor to the requested position before reading, so they change the cursor's position as
 * a side effect.
 */
package com.cyderix.maichebao.newsellcar.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.SellCarDealerAppraiserItem;
import com.cyderix.maichebao.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

public class SellCarDealerAppraiserCursorAdapter extends BaseAbstractCurosrAdapter {

	/**
	 * Kept so the click listeners created in bindView can still show dialogs and start activities
	 * after bindView has returned.
	 */
	private Context mContext;
	private LayoutInflater mInflater = null;

	public SellCarDealerAppraiserCursorAdapter(Context context, Cursor c,
			boolean autoRequery) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		Cursor cursor = getCursor();
		// Returns 0 when no cursor is attached rather than failing.
		return cursor != null ? cursor.getCount() : 0;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder holder = (ViewHolder) view.getTag();
		String name = cursor.getString(cursor
				.getColumnIndex("name"));
		String usedot = cursor.getString(cursor
				.getColumnIndex("speciality"));
		String img = cursor.getString(cursor
				.getColumnIndex("image"));
		// Final so the anonymous listeners below can capture this row's number; every bind
		// installs new listeners, so a reused view always acts on the row it currently shows.
		final String phone = cursor.getString(cursor
				.getColumnIndex("mobile"));
		// Both branches set the text because row views are reused; without the else branch a row
		// with no name would keep the previous row's name.
		if (!Util.isNull(name)) {
			holder.txtName.setText(name);
		} else {
			holder.txtName.setText("");
		}
		if (!Util.isNull(usedot)) {
			holder.txtIntro.setText("擅长技能 : " + usedot);
		} else {
			holder.txtIntro.setText("");
		}

		holder.imageCallPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the positive button records the event and starts ACTION_CALL with a tel:
				// URI; the cancel button has a null listener, so it just closes the dialog.
				CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
				builder.setTitle("拨打电话").setMessage(phone)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										MobclickAgent
												.onEvent(mContext, "评估问答-确认电话咨询");
										Intent intent = new Intent(
												Intent.ACTION_CALL, Uri
														.parse("tel:" + phone));
										mContext.startActivity(intent);
									}
								})

						.setNegativeButton(R.string.cancel, null).create()
						.show();

			}
		});
		holder.imageSms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the call icon, this event is recorded when the icon is tapped, before the
				// user confirms.
				MobclickAgent.onEvent(mContext, "评估问答-确认短信咨询");
				CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
				builder.setTitle("发送短信").setMessage(phone)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// An smsto: URI with ACTION_SENDTO opens a messaging app
										// with the number already filled in as recipient.
										Uri uri = Uri.parse("smsto:" + phone);
										Intent it = new Intent(
												Intent.ACTION_SENDTO, uri);
										mContext.startActivity(it);
									}
								})

						.setNegativeButton(R.string.cancel, null).create()
						.show();

			}
		});
		// The photo is set on every bind, so a reused image view is pointed at the current row's
		// image.
		CyderixApplication.getInstance().getBitmapManager()
				.display(holder.imageAppraiser, img);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = mInflater.inflate(
				R.layout.sell_car_dealer_appraiser_adapter_item, null);
		ViewHolder holder = new ViewHolder();
		if (view != null) {
			holder = new ViewHolder();
			holder.txtIntro = (TextView) view
					.findViewById(R.id.dealer_appraiser_introduce);
			holder.txtName = (TextView) view
					.findViewById(R.id.dealer_appraiser_name);
			holder.imageAppraiser = (ImageView) view
					.findViewById(R.id.dealer_appraiser_image);
			holder.imageCallPhone = (ImageView) view
					.findViewById(R.id.dealer_appraiser_call_phone);
			holder.imageSms = (ImageView) view
					.findViewById(R.id.dealer_appraiser_sms);
			view.setTag(holder);
		}
		return view;
	}

	class ViewHolder {

		public TextView txtName;
		public TextView txtIntro;
		public ImageView imageAppraiser;
		public ImageView imageCallPhone;
		public ImageView imageSms;

	}

	@Override
	public SellCarDealerAppraiserItem getItem(int position) {
		// Yields null when there is no cursor or the position cannot be reached; otherwise builds
		// the item from the row at that position.
		return getCursor() != null && getCursor().moveToPosition(position) ? new SellCarDealerAppraiserItem(
				getCursor()) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the "appraiserID" column, with -1 when the row cannot be reached.
		return getCursor() != null && getCursor().moveToPosition(position) ? getCursor()
				.getLong(getCursor().getColumnIndex("appraiserID"))
				: -1;
	}

}
