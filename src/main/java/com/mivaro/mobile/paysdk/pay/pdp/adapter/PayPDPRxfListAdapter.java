package com.mivaro.mobile.paysdk.pay.pdp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.PayListAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesInstallmentDetail;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

import java.util.ArrayList;

/**
 * Lists installment options. openState 2 fills the not-opened row layout. Any other value fills
 * the opened layout. The highlighted row comes from each item's defaultChecked flag.
 */
public class PayPDPRxfListAdapter extends PayListAdapter<PayModesInstallmentDetail> {

    private LayoutInflater inflater;
    private int openState;
    private Context context;

    class RxfViewHolder {
        RelativeLayout openedLayout;
        /** Total installment payment. */
        TextView openedPrice;
        /** Preferential information. */
        TextView openedPromotionOne;
        TextView openedPromotionTwo;
        /** Handling fees. */
        TextView openedPriceTips;
        /** Selected icon. */
        ImageView selectedIcon;
        /** Interest-free or discount mark. */
        TextView openPromotionMark;

        RelativeLayout openPromotionMarkLayout;

        RelativeLayout notOpenedLayout;
        /** Total installment payment. */
        TextView notOpenedPrice;
        /** Recommended information. */
        TextView notOpenedRecommend;
        /** Preferential information. */
        TextView notOpenedPromotionOne;
        TextView notOpenedPromotionTwo;
        /** Handling fees. */
        TextView notOpenedPriceTips;
        /** Interest-free or discount mark. */
        TextView notOpenedPromotionMark;

        RelativeLayout notOpenedPromotionMarkLayout;

    }

    public PayPDPRxfListAdapter(Context context, int openState, int selectedPosition) {
        super();
        items = new ArrayList<PayModesInstallmentDetail>();
        this.openState = openState;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Each holder binds views only for the state current when its row was inflated. Set this only
     * while row views will be inflated again.
     */
    public void setOpenState(int openState) {
        this.openState = openState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RxfViewHolder vh;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.sheet_pay_pdp_rxf_list_item, null);
            vh = new RxfViewHolder();
            // Only the current state's fields are looked up. The other half of the holder stays
            // null.
            if (2 == openState) {
                vh.notOpenedLayout = (RelativeLayout) convertView.findViewById(R.id.pdp_rxf_item_not_open);
                vh.notOpenedPrice = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_price);
                vh.notOpenedRecommend = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_recommend);
                vh.notOpenedPromotionOne = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_promotion_one);
                vh.notOpenedPromotionTwo = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_promotion_two);
                vh.notOpenedPriceTips = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_price_tips);
                vh.notOpenedPromotionMark = (TextView) convertView.findViewById(R.id.pdp_rxf_item_not_open_promotion_mark);
                vh.notOpenedPromotionMarkLayout = (RelativeLayout) convertView.findViewById(R.id.pdp_rxf_item_not_open_promotion_mark_layout);
                LinearLayout notOpenedTitle = (LinearLayout) convertView.findViewById(R.id.pdp_rxf_item_not_open_title);
            } else {
                vh.openedLayout = (RelativeLayout) convertView.findViewById(R.id.pdp_rxf_item_opened);
                vh.openedPrice = (TextView) convertView.findViewById(R.id.pdp_rxf_item_opened_price);
                vh.openedPromotionOne = (TextView) convertView.findViewById(R.id.pdp_rxf_item_opened_promotion_one);
                vh.openedPromotionTwo = (TextView) convertView.findViewById(R.id.pdp_rxf_item_opened_promotion_two);
                vh.openedPriceTips = (TextView) convertView.findViewById(R.id.pdp_rxf_item_opened_price_tips);
                vh.selectedIcon = (ImageView) convertView.findViewById(R.id.pdp_rxf_item_opened_selected);
                vh.openPromotionMark = (TextView) convertView.findViewById(R.id.pdp_rxf_item_open_promotion_mark);
                vh.openPromotionMarkLayout = (RelativeLayout) convertView.findViewById(R.id.pdp_rxf_item_open_promotion_mark_layout);
                LinearLayout openedTitle = (LinearLayout) convertView.findViewById(R.id.pdp_rxf_item_opened_title);
            }
            convertView.setTag(vh);
        } else {
            vh = (RxfViewHolder) convertView.getTag();
        }

        PayModesInstallmentDetail detail = getItem(position);

        String repaymentDesc = detail.getRepaymentDesc();
        if (!TextUtils.isEmpty(repaymentDesc)) {
            // Swaps every "￥" for the pay string resource. A null or empty description is passed
            // through as is.
            repaymentDesc = repaymentDesc.replace("￥", VoiceUtils.getPayString(R.string.paysdk_pay_orignal_money_mark));
        }

        // Width available to promotion text. Example: a 1080px screen at density 3 gives 1080 -
        // 450 = 630px. With two promotions, the first gets 315px.
        int maxSinglePromotionWidth = FunctionUtils2.getScreenWidth(context) - VoiceUtils.dpToPx2(context, 150.0F);

        if (2 == openState) {
            vh.notOpenedLayout.setVisibility(View.VISIBLE);
            vh.notOpenedPrice.setText(repaymentDesc);
            vh.notOpenedPriceTips.setText(detail.getInterestDesc());

            // The second promotion appears only when the list has at least two entries and entry 1
            // is non-empty. Then the first is capped at half width so both fit on one line.
            if (detail.getPromotionList() != null && detail.getPromotionList().size() > 1) {
                if (TextUtils.isEmpty(detail.getPromotionList().get(1))) {
                    vh.notOpenedPromotionTwo.setVisibility(View.GONE);
                    vh.notOpenedPromotionOne.setMaxWidth(maxSinglePromotionWidth);
                } else {
                    vh.notOpenedPromotionOne.setMaxWidth(maxSinglePromotionWidth / 2);
                    vh.notOpenedPromotionTwo.setVisibility(View.VISIBLE);
                    vh.notOpenedPromotionTwo.setText(detail.getPromotionList().get(1));
                }
            } else {
                vh.notOpenedPromotionOne.setMaxWidth(maxSinglePromotionWidth);
                vh.notOpenedPromotionTwo.setVisibility(View.GONE);
            }

            // The first promotion hides when the list is null or empty, or entry 0 is empty. The
            // max width set above still applies when it shows.
            if (detail.getPromotionList() != null && detail.getPromotionList().size() > 0) {
                if (TextUtils.isEmpty(detail.getPromotionList().get(0))) {
                    vh.notOpenedPromotionOne.setVisibility(View.GONE);
                } else {
                    vh.notOpenedPromotionOne.setVisibility(View.VISIBLE);
                    vh.notOpenedPromotionOne.setText(detail.getPromotionList().get(0));
                }
            } else {
                vh.notOpenedPromotionOne.setVisibility(View.GONE);
            }

            // The mark follows a fixed precedence. An interest-free flag of "1" shows the fixed
            // promotion text even if a discount exists. Otherwise a non-empty discount is shown.
            // Otherwise the mark is hidden.
            if ("1".equals(detail.getInterestFreeFlag())) {
                vh.notOpenedPromotionMarkLayout.setVisibility(View.VISIBLE);
                vh.notOpenedPromotionMark.setText(VoiceUtils.getPayString(R.string.sheet_pay_pdp_rxf_promotion));
            } else if (!TextUtils.isEmpty(detail.getDiscount())) {
                vh.notOpenedPromotionMarkLayout.setVisibility(View.VISIBLE);
                vh.notOpenedPromotionMark.setText(detail.getDiscount());
            } else {
                vh.notOpenedPromotionMarkLayout.setVisibility(View.GONE);
            }

            // In the not-opened state, defaultChecked only toggles the recommend tag. There is no
            // selection styling.
            if ("1".equals(detail.getDefaultChecked())) {
                vh.notOpenedRecommend.setVisibility(View.VISIBLE);
            } else {
                vh.notOpenedRecommend.setVisibility(View.GONE);
            }
        } else {
            // The opened branch applies the same promotion and mark rules to its own views.
            vh.openedLayout.setVisibility(View.VISIBLE);
            vh.openedPrice.setText(repaymentDesc);
            vh.openedPriceTips.setText(detail.getInterestDesc());

            if (detail.getPromotionList() != null && detail.getPromotionList().size() > 1) {
                if (TextUtils.isEmpty(detail.getPromotionList().get(1))) {
                    vh.openedPromotionOne.setMaxWidth(maxSinglePromotionWidth);
                    vh.openedPromotionTwo.setVisibility(View.GONE);
                } else {
                    vh.openedPromotionOne.setMaxWidth(maxSinglePromotionWidth / 2);
                    vh.openedPromotionTwo.setVisibility(View.VISIBLE);
                    vh.openedPromotionTwo.setText(detail.getPromotionList().get(1));
                }
            } else {
                vh.openedPromotionOne.setMaxWidth(maxSinglePromotionWidth);
                vh.openedPromotionTwo.setVisibility(View.GONE);
            }

            if (detail.getPromotionList() != null && detail.getPromotionList().size() > 0) {
                if (TextUtils.isEmpty(detail.getPromotionList().get(0))) {
                    vh.openedPromotionOne.setVisibility(View.GONE);
                } else {
                    vh.openedPromotionOne.setVisibility(View.VISIBLE);
                    vh.openedPromotionOne.setText(detail.getPromotionList().get(0));
                }
            } else {
                vh.openedPromotionOne.setVisibility(View.GONE);
            }

            if ("1".equals(detail.getInterestFreeFlag())) {
                vh.openPromotionMarkLayout.setVisibility(View.VISIBLE);
                vh.openPromotionMark.setText(VoiceUtils.getPayString(R.string.sheet_pay_pdp_rxf_promotion));
            } else if (!TextUtils.isEmpty(detail.getDiscount())) {
                vh.openPromotionMarkLayout.setVisibility(View.VISIBLE);
                vh.openPromotionMark.setText(detail.getDiscount());
            } else {
                vh.openPromotionMarkLayout.setVisibility(View.GONE);
            }

            // Every highlight attribute is set in both branches: icon, two text colors and
            // background. A recycled row therefore never keeps another row's selection.
            if ("1".equals(detail.getDefaultChecked())) {
                vh.selectedIcon.setVisibility(View.VISIBLE);
                vh.openedPrice.setTextColor(VoiceUtils.getPayColor(R.color.sheet_pay_pdp_promotion_list_item_mark));
                vh.openedPriceTips.setTextColor(VoiceUtils.getPayColor(R.color.sheet_pay_pdp_promotion_list_item_mark));
                vh.openedLayout.setBackgroundResource(R.drawable.sheet_pay_pdp_rxf_item_select_bg);
            } else {
                vh.selectedIcon.setVisibility(View.GONE);
                vh.openedPrice.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_pdp_sheet_title));
                vh.openedPriceTips.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_light_gray));
                vh.openedLayout.setBackgroundResource(R.drawable.sheet_pay_pdp_rxf_item_open_bg);
            }
        }

        return convertView;

    }

}
