package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.FaceValueItem;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupOrderViewHolder;
import com.mivaro.mobile.epa.mobilerecharge.view.TiltTextView;

import java.util.List;

/**
 * Module :  话费Item展示 Adapter
 */
public class CashItemAdapter extends BaseAdapter {
    Activity activity;
    List<FaceValueItem> products;

    /**
     * The context is cast to Activity, so callers must pass an Activity or construction fails with
     * ClassCastException. The Activity supplies the layout inflater and the page routing.
     */
    public CashItemAdapter(Context activity, List<FaceValueItem> products) {
        this.activity = (Activity) activity;
        this.products = products;
    }

    /**
     * Only clears the checked flag on every item. It does not call notifyDataSetChanged, so the
     * caller must refresh the list to show the change.
     */
    public void clearSelection() {
        for (FaceValueItem item : products) {
            item.checked = false;
        }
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
        // Rows are recycled, so views are looked up once and cached in the tag. Every branch below
        // must reset any state it changes.
        if (null == view) {
            view = this.activity.getLayoutInflater().inflate(R.layout.mobile_charge_adapter_mobile_cash, null);
            holder = new GroupOrderViewHolder();
            holder.priceView = (TextView) view.findViewById(R.id.cash_price);
            holder.timeView = (TextView) view.findViewById(R.id.yuan);
            holder.titleView = (TextView) view.findViewById(R.id.cash_amount);
            holder.iconView = (ImageView) view.findViewById(R.id.item_bounce);
            holder.tiltLabel = (TiltTextView) view.findViewById(R.id.item_promotion_info);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_corner_mark);
            holder.containerLayout = (RelativeLayout) view.findViewById(R.id.item_bg);
            holder.divider = view.findViewById(R.id.item_content);
            holder.arrowView = (ImageView) view.findViewById(R.id.bannerInfo);
            view.setTag(holder);
        } else {
            holder = (GroupOrderViewHolder) view.getTag();
        }

        final FaceValueItem item = this.products.get(position);

        // 图片条目：只显示图片，点击时跳转
        if (item.selected) {
            holder.containerLayout.setBackgroundDrawable(null);
            holder.containerLayout.setEnabled(false);
            holder.divider.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);
            holder.rootLayout.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.VISIBLE);
            ImageLoadHelper.a(holder.arrowView, item.promotionLabel);
            holder.arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing needs a non-empty promotionDesc and a remark other than "1". remark
                    // is compared as is, so it is expected to be non-null.
                    if (!TextUtils.isEmpty(item.promotionDesc) && !item.remark.equals("1")) {
                        ChargeHelper.routeToPage(activity, item.promotionDesc);
                    }
                }
            });
            return view;
        } else {
            // This undoes what an image-only row set on a recycled view: background, divider and
            // arrow. Without it a normal item could show a leftover picture.
            holder.containerLayout.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.mobile_charge_item_bg_selector));
            holder.divider.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the corner mark's space, so the row layout stays the same with or
        // without a label.
        if (TextUtils.isEmpty(item.cornerLabel)) {
            holder.rootLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.tiltLabel.setText(item.cornerLabel);
        }

        // The last two characters are dropped, so "5000" shows "50". facePrice must have at least
        // two characters or substring throws.
        holder.titleView.setText(item.facePrice.substring(0, item.facePrice.length() - 2));


        String price = "";

        // The promotion price wins over the sale price. Both are converted by
        // AmountUtils.convertF2Y before display.
        if (!TextUtils.isEmpty(item.promotion)) {
            price = new StringBuilder("优惠价").append(AmountUtils.convertF2Y(item.promotion)).append("元").toString();
        } else if (!TextUtils.isEmpty(item.salePrice)) {
            price = new StringBuilder("售价").append(AmountUtils.convertF2Y(item.salePrice)).append("元").toString();
        }
        holder.priceView.setText(price);

        // An unavailable item always shows "暂无" and is disabled. The background set here replaces
        // the one set above for normal rows.
        if (item.available) {
            if (!TextUtils.isEmpty(price)) {
                holder.priceView.setVisibility(View.VISIBLE);
            } else {
                holder.priceView.setVisibility(View.GONE);
            }

            holder.containerLayout.setBackgroundResource(R.drawable.mobile_charge_item_bg_selector);
            holder.containerLayout.setEnabled(true);
            holder.priceView.setEnabled(true);
            holder.timeView.setEnabled(true);
            holder.titleView.setEnabled(true);


        } else {
            holder.containerLayout.setBackgroundResource(R.drawable.mobile_charge_item_bg);
            holder.containerLayout.setEnabled(false);
            holder.priceView.setText("暂无");
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setEnabled(false);
            holder.timeView.setEnabled(false);
            holder.titleView.setEnabled(false);
        }

        return view;
    }

}
