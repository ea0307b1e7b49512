/*
 * Shows a manufacturer's trade-in offer for the vendor id passed in the intent, read from the
 * local manufacturer table. onCreate runs initUi, initData and setListener in that order, because
 * views must be looked up before they are filled or given listeners. initData finishes the
 * activity when the id is missing or not positive, or when no row matches. Otherwise it reads the
 * first row into manufacturerItem and fills the title, privileges, image, price text, car name and
 * vendor name. The query cursor stays open for the activity's life and is closed in onDestroy.
 * Tapping the vendor area opens the dealer screen.
 */
package com.cyderix.maichebao.chanagecar.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.common.ui.DealerInfoActivity;
import com.cyderix.maichebao.db.table.ManufacturerItem;

/**
 * 置换厂商优惠页面
 */
public class PrivilegeManufacturerActivity extends BaseActivity {

    /**
     * 车厂子id
     */
    public static final String VERNDORID = "vendor_id";
    /**
     * 上方的返回按钮
     */
    private Button mLeftButton;
    /**
     * 顶部居中标题
     */
    private TextView mActionBarTitle;
    /**
     * 同品牌优惠
     */
    private TextView mSameBrandTextView;
    /**
     * 不同品牌优惠
     */
    private TextView mDiffBrandTextView;
    /**
     * 新车指导价
     */
    private TextView mPriceTextView;
    /**
     * 车辆图片
     */
    private ImageView urlImageView;
    /**
     * 代表展示的是***的置换优惠
     */
    private TextView mManufacturerTitleTextView;
    /**
     * 新车车型名称
     */
    private TextView mCarNameTextView;

    /**
     * 车商名
     */
    private TextView mVendorNameTextView;
    /**
     * 车商的整体区域，车商详情页面入口
     */
    private RelativeLayout mVendorNameRelativeLayout;

    /**
     * This stays null until initData finds a row. The vendor click handler reads vendor_id from
     * it.
     */
    private ManufacturerItem manufacturerItem;

    /**
     * 车厂子id
     */
    private int mManufacturerVendorId = -1;

    /**
     * 缓存的数据
     */
    private Cursor mPrivilegeManufacturerCurosr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privilege_manufacture_ui_model);
        initUi();
        initData();
        setListener();
    }

    private void initUi() {
        mLeftButton = (Button) findViewById(R.id.action_bar_left_btn_01);
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setText(R.string.change_car_manufacturer);

        mSameBrandTextView = (TextView) findViewById(R.id.change_car_same_brand_privilege);
        mDiffBrandTextView = (TextView) findViewById(R.id.change_car_diff_brand_privilege);

        mPriceTextView = (TextView) findViewById(R.id.change_car_manufacturer_price);

        urlImageView = (ImageView) findViewById(R.id.car_image);
        mManufacturerTitleTextView = (TextView) findViewById(R.id.change_car_manufacturer_title);
        mCarNameTextView = (TextView) findViewById(R.id.change_car_name_value);

        mVendorNameTextView = (TextView) findViewById(R.id.change_car_vendor_value);
        mVendorNameRelativeLayout = (RelativeLayout) findViewById(R.id.change_car_vendor_layout);

        mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
    }

    private void initData() {
        mActionBarTitle.setVisibility(View.VISIBLE);
        // A missing extra yields -1, which the check below treats as invalid.
        mManufacturerVendorId = getIntent().getIntExtra(VERNDORID, -1);

        // finish() does not end onCreate, so setListener still runs after this branch.
        if (mManufacturerVendorId <= 0) {
            finish();
        } else {
            // The int id is appended directly to the selection, for example "vendor_id=42", with
            // no selection arguments.
            mPrivilegeManufacturerCurosr = getContentResolver().query(
                    ManufacturerItem.getContentUri(), null,
                    "vendor_id=" + mManufacturerVendorId, null, null);

            if (mPrivilegeManufacturerCurosr != null && mPrivilegeManufacturerCurosr.getCount() > 0) {
                // Only the first matching row is shown, even if several rows match.
                mPrivilegeManufacturerCurosr.moveToFirst();
                manufacturerItem = new ManufacturerItem(mPrivilegeManufacturerCurosr);
                mActionBarTitle.setText(manufacturerItem.getString("car_serials_name"));
                mManufacturerTitleTextView.setText(String.format(getString(R.string.change_car_manufacture_title),
                        manufacturerItem.getString("car_serials_name")));
                String sameBrandPrivilege = manufacturerItem
                        .getString("same_brand_privilege");
                String diffBrandPrivilege = manufacturerItem
                        .getString("diff_brand_privilege");

                // When Util.isNull flags a privilege text, a "no data yet" string takes its place
                // so the field is not blank.
                if (Util.isNull(sameBrandPrivilege)) {
                    sameBrandPrivilege = getString(R.string.car_detail_no_data_soon);
                }
                if (Util.isNull(diffBrandPrivilege)) {
                    diffBrandPrivilege = getString(R.string.car_detail_no_data_soon);
                }

                mSameBrandTextView.setText(sameBrandPrivilege);
                mDiffBrandTextView.setText(diffBrandPrivilege);

                String url = manufacturerItem.getString("serialspicurl");

                // The image is loaded into the view through the application-wide bitmap manager.
                CyderixApplication.getInstance().getBitmapManager()
                        .display(urlImageView, url);

                // Both bounds pass through Util.getPrice before they are compared, so the
                // comparison works on the formatted text.
                String minPrice = Util.getPrice(manufacturerItem
                        .getString("min_price"));
                String maxPrice = Util.getPrice(manufacturerItem
                        .getString("max_price"));
                String priString = String.format(
                        getString(R.string.change_car_newcar_apply_price), minPrice,
                        maxPrice);
                // When both formatted prices are equal, for example both "15.8", the one-price
                // format replaces the range format so the value is not shown twice.
                if (minPrice.equals(maxPrice)) {
                    priString = String.format(
                            getString(R.string.change_car_newcar_apply_price2), minPrice);
                }

                mPriceTextView.setText(priString);
                mCarNameTextView.setText(manufacturerItem
                        .getString("new_car_name"));
                mVendorNameTextView.setText(manufacturerItem
                        .getString("vendor_name"));

            } else {
                finish();
            }

        }
    }


    private void setListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        mVendorNameRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrivilegeManufacturerActivity.this,
                        DealerInfoActivity.class);
                // The dealer screen gets the row's vendor_id and a fixed title for its right side.
                intent.putExtra("vendor_id", manufacturerItem
                        .getInt("vendor_id"));

                intent.putExtra("right_title", "厂商置换");

                PrivilegeManufacturerActivity.this.startActivity(intent);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor is null when the activity finished before querying, so it is closed only if
        // one was opened.
        if (mPrivilegeManufacturerCurosr != null) {
            mPrivilegeManufacturerCurosr.close();
        }
    }

}
