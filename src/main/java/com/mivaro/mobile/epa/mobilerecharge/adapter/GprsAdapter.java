package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.AmountFormatUtils;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupOrderViewHolder;
import com.mivaro.mobile.epa.mobilerecharge.model.PriceGoods;
import com.mivaro.mobile.epa.mobilerecharge.view.TiltTextView;

import java.util.List;

/**
 * Module :  流量Item展示 Adapter
 */

public class GprsAdapter extends BaseAdapter {

    Activity activity;
    List<PriceGoods> products;

    /**
     * The context is cast to Activity, so callers must pass an Activity or construction fails with
     * ClassCastException.
     */
    public GprsAdapter(Context activity, List<PriceGoods> products) {
        this.activity = (Activity) activity;
        this.products = products;
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    @Override
    public Object getItem(int position) {
        return this.products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GroupOrderViewHolder holder;

        if (null == view) {
            view = this.activity.getLayoutInflater().inflate(R.layout.mobile_charge_epaplugin_adapter_mobile_gprs, null);
            holder = new GroupOrderViewHolder();

            holder.timeView = (TextView) view.findViewById(R.id.yuan);
            holder.titleView = (TextView) view.findViewById(R.id.cash_amount);
            holder.iconView = (ImageView) view.findViewById(R.id.item_bounce);
            holder.tiltLabel = (TiltTextView) view.findViewById(R.id.item_promotion_info);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_corner_mark);
            holder.containerLayout = (RelativeLayout) view.findViewById(R.id.item_bg);
            holder.startPriceView = (TextView) view.findViewById(R.id.cash_price);

            view.setTag(holder);
        } else {
            holder = (GroupOrderViewHolder) view.getTag();
        }

        final PriceGoods item = this.products.get(position);
        // INVISIBLE keeps the corner mark's space, so rows keep the same layout with or without a
        // label.
        if (TextUtils.isEmpty(item.cornerLabel)) {
            holder.rootLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.tiltLabel.setText(item.cornerLabel);
        }

        // facePrice is a size in M. Whole multiples of 1024 show in G, so "2048" shows "2" G and
        // "500" shows "500" M. "0" also takes the G branch. Text that is not a number is shown raw
        // with "M".
        int size;
        try {
            size = Integer.parseInt(item.facePrice);
            if (size % 1024 == 0) {
                holder.titleView.setText(size / 1024 + "");
                holder.timeView.setText("G");
            } else {
                holder.titleView.setText(item.facePrice);
                holder.timeView.setText("M");
            }
        } catch (NumberFormatException e) {
            LogUtils.d(new StringBuilder("数据类型转换String -> Integer错误:").append(item.facePrice).toString());
            holder.titleView.setText(item.facePrice);
            holder.timeView.setText("M");
        }

        if (item.available) {

            // For available rows this background is replaced further down by the blue or orange
            // one, depending on item.hidden.
            holder.containerLayout.setBackgroundResource(R.drawable.mobile_charge_item_bg_selector);
            holder.containerLayout.setEnabled(true);
            holder.startPriceView.setEnabled(true);
            holder.timeView.setEnabled(true);
            holder.titleView.setEnabled(true);

            // The shown price is the lowest of the four prices. For example, sale "1000"/"" and
            // promotion "800"/"900" give "800", which is formatted in fen and shown with "元起".
            String normalSalePrice = pickMinPrice(item.salePrice1, item.salePrice2);
            String promotionPrice = pickMinPrice(item.promotion1, item.promotion2);
            String allPrice = pickMinPrice(normalSalePrice, promotionPrice);

            String price = "";
            if (!TextUtils.isEmpty(allPrice)) {
                price = new StringBuilder("售价").append(AmountFormatUtils.formatAmountFen(allPrice)).append("元起").toString();
            }

            if (!TextUtils.isEmpty(price)) {
                holder.startPriceView.setVisibility(View.VISIBLE);
            } else {
                holder.startPriceView.setVisibility(View.GONE);
            }

            holder.startPriceView.setText(price);

            // A set hidden flag gives the orange background and text. Colors are set in every
            // branch because rows are recycled and text color would otherwise carry over.
            if(item.hidden){
                holder.containerLayout.setBackgroundResource(R.drawable.mobile_charge_item_blue_bg_seleced);
                holder.timeView.setTextColor(Color.parseColor("#ff7700"));
                holder.titleView.setTextColor(Color.parseColor("#ff7700"));
                holder.startPriceView.setTextColor(Color.parseColor("#ff7700"));
            }else{
                holder.containerLayout.setBackgroundResource(R.drawable.mobile_charge_item_blue_bg);
                holder.timeView.setTextColor(Color.parseColor("#3399ff"));
                holder.titleView.setTextColor(Color.parseColor("#3399ff"));
                holder.startPriceView.setTextColor(Color.parseColor("#3399ff"));
            }

        } else {
            holder.containerLayout.setBackgroundResource(R.drawable.mobile_charge_item_bg);
            holder.containerLayout.setEnabled(false);
            holder.startPriceView.setText("暂无");
            holder.startPriceView.setVisibility(View.VISIBLE);
            holder.startPriceView.setEnabled(false);
            holder.timeView.setEnabled(false);
            holder.titleView.setEnabled(false);
            // Disabled rows are greyed in every view, replacing any blue or orange left from a
            // recycled row.
            holder.timeView.setTextColor(Color.parseColor("#999999"));
            holder.titleView.setTextColor(Color.parseColor("#999999"));
            holder.startPriceView.setTextColor(Color.parseColor("#999999"));
        }

        return view;
    }

    /**
     * Compares the prices as integers but returns the original string. Ties return price1, and two
     * empty inputs return "". Two non-empty inputs must both be integers or parseInt throws
     * NumberFormatException.
     */
    private String pickMinPrice(String price1, String price2) {
        String allPrice;
        if (!TextUtils.isEmpty(price1) && !TextUtils.isEmpty(price2)) {
            if (Integer.parseInt(price1) <= Integer.parseInt(price2)) {
                allPrice = price1;
            } else {
                allPrice = price2;
            }
        } else if (!TextUtils.isEmpty(price1) && TextUtils.isEmpty(price2)) {
            allPrice = price1;
        } else if (TextUtils.isEmpty(price1) && !TextUtils.isEmpty(price2)) {
            allPrice = price2;
        } else {
            allPrice = "";
        }
        return allPrice;
    }

    /**
     * Resets the hidden flag on every item. It does not call notifyDataSetChanged, so the caller
     * must refresh the list.
     */
    public void clearSelection() {
        for (PriceGoods item : products) {
            item.hidden = false;
        }
    }
}
