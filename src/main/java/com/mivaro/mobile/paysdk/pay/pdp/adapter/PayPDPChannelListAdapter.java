package com.mivaro.mobile.paysdk.pay.pdp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.PayListAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPayLabelDetail;
import com.mivaro.mobile.paysdk.pay.common.image.CachedImageLoader;
import text.CommonUtils2;

import java.util.ArrayList;

/**
 * Lists pay labels. Each row shows a checkbox, except EPP_CREDITPAYS rows, which show an arrow.
 */
public class PayPDPChannelListAdapter extends PayListAdapter<PayModesPayLabelDetail> {

    private LayoutInflater inflater;

    class ChannelViewHolder {
        ImageView logoView;
        TextView labelView;
        TextView promotionView;
        CheckBox checkBox;
        ImageView arrowView;
    }

    ImageLoader imageLoader;

    public PayPDPChannelListAdapter(Context context) {
        super();
        items = new ArrayList<PayModesPayLabelDetail>();
        inflater = LayoutInflater.from(context);
        // One CachedImageLoader per adapter, shared by all rows.
        imageLoader = new CachedImageLoader();
    }

    /**
     * Get the default logo for the item's pay label.
     */
    private int getDefaultLogoRes(int position) {
        int defLogo = R.drawable.paysdk_common_default_logo;
        PayModesPayLabelDetail item = getItem(position);
        String labelCode = item.getPayLabelCode();
        // EPP_PAYS and any unknown or null code use the common default logo.
        if ("EPP_PAYS".equals(labelCode)) {
            defLogo = R.drawable.paysdk_common_default_logo;
        } else if ("EPP_CREDITPAYS".equals(labelCode)) {
            defLogo = R.drawable.paysdk_rxf_default_logo;
        } else if ("EPP_OCPAY".equals(labelCode)) {
            defLogo = R.drawable.paysdk_fastpay_default_logo;
        }
        return defLogo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.paysdk2_pdp_channel_checked_item, null);
            vh = new ChannelViewHolder();
            vh.logoView = (ImageView) convertView.findViewById(R.id.channel_logo);
            vh.labelView = (TextView) convertView.findViewById(R.id.channel_label);
            vh.promotionView = (TextView) convertView.findViewById(R.id.channel_promotion);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.channel_check);
            vh.arrowView = (ImageView) convertView.findViewById(R.id.channel_arrow);
            convertView.setTag(vh);
        } else {
            vh = (ChannelViewHolder) convertView.getTag();
        }

        String logoUrl = getItem(position).getPayLabelLogoUrl();
        if (!TextUtils.isEmpty(logoUrl)) {
            // The label's default logo serves as both the loading image and the error image.
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(vh.logoView, getDefaultLogoRes(position), getDefaultLogoRes(position));
            // Exceptions from the loader, such as a malformed logo URL, are only logged. The row
            // is still bound.
            try {
                imageLoader.get(logoUrl, listener);
            } catch (Exception e) {
                CommonUtils2.logDebugException(e, CommonUtils2.newMessage("logoUrl is illegal "), "EPA_");
            }
        } else {
            vh.logoView.setImageResource(getDefaultLogoRes(position));
        }

        String label = getItem(position).getPayLabelName();
        String promotion = getItem(position).getPromotionName();

        if (!TextUtils.isEmpty(label)) {
            vh.labelView.setVisibility(View.VISIBLE);
            vh.labelView.setText(label);
        } else {
            vh.labelView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(promotion)) {
            vh.promotionView.setVisibility(View.VISIBLE);
            vh.promotionView.setText(promotion);
        } else {
            vh.promotionView.setVisibility(View.GONE);
        }

        // The checkbox mirrors defaultChecked "1".
        if ("1".equals(getItem(position).getDefaultChecked())) {
            vh.checkBox.setChecked(true);
        } else {
            vh.checkBox.setChecked(false);
        }

        // Credit-pay rows always end unchecked and hidden, overriding the step above. The arrow
        // matches PayPDPChooseActivity opening an installment list for this code.
        if ("EPP_CREDITPAYS".equals(getItem(position).getPayLabelCode())) {
            vh.checkBox.setVisibility(View.GONE);
            vh.checkBox.setChecked(false);
            vh.arrowView.setVisibility(View.VISIBLE);
        } else {
            vh.checkBox.setVisibility(View.VISIBLE);
            vh.arrowView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public PayModesPayLabelDetail getItem(int position) {
        // Returns null only when the list is empty. Any index on a non-empty list goes straight to
        // items.get.
        if (items != null && items.size() > 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

}
