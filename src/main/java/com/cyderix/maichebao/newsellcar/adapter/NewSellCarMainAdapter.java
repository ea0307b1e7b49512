/*
 * Renders the ways to sell a car as list entries: an icon, a free-offer text, a title, an intro,
 * and three rating bars. The three ratings are price, service and speed. getView inflates a row
 * once and keeps its child views in a ViewHolder tag. Later calls reuse that holder and refill it
 * from the NewSellCarModel at the position. A null list reads as empty.
 */
package com.cyderix.maichebao.newsellcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractAdpter;
import com.cyderix.maichebao.newsellcar.model.NewSellCarModel;

import java.util.ArrayList;
import java.util.List;

public class NewSellCarMainAdapter extends BaseAbstractAdpter {

    // 卖车方式列表
    private List<NewSellCarModel> mSellCarList = new ArrayList<NewSellCarModel>();
    // 列表列表的动态填入器
    private LayoutInflater mInflater = null;

    public NewSellCarMainAdapter(Context context, List<NewSellCarModel> sellcar) {
        mInflater = LayoutInflater.from(context);
        // The caller's list is stored as given, so it may be null; the count and item methods
        // guard against that.
        mSellCarList = sellcar;
    }

    @Override
    public int getCount() {
        return (mSellCarList != null) ? mSellCarList.size() : 0;
    }

    @Override
    public NewSellCarModel getItem(int position) {
        return (mSellCarList != null) ? mSellCarList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every entry has id 0, so entries are told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 如果convertView不为null，重复使用convertView；并将convertView绑定到ViewHolder
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.new_sellcar_adpter_item, null);
            viewHolder = new ViewHolder();
            // 图片id
            viewHolder.image = (ImageView) convertView.findViewById(R.id.new_sell_car_main_image);
            // 免费提价文案
            viewHolder.sellcarFree = (TextView) convertView.findViewById(R.id.new_sell_car_main_free);
            // 入口文案
            viewHolder.sellcarIntro = (TextView) convertView.findViewById(R.id.new_sell_car_main_intro);
            // 主标题
            viewHolder.sellcarTitle = (TextView) convertView.findViewById(R.id.new_sell_car_main_title);
            // 商家价格指数
            viewHolder.sellcarPrice = (RatingBar) convertView.findViewById(R.id.new_sell_car_main_price_deal);
            // 服务指数
            viewHolder.sellcarService = (RatingBar) convertView.findViewById(R.id.new_sell_car_main_service);
            // 交易速度
            viewHolder.sellcarSpeed = (RatingBar) convertView.findViewById(R.id.new_sell_car_main_speed_deal);

            // 给View添加一个Tag，未来可以快速将View和数据匹配
            convertView.setTag(viewHolder);
        } else {
            // 取出bindData
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 得到数据，并且填到convertView中
        NewSellCarModel newSellCarModel = mSellCarList.get(position);
        // The icon is a drawable resource id from the model, not a URL.
        viewHolder.image.setImageResource(newSellCarModel.getImageResId());
        viewHolder.sellcarFree.setText(newSellCarModel.getNewSellCarModelFree());
        viewHolder.sellcarTitle.setText(newSellCarModel.getNewSellCarModelTitle());
        viewHolder.sellcarIntro.setText(newSellCarModel.getNewSellCarModelIntro());
        // Each rating bar takes the model's index value as its number of filled stars.
        viewHolder.sellcarPrice.setRating(newSellCarModel.getPriceDealIndex());
        viewHolder.sellcarService.setRating(newSellCarModel.getServiceIndex());
        viewHolder.sellcarSpeed.setRating(newSellCarModel.getSpeedDealIndex());

        // 返回View给系统
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView sellcarFree;
        TextView sellcarTitle;
        TextView sellcarIntro;
        RatingBar sellcarPrice;
        RatingBar sellcarService;
        RatingBar sellcarSpeed;
    }

}
