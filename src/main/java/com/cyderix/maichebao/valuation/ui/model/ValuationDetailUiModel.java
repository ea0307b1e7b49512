/*
 * Builds and fills the valuation result view for a CarModel taken from the hosting activity's
 * intent. The constructor inflates the layout, finds the views, fills in the data and attaches
 * listeners, in that order. If the model lacks any of vendor, dealer, max or min price, or the
 * dealer price holds a dash, it asks the network for a fresh valuation. On a result of 1 it shows
 * those prices, draws the range chart and writes the prices back to any matching saved record.
 * Otherwise the stored prices are shown directly. The chart compares the valuation range v with
 * the reference range t to pick a drawable and place the labels. The same four bounds are also
 * handed to the help screen.
 */
package com.cyderix.maichebao.valuation.ui.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.ValuationModel;
import com.ralvadex.netlib.netModel.GetValuationModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.util.Tools;
import com.cyderix.maichebao.valuation.ui.ValuationDetailHelpActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ValuationDetailUiModel {
    private Context mContext;
    private BaseActivity mActivity;
    /** actionbar标题 */
    private TextView mActionBarTitle;
    /** 左侧back按钮 */
    private Button mLeftImageButton;
    
    
    private ImageView mImageView;
    private TextView mCarNameTextView;
    private TextView mVMinTextView;
    private TextView mCMinTextView;
    private TextView mVMaxTextView;
    private TextView mTMinTextView;
    private TextView mTMaxTextView;
    
    private List<CarModel> mCarModels = new ArrayList<CarModel>();
    private int mPageIndex = 1;
    private LinearLayout mPriceLayout;
    private RelativeLayout mCenterPriceLayout;
    /**
     * vMin and vMax come from splitting mCarPrice, and tMin and tMax from the max and min prices.
     * All four are reset in setUiSize and read by the warn icon's click listener. A value of 0
     * means it was not parsed.
     */
    private double vMin = 0;
    private double vMax = 0;
    private double tMin = 0;
    private double tMax = 0;
    private TextView mValuationTextView;
    private TextView mVendorPriceTextView;
    private TextView mDealerPriceTextView;
    private TextView mPriceAllTextView;
    private ImageView mWarnImageView;
    /**
     * Holds the purchase money after Util.getDouble. It is shown with the "万" suffix and later
     * split on "-" in setUiSize to get the v range.
     */
    private String mCarPrice;
    /**
     * Comes from the "carmodel_price" extra. When it is non-empty the centre price row is shown,
     * and it is forwarded to the help screen as "cvalue".
     */
    private String mCarSourcePrice;
    private CarModel mcarModel;
    private View mValuationDetailHeaderView;
    private ScrollView mScrollView;

    
    public ValuationDetailUiModel(Context context, BaseActivity activity){
        mContext = context;
        mActivity = activity;
        
        // Inflated with no parent; the host gets it through getView and attaches it itself.
        mValuationDetailHeaderView=LayoutInflater.from(context).inflate(R.layout.valuation_detail_layout, null);

        // Records an analytics event each time an instance is constructed.
        MobclickAgent.onEvent(mActivity, "price-result-tips");

        
        // The order matters: initData and setListener both dereference views that initUi looks up.
        initUi();
        initData();
        setListener();
    }
    
    /**
     * UI的初始化
     */
    private void initUi(){
    	mScrollView = (ScrollView) mValuationDetailHeaderView.findViewById(R.id.sview);
        mActionBarTitle = (TextView) mValuationDetailHeaderView.findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) mValuationDetailHeaderView.findViewById(R.id.action_bar_left_btn_01);
        mImageView=(ImageView) mValuationDetailHeaderView.findViewById(R.id.image);
        mWarnImageView=(ImageView) mValuationDetailHeaderView.findViewById(R.id.warn);
        mCarNameTextView=(TextView) mValuationDetailHeaderView.findViewById(R.id.car_name);
        mVMinTextView=(TextView) mValuationDetailHeaderView.findViewById(R.id.min_v);
        mCMinTextView=(TextView) mValuationDetailHeaderView.findViewById(R.id.price_c);
        mVMaxTextView=(TextView) mValuationDetailHeaderView.findViewById(R.id.max_v);
        mTMinTextView=(TextView) mValuationDetailHeaderView.findViewById(R.id.min_t);
        mTMaxTextView=(TextView) mValuationDetailHeaderView.findViewById(R.id.max_t);
        
        mValuationTextView=(TextView) mValuationDetailHeaderView.findViewById(R.id.valuation_txt);
        mVendorPriceTextView=(TextView) mValuationDetailHeaderView.findViewById(R.id.valuation_detail_newcar_price_sum);
        mDealerPriceTextView=(TextView) mValuationDetailHeaderView.findViewById(R.id.valuation_detail_newcar_price_sale);

        mPriceAllTextView=(TextView) mValuationDetailHeaderView.findViewById(R.id.price_all);

        mPriceLayout=(LinearLayout) mValuationDetailHeaderView.findViewById(R.id.price_layout);
        mCenterPriceLayout=(RelativeLayout) mValuationDetailHeaderView.findViewById(R.id.price_c_layout);

        
    }
    /**
     * 初始化数据
     */
    private void initData(){
    	 // Starts the scroll view at the top.
    	 mScrollView.smoothScrollTo(0, 0);
        mLeftImageButton.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(R.string.valuation_car_result);
        mLeftImageButton.setText("关闭");
        mcarModel = (CarModel) mActivity.getIntent().getSerializableExtra("carmodel");
        mCarSourcePrice=mActivity.getIntent().getStringExtra("carmodel_price");
        // Without a "carmodel" extra, only the title and close button are set; no price or chart
        // is filled in.
        if(mcarModel != null){
            if(!Util.isNull(mCarSourcePrice)){
                mCenterPriceLayout.setVisibility(View.VISIBLE);
                mCMinTextView.setText(mCarSourcePrice+"万");
            }else{
                mCenterPriceLayout.setVisibility(View.GONE);
            }
            
            String mileage = Util.getMileage(mcarModel.getMileage());
            String ontheyear = mcarModel.getOnTheCarYear();
            ontheyear = Util.getOnTheYearDateValuation(ontheyear);
            String cityName=mcarModel.getCityName();
            // The summary line is written only when both mileage and on-the-year date are
            // non-empty. The city passes through Util.getString.
            if(!Util.isNull(mileage)&&!Util.isNull(ontheyear)){
                mPriceAllTextView.setText(String.format(mActivity.getString(R.string.valuation_detail_price_all),mileage,ontheyear,Util.getString(cityName)));
            }
            
            mCarPrice = mcarModel.getPurchaseMoney();
            mCarPrice = Util.getDouble(mCarPrice);
            String vendorPrice=mcarModel.getVendorprice();
            String dealerPrice=mcarModel.getDealerprice();
            String maxPrice=mcarModel.getMaxPrice();
            String minPrice=mcarModel.getMinPrice();
            mCarNameTextView.setText(mcarModel.getCarName());
            mValuationTextView.setText(mCarPrice+"万");
            // A fresh valuation is fetched when the dealer price is null, contains an ASCII hyphen
            // or an em dash, or any of the four prices is empty. For example, a dealer price of
            // "12-15" triggers the request; otherwise the stored prices are displayed right away.
            if(dealerPrice == null ||dealerPrice.contains("-") ||dealerPrice.contains("—") ||( (Util.isNull(vendorPrice) ||Util.isNull(dealerPrice) ||Util.isNull(maxPrice) ||Util.isNull(minPrice)   ))){
                setAgainPrice();
            }else{
                setTotalAndDealerPrice(vendorPrice, dealerPrice);
                setUiSize(maxPrice, minPrice);
            }
            
            
        }
    }
    
    /**
     * 设置msrp和报价的值
     * @param vendorPrice
     * @param dealerPrice
     */
    private void setTotalAndDealerPrice(String vendorPrice,String dealerPrice){
        // Each price row is handled the same way: an empty or zero price shows the no-data text,
        // and any other price shows total, base and tax.
        if(Util.isNull(vendorPrice)){
            mVendorPriceTextView.setText(R.string.valuation_detail_newcar_price_sum_nodata);
        }else{
            // The string from Util.getDoubleString goes to Double.valueOf. If it is not numeric,
            // the exception is not caught here.
            double price=Double.valueOf(Util.getDoubleString(vendorPrice));
            if(price==0){
                mVendorPriceTextView.setText(R.string.valuation_detail_newcar_price_sum_nodata);
            }else{
                double taxPrice=Tools.getTaxPrice(price);
                
                // The total is the price plus Tools.getTaxPrice(price). The format gets total,
                // price and tax in that order, so a price of 20 with a tax of 1.5 prints a total
                // of 21.5.
                double totalPrice=price+taxPrice;
                mVendorPriceTextView.setText(String.format(mContext.getString(R.string.valuation_detail_newcar_price_sum),totalPrice,price,taxPrice));
            }
        }
        
        if(Util.isNull(dealerPrice)){
            mDealerPriceTextView.setText(R.string.valuation_detail_newcar_price_sale_nodata);
        }else{
            // Same steps as the vendor price above, applied to the dealer price row.
            double price=Double.valueOf(Util.getDoubleString(dealerPrice));
            if(price==0){
                mDealerPriceTextView.setText(R.string.valuation_detail_newcar_price_sale_nodata);
            }else{
                double taxPrice=Tools.getTaxPrice(price);
                double totalPrice=price+taxPrice;
                mDealerPriceTextView.setText(String.format(mContext.getString(R.string.valuation_detail_newcar_price_sale),totalPrice,price,taxPrice));
            }
            
        }
        
    }
    
    /**
     * 重新调用估价接口获取信息
     */
    private void setAgainPrice(){
        if(mcarModel !=null){
            // Sends the car id as a string, together with the on-the-year date and mileage. onFail
            // does nothing, so on failure the price rows keep the text the layout gave them.
            AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncAppraiserValuationCar(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetValuationModel>>() {
                @Override
                public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetValuationModel> t) {
                    setAgainOnSuccess(t);
                }
                @Override
                public void onFail(AsyncCydeRixNetAPI.AsynModel<GetValuationModel> t) {
                }
            },String.valueOf(mcarModel.getCarId()), mcarModel.getOnTheCarYear(), mcarModel.getMileage());
        }
    }
    
    /**
     * 拼接查询已保存估价记录的where条件
     */
    private StringBuilder getBuilder(String carBrandName,String kilometerString,String carOnTheYear){
        // Matches rows whose car_table_type is '5' and whose car name, mileage and on-the-year
        // exactly equal this model's. Each value is escaped and wrapped in single quotes, so a
        // name like O'Neil becomes 'O''Neil'.
        StringBuilder builder=new StringBuilder(50);
        builder.append("car_table_type").append(" = ").append("'").append(5).append("'");
        builder.append(" and ").append("car_name").append(" =").append("'").append(escapeSql(carBrandName)).append("'");
        builder.append(" and ").append("mileage").append(" =").append("'").append(escapeSql(kilometerString)).append("'");
        builder.append(" and ").append("on_the_car_year").append(" =").append("'").append(escapeSql(carOnTheYear)).append("'");
        return builder;
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escapeSql(String value){
        // Doubles every single quote so the value stays inside its quoted literal. A null is
        // returned as null, and StringBuilder then appends it as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 成功时设置UI
     * @param t
     */
    private void setAgainOnSuccess(AsyncCydeRixNetAPI.AsynModel<GetValuationModel> t){
        // Only a valuation result of 1 updates anything; a missing model or any other result
        // leaves the view and database as they are.
        if(t!=null&&t.result!=null){
                
                ValuationModel valuationModel=t.result.getValuationModel();
                if(valuationModel!=null){
                    int result=valuationModel.getResult();
                    String vendorprice=valuationModel.getVendorPrice();
                    String dealerprice=valuationModel.getReferencePrice();
                    String minprice=valuationModel.getMinPrice();
                    String maxprice=valuationModel.getMaxPrice();
                    if(result==1){
                        setTotalAndDealerPrice(vendorprice, dealerprice);
                        setUiSize(maxprice, minprice);
                        // The UI is refreshed before the database write, using the same four
                        // strings for both.
                        updatePrice(vendorprice, dealerprice, minprice, maxprice);
                    }
                }

           
        }
    }
    
    /**
     * 如果该车是已经保存的车辆，就更新一下数据库
     * @param vendorprice
     * @param dealerprice
     * @param minprice
     * @param maxprice
     */
    private void updatePrice(String vendorprice,String dealerprice,String minprice,String maxprice){
        if(mcarModel!=null){
            StringBuilder builder=getBuilder(mcarModel.getCarName(), mcarModel.getMileage(), mcarModel.getOnTheCarYear());
            // The query only checks whether any saved row matches. The update then uses the same
            // where clause, so every matching row gets the new prices.
            Cursor cursor=mContext.getContentResolver().query(CarItem.getContentUri(), null, builder.toString(), null, null);
            if(cursor!=null&&cursor.getCount()>0){
                ContentValues result=new ContentValues();
                result.put("vendorprice", vendorprice);
                result.put("dealerprice", dealerprice);
                result.put("maxprice", maxprice);
                result.put("minprice", minprice);
                mContext.getContentResolver().update(CarItem.getContentUri(), result,builder.toString(), null);
            }
            // The cursor is closed whether or not a row matched.
            if(cursor!=null){
                cursor.close();
            }
        }
        
    }
    
    /**
     * 设置UI的大小
     * @param maxprice
     * @param minprice
     */
    private void setUiSize(String maxprice,String minprice){
        // All four bounds start at 0 on each call, so a failed parse leaves zeros rather than
        // stale values from an earlier call.
        tMax = 0;
        tMin = 0;
        vMin = 0;
        vMax = 0;
        try{
            String tmpMaxPriceString=Util.getDoubleString(maxprice);
            String tmpMinPriceString=Util.getDoubleString(minprice);


            if(!Util.isNull(tmpMaxPriceString)){
                tMax = Double.valueOf(tmpMaxPriceString);
            }
            if(!Util.isNull(tmpMinPriceString)){
                tMin = Double.valueOf(tmpMinPriceString);
            }
            // For example, "8.5-10.2" gives vMin 8.5 and vMax 10.2, and "10.2-8.5" is swapped into
            // the same order. A single value such as "9" gives one part, so the chart is not drawn
            // and v stays 0.
            String[] tmpPriceStrings=mCarPrice.split("-");
            if(tmpPriceStrings != null && tmpPriceStrings.length == 2){
                double tmpMinDouble = Double.valueOf(tmpPriceStrings[0]);
                double tmpMaxDouble = Double.valueOf(tmpPriceStrings[1]);
                if(tmpMinDouble >= tmpMaxDouble){
                    vMax = tmpMinDouble;
                    vMin = tmpMaxDouble;
                }else{
                    vMax = tmpMaxDouble;
                    vMin = tmpMinDouble;
                }
                initImage(vMin, vMax, tMin, tMax);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void setListener(){
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        
        // The help screen gets whatever bounds are current when tapped. Before setUiSize has run
        // they are all 0.
        mWarnImageView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, ValuationDetailHelpActivity.class);
                intent.putExtra("tmax", tMax);
                intent.putExtra("tmin", tMin);
                intent.putExtra("vmax", vMax);
                intent.putExtra("vmin", vMin);
                intent.putExtra("cvalue", mCarSourcePrice);
                mActivity.startActivity(intent);
            }
        });
        
        
    }
    
    public View getView(){
        return mValuationDetailHeaderView;
    }
    
    
    
   
    private void initImage(double vMin, double vMax,
            double tMin, double tMax){
        // The bar image grows horizontally from its centre over 500 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 1, 1,
            ScaleAnimation.RELATIVE_TO_SELF,0.5f, ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(500);
        mImageView.startAnimation(scaleAnimation);
        
        // One shared animation makes the four labels grow vertically, pivoting on their
        // bottom-right corner.
        scaleAnimation = new ScaleAnimation(1, 1, 0, 1,
                ScaleAnimation.RELATIVE_TO_SELF,1f, ScaleAnimation.RELATIVE_TO_SELF,1f);
        scaleAnimation.setDuration(500);
        mTMinTextView.startAnimation(scaleAnimation);
        mTMaxTextView.startAnimation(scaleAnimation);
        mVMinTextView.startAnimation(scaleAnimation);
        mVMaxTextView.startAnimation(scaleAnimation);
        
        // A t bound of 0 shows the no-data-soon text, while the v bounds are always printed with
        // the price format.
        if(tMin == 0){
            mTMinTextView.setText(R.string.car_detail_no_data_soon);
        }else{
            mTMinTextView.setText(String.format(mActivity.getString(R.string.car_detail_price_all),tMin));
        }
        if(tMax == 0){
            mTMaxTextView.setText(R.string.car_detail_no_data_soon);
        }else{
            mTMaxTextView.setText(String.format(mActivity.getString(R.string.car_detail_price_all),tMax));
        }
        mVMinTextView.setText(String.format(mActivity.getString(R.string.car_detail_price_all),vMin));
        mVMaxTextView.setText(String.format(mActivity.getString(R.string.car_detail_price_all),vMax));
    
        setImageAll(vMin,vMax,tMin,tMax);
    }
    
    /**
     * Picks the drawable and label layout from how range v sits against range t. For example, with
     * t 10–12 and v 11–13, vMin>tMin, vMax>tMax and vMin<tMax, so drawable c is used with the
     * right layout.
     */
    private void setImageAll(double vMin, double vMax,
            double tMin, double tMax){
        // A single-point t range, with min equal to max, is handled separately by comparing v only
        // against that one value.
        if(tMin == tMax){
            if(vMin<tMin){
                if(vMax<tMin){
                    mImageView.setImageResource(R.drawable.valuation_detail_s02);
                    setImage_left();
                }else if(vMax>tMin){
                    mImageView.setImageResource(R.drawable.valuation_detail_s01);
                    setImage_side();
                }else{
                    mImageView.setImageResource(R.drawable.valuation_detail_s02_1);
                    setImage_side();
                }
            }else if(vMin>tMin){
                mImageView.setImageResource(R.drawable.valuation_detail_s03);
                setImage_right();
            }else{
                mImageView.setImageResource(R.drawable.valuation_detail_s03_1);
                setImage_side();
            }
        }else{
            if(vMin>tMin){
                if(vMax>tMax){
                    if(vMin<tMax){
                        mImageView.setImageResource(R.drawable.valuation_detail_c);
                        setImage_right();
                    }else if(vMin==tMax){
                        mImageView.setImageResource(R.drawable.valuation_detail_f0);
                        setImage_right();
                    }else{//vMin>tMax
                        mImageView.setImageResource(R.drawable.valuation_detail_f);
                        setImage_right();
                    }
                }else{//vMax<=tMax
                    // When v lies strictly inside t, only the drawable is set; the labels keep the
                    // positions they already had.
                    if(vMax<tMax){
                        mImageView.setImageResource(R.drawable.valuation_detail_a);
                    }else{//c和a都有符合
                        //以c为准
                        mImageView.setImageResource(R.drawable.valuation_detail_c0);
                        setImage_right();
                    }
                }
            }else if(vMin<tMin){
                if(vMax<tMax){
                    if(vMax<tMin){
                        mImageView.setImageResource(R.drawable.valuation_detail_e);
                        setImage_left();
                    }else if(vMax>tMin){
                        mImageView.setImageResource(R.drawable.valuation_detail_b);
                        setImage_left();
                    }else{//b和e都有符合
                        //以e为准
                        mImageView.setImageResource(R.drawable.valuation_detail_e0);
                        setImage_left();
                    }
                }else{
                    if(vMax>tMax){
                        mImageView.setImageResource(R.drawable.valuation_detail_d);
                        setImage_side();
                    }else{//vMax==tMax
                        mImageView.setImageResource(R.drawable.valuation_detail_d02);
                        setImage_side();
                    }
                }
            }else{//vMin==tMin
                if(vMax<tMax){
                    mImageView.setImageResource(R.drawable.valuation_detail_b0);
                    setImage_left();
                }else if(vMax==tMax){
                    mImageView.setImageResource(R.drawable.valuation_detail_d00);
                    setImage_side();
                }else{
                    mImageView.setImageResource(R.drawable.valuation_detail_d01);
                    setImage_side();
                }
            }
        }
    }
    
    /**
     * AbsoluteLayout params take width, height, x and y. Both labels are 90×20 dp at y 36 dp, with
     * the min label at x 2 dp and the max label at x 155 dp.
     */
    private void setImage_left(){
        AbsoluteLayout.LayoutParams flayoutParam;
        flayoutParam = new AbsoluteLayout.LayoutParams(
                Util.dip2px(mContext, 90), Util.dip2px(mContext, 20), 
                Util.dip2px(mContext, 2), 
                Util.dip2px(mContext, 36));
        mVMinTextView.setLayoutParams(flayoutParam);
        
        flayoutParam = new AbsoluteLayout.LayoutParams(
                Util.dip2px(mContext, 90), Util.dip2px(mContext, 20), 
                Util.dip2px(mContext, 155), 
                Util.dip2px(mContext, 36));
        mVMaxTextView.setLayoutParams(flayoutParam);
    }
    
    /**
     * Same label size and row as the left layout, but shifted right: the min label at x 55 dp and
     * the max label at x 210 dp.
     */
    private void setImage_right(){
        AbsoluteLayout.LayoutParams flayoutParam;
        flayoutParam = new AbsoluteLayout.LayoutParams(
                Util.dip2px(mContext, 90), Util.dip2px(mContext, 20), 
                Util.dip2px(mContext, 55), 
                Util.dip2px(mContext, 36));
        mVMinTextView.setLayoutParams(flayoutParam);
        
        flayoutParam = new AbsoluteLayout.LayoutParams(
                Util.dip2px(mContext, 90), Util.dip2px(mContext, 20), 
                Util.dip2px(mContext, 210), 
                Util.dip2px(mContext, 36));
        mVMaxTextView.setLayoutParams(flayoutParam);
    }
    
    /**
     * Spreads the labels widest, with the min label at x 2 dp and the max label at x 210 dp.
     */
    private void setImage_side(){
        AbsoluteLayout.LayoutParams flayoutParam;
        flayoutParam = new AbsoluteLayout.LayoutParams(
                Util.dip2px(mContext, 90), Util.dip2px(mContext, 20), 
                Util.dip2px(mContext, 2), 
                Util.dip2px(mContext, 36));
        mVMinTextView.setLayoutParams(flayoutParam);
        
        flayoutParam = new AbsoluteLayout.LayoutParams(
                Util.dip2px(mContext, 90), Util.dip2px(mContext, 20), 
                Util.dip2px(mContext, 210), 
                Util.dip2px(mContext, 36));
        mVMaxTextView.setLayoutParams(flayoutParam);
    }
}
