package com.mivaro.mobile.paysdk.pay.pdp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.PayLoadManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.kernel.channel.SdkType;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.wap.CommonWapActivity;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.PayListAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPPromotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesRealAuthActivityInfo;

import java.util.ArrayList;

/**
 * Lists PDP promotions. Row 0 can also carry the real-name coupon entry when realAuthInfo allows
 * it.
 */
public class PayPDPPromotionListAdapter extends PayListAdapter<PayModesPDPPromotion> {

    private LayoutInflater inflater;
    private PayModesRealAuthActivityInfo realAuthInfo;
    private Context context;

    class PromotionViewHolder {
        RelativeLayout itemLayout;
        TextView contentView;
        TextView nameView;
        /* Real-name coupon layout */
        LinearLayout cashLayout;
    }

    public PayPDPPromotionListAdapter(Context context) {
        super();
        // Starts with an empty list, so items is never null after construction.
        items = new ArrayList<PayModesPDPPromotion>();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PromotionViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sheet_pay_pdp_promotion_list_item, null);
            vh = new PromotionViewHolder();
            vh.itemLayout = (RelativeLayout) convertView.findViewById(R.id.sheet_pay_pdp_promotion_item);
            vh.contentView = (TextView) convertView.findViewById(R.id.sheet_pay_pdp_promotion_item_content);
            vh.nameView = (TextView) convertView.findViewById(R.id.sheet_pay_pdp_promotion_item_name);
            vh.cashLayout = (LinearLayout) convertView.findViewById(R.id.sheet_pay_pdp_promotion_item_cash);
            convertView.setTag(vh);
        } else {
            vh = (PromotionViewHolder) convertView.getTag();
        }
        // The first item offers the real-name certification coupon when available.
        if (position == 0 && realAuthInfo != null && !TextUtils.isEmpty(realAuthInfo.getRealAuthCouponUrl()) && "0".equals(realAuthInfo.getRealAuthFlag())) {
            vh.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRealAuthCouponClick();
                }
            });
            // The coupon block is shown only on a qualifying row 0. Every other row, including
            // recycled views, hides it.
            vh.cashLayout.setVisibility(View.VISIBLE);
        } else {
            vh.itemLayout.setOnClickListener(null);
            vh.itemLayout.setClickable(false);
            vh.cashLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getItem(position).getPromotionType())) {
            vh.nameView.setVisibility(View.VISIBLE);
            String type = getItem(position).getPromotionType();
            if (type.length() == 2) {
                type = getItem(position).getPromotionType().charAt(0) + "　" + getItem(position).getPromotionType().charAt(1);
            }
            vh.nameView.setText(type);
        } else {
            vh.nameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getItem(position).getPromotionName())) {
            vh.contentView.setVisibility(View.VISIBLE);
            vh.contentView.setText(getItem(position).getPromotionName());
        } else {
            vh.contentView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Appends parameters starting with "&", so the coupon URL must already carry a query string.
     * Only the isEbuy case adds "&source=00" before backUrl. Example: "u?a=1" becomes
     * "u?a=1&source=00&backUrl=" plus realnameSuccessUrl.
     */
    private String buildCouponUrl(String url) {

        StringBuilder builder = new StringBuilder();
        if (PayKernelApplication.isEbuy()) {
            builder.append(url).append("&source=00")
                    .append("&backUrl=")
                    .append(UrlConfig.getInstance().realnameSuccessUrl);
        } else {
            builder.append(url).append("&backUrl=").append(UrlConfig.getInstance().realnameSuccessUrl);
        }

        LogUtils2.logDebug("PayPDPPromotionListAdapter", builder.toString());
        return builder.toString();
    }

    /**
     * Read on every getView call, so only rows drawn after this call reflect the new value.
     */
    public void setRealAuthInfo(PayModesRealAuthActivityInfo realAuthInfo) {
        this.realAuthInfo = realAuthInfo;
    }

    /**
     * context must be an Activity, because it is cast both here and in the callback. The built URL
     * is first submitted through PayLoadManager as PWDSDK.
     */
    private void onRealAuthCouponClick() {

        PayLoadManager.getInstance().submitRequest((Activity) context, SdkType.PWDSDK, buildCouponUrl(realAuthInfo.getRealAuthCouponUrl()), new PayLoadManager.PayLoadCallback() {
            @Override
            public void onResult(PayResult results, String msg) {

                // Whatever the result, the web page opens whenever the coupon URL is non-empty.
                // The URL is read again from realAuthInfo at callback time. Request code 1 matches
                // the check in PayPDPChooseActivity.onActivityResult.
                String url = realAuthInfo.getRealAuthCouponUrl();
                if (!TextUtils.isEmpty(url)) {
                    Activity ctx = (Activity) context;
                    Intent intent = new Intent(ctx, CommonWapActivity.class);
                    intent.putExtra("url", buildCouponUrl(url));
                    ctx.startActivityForResult(intent, 1);
                }
            }
        });
    }
}
