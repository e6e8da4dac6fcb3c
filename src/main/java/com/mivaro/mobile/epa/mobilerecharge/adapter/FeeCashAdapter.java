package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.ProductInfo;
import com.mivaro.mobile.epa.mobilerecharge.view.TiltTextView;
import com.mivaro.mobile.ebuy.snsdk.util.AmountFormatUtils;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import text.CommonUtils2;

import java.util.List;

/**
 * Description : 面值列表
 */

public class FeeCashAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference. The checked flag lives on each ProductInfo, so the selection survives
     * view recycling and list changes made by the caller.
     */
    private List<ProductInfo> items;

    private LayoutInflater inflater;
    private String displayMode;


    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public FeeCashAdapter(Context context, List<ProductInfo> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only resets the flags. The caller must call notifyDataSetChanged for the grid to redraw.
     */
    public void clearSelection() {
        for (ProductInfo item : items) {
            item.checked = false;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashViewHolder holder;
        if (convertView == null) {

            // With a null root, the layout_* attributes on the item's root are not applied.
            convertView = inflater.inflate(
                    R.layout.mobile_charge_spell_fee_cash_adapter, null);
            holder = new CashViewHolder();
            holder.priceText = (TextView) convertView.findViewById(R.id.cash_price);
            holder.unitText = (TextView) convertView.findViewById(R.id.yuan);
            holder.amountText = (TextView) convertView.findViewById(R.id.cash_amount);
            holder.cornerMark = (RelativeLayout) convertView.findViewById(R.id.rl_corner_mark);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.item_bg);
            holder.unavailableIcon = (ImageView) convertView.findViewById(R.id.iv_unavailable);
            holder.promotionText = (TiltTextView) convertView.findViewById(R.id.item_promotion_info);

            convertView.setTag(holder);

        } else {
            holder = (CashViewHolder) convertView.getTag();
        }

        ProductInfo item = items.get(position);

        // With an empty mode only the unit is set, so amountText keeps the text of the recycled
        // view.
        if (TextUtils.isEmpty(displayMode)) {
            holder.unitText.setText("元");
        } else if (displayMode.equals("0")) {//话费类产品
            // facePrice is in fen, so dropping its last two characters gives yuan. For example
            // "5000" shows "50". It must be at least two characters long, or substring throws.
            holder.amountText.setText(item.facePrice.substring(0, item.facePrice.length() - 2));
            holder.unitText.setText("元");
        } else if (!TextUtils.isEmpty(displayMode) && displayMode.equals("1")) {//流量类产品
            int sw = ChargeHelper.parseIntSafely(item.facePrice);
            if (0 == sw % 1024) {//每1024M=1G
                Integer roundValue = sw / 1024;
                if (roundValue != null) {
                    if (roundValue > 0) {
                        try {
                            holder.amountText.setText(String.valueOf(roundValue));
                        } catch (Exception e) {
                            holder.amountText.setText("0");
                        }
                    } else {
                        holder.amountText.setText("0");
                    }
                } else {
                    holder.amountText.setText("0");
                }
                holder.unitText.setText("G");
            } else {
                holder.amountText.setText(item.facePrice);
                holder.unitText.setText("M");
            }

        } else {
            holder.unitText.setText("元");
        }

        String price = null;
        if (!TextUtils.isEmpty(item.salePrice)) {
            price = CommonUtils2.newBuilderString("拼团价")
                    .append(AmountFormatUtils.formatAmountFen(item.salePrice)).append("元").toString();
        } else {
            price = "";
        }
        // The group price text is still built and set, but the label is always hidden in this
        // list.
        holder.priceText.setVisibility(View.GONE);
        holder.priceText.setText(price);

        // The corner mark and promotion text are reset on every bind so recycled views never show
        // the previous item's badge.
        holder.cornerMark.setVisibility(View.INVISIBLE);
        holder.promotionText.setText("");

        // Both branches set the background and all three text colors, so a recycled view never
        // keeps the other state's look.
        if (item.checked) {
            holder.background.setBackgroundResource(R.drawable.mobile_charge_spell_fee_cash_blue_bg);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.mobile_charge_white));
            holder.unitText.setTextColor(context.getResources().getColor(R.color.mobile_charge_white));
            holder.amountText.setTextColor(context.getResources().getColor(R.color.mobile_charge_white));

        } else {
            holder.background.setBackgroundResource(R.drawable.mobile_charge_spell_fee_cash_normal_bg);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.mobile_charge_c_3399FF));
            holder.unitText.setTextColor(context.getResources().getColor(R.color.mobile_charge_c_3399FF));
            holder.amountText.setTextColor(context.getResources().getColor(R.color.mobile_charge_c_3399FF));
        }

        return convertView;
    }

    public class CashViewHolder {

        private TextView priceText;
        private TextView unitText;
        private TextView amountText;

        private RelativeLayout cornerMark;
        private ImageView unavailableIcon;
        private RelativeLayout background;
        private TiltTextView promotionText;

    }


}
