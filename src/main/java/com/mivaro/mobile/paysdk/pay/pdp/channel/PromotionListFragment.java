package com.mivaro.mobile.paysdk.pay.pdp.channel;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPOcpsBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPPromotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPromotionDetail;
import com.mivaro.mobile.paysdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.paysdk.pay.pdp.adapter.PayPDPPromotionListAdapter;

import java.util.ArrayList;

/**
 * Sheet page listing promotions for the pay label in the activity intent's "recommendInfo". For
 * label EPP_OCPAY it also shows up to three extra rows from the ocps title list.
 */
public class PromotionListFragment extends SheetPayBaseFragment {
    private ListView promotionList;
    private PayPDPPromotionListAdapter promotionAdapter;
    private PayModesPDPResponseBean responseBean;
    private TextView bottomText;
    private TextView titleText;
    private LinearLayout ocpsContainer;
    private LinearLayout layoutOne;
    private ImageView iconOne;
    private TextView nameOne;
    private TextView tipsOne;
    private LinearLayout layoutTwo;
    private ImageView iconTwo;
    private TextView nameTwo;
    private TextView tipsTwo;

    private LinearLayout layoutThree;
    private ImageView iconThree;
    private TextView nameThree;
    private TextView tipsThree;
    ImageLoader imageLoader;

    /**
     * Android recreates fragments through this public no-argument constructor, so state must not
     * be passed through other constructors.
     */
    public PromotionListFragment() {
    }

    @Override
    protected void initViews(View view) {
        ocpsContainer = view.findViewById(R.id.sheet_pay_pdp_promotion_ocpay);
        this.promotionList = (ListView) view.findViewById(R.id.sheet_pay_pdp_promotion_list);
        this.bottomText = (TextView) view.findViewById(R.id.sheet_pay_pdp_promotion_bottom);
        this.titleText = view.findViewById(R.id.sheet_pay_pdp_promotion_title);

        layoutOne = view.findViewById(R.id.sheet_pay_pdp_promotion_one);
        iconOne = view.findViewById(R.id.sheet_pay_pdp_promotion_icon_one);
        nameOne = view.findViewById(R.id.sheet_pay_pdp_promotion_name_one);
        tipsOne = view.findViewById(R.id.sheet_pay_pdp_promotion_tips_one);

        layoutTwo = view.findViewById(R.id.sheet_pay_pdp_promotion_two);
        iconTwo = view.findViewById(R.id.sheet_pay_pdp_promotion_icon_two);
        nameTwo = view.findViewById(R.id.sheet_pay_pdp_promotion_name_two);
        tipsTwo = view.findViewById(R.id.sheet_pay_pdp_promotion_tips_two);

        layoutThree = view.findViewById(R.id.sheet_pay_pdp_promotion_three);
        iconThree = view.findViewById(R.id.sheet_pay_pdp_promotion_icon_three);
        nameThree = view.findViewById(R.id.sheet_pay_pdp_promotion_name_three);
        tipsThree = view.findViewById(R.id.sheet_pay_pdp_promotion_tips_three);
        this.promotionAdapter = new PayPDPPromotionListAdapter(this.getActivity());
    }

    @Override
    protected void bindData() {
        Intent intent = this.getActivity().getIntent();
        // Precondition: the activity intent carries a PayModesPDPResponseBean under
        // "recommendInfo", and getPayMoreDetail() on it is non-null. Neither is checked before use
        // below.
        this.responseBean = (PayModesPDPResponseBean) intent.getParcelableExtra("recommendInfo");
        this.titleBar.setOnTitleBarListener(new PromotionTitleBarListener(this));
        // equals on the literal is null-safe. A null or unknown label code takes the default title
        // and header text.
        if ("EPP_OCPAY".equals(this.responseBean.getPayLabelCode())) {
            this.titleBar.setTitleBar(R.string.paysdk_app_title_fastpay_opay, 1, 1001);
            this.titleText.setText(Html.fromHtml("使用<font color=\"#333333\">一键付</font>可参加以下优惠活动"));
        } else {
            this.titleBar.setTitleBar(R.string.sheet_pay_pdp_suning_pay, 1, 1001);
            this.titleText.setText(VoiceUtils.getPayString(R.string.sheet_pay_pdp_promotion_title));

        }
        this.titleBar.setRightDrawable(R.drawable.paysdk2_close);
        this.titleBar.clearBackground();
        imageLoader = new CachedImageLoader();
        PayModesPromotionDetail promotionDetail = this.responseBean.getPayMoreDetail().getPromotionDetail();
        if (promotionDetail != null) {
            PayModesPDPPromotion promotion;
            // The real-auth coupon row is added first so it heads the list. It is added only when
            // a non-empty coupon URL exists, and the adapter also keeps the info object.
            if (promotionDetail.getRealAuthActivityInfo() != null && !TextUtils.isEmpty(promotionDetail.getRealAuthActivityInfo().getRealAuthCouponUrl())) {
                this.promotionAdapter.setRealAuthInfo(promotionDetail.getRealAuthActivityInfo());
                promotion = new PayModesPDPPromotion();
                promotion.setPromotionName(promotionDetail.getRealAuthActivityInfo().getRealAuthCouponDesc());
                promotion.setPromotionType(VoiceUtils.getPayString(R.string.sheet_pay_pdp_promotion_item_get_cash));
                this.promotionAdapter.addItem(promotion);
            }

            // Server promotions are appended after the real-auth row. A null or empty list adds
            // nothing.
            if (promotionDetail.getPromotionList() != null && promotionDetail.getPromotionList().size() > 0) {
                this.promotionAdapter.addItems(promotionDetail.getPromotionList());
            }
            if ("EPP_OCPAY".equals(this.responseBean.getPayLabelCode())) {

                ArrayList<PayModesPDPOcpsBean> ocpsDetailTitleList = promotionDetail.getOcpsDetailTitleList();
                boolean isOcpsVisible = false;

                // Only the first three entries are shown, and any further entries are ignored.
                // Rows with no matching entry are not touched here, so they keep whatever
                // visibility the layout gives them.
                if (ocpsDetailTitleList!=null&&ocpsDetailTitleList.size()>0) {
                    isOcpsVisible = true;
                    ocpsContainer.setVisibility(View.VISIBLE);
                    if(ocpsDetailTitleList.size()>0) {
                        layoutOne.setVisibility(View.VISIBLE);
                        nameOne.setText(ocpsDetailTitleList.get(0).getOcpsDetailTitleTipsOne());
                        tipsOne.setText(ocpsDetailTitleList.get(0).getOcpsDetailTitleTipsTwo());
                        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(iconOne, R.drawable.paysdk_fastpay_default_logo, R.drawable.paysdk_fastpay_default_logo);
                        // A failing icon request is only logged, so the remaining rows, the bottom
                        // text and the list adapter still get bound.
                        try {
                            imageLoader.get(ocpsDetailTitleList.get(0).getOcpsDetailTitleIconUrl(), imageListener);
                        } catch (Exception e) {
                            LogUtils2.logDebug("EPA_", "logoUrl is illegal " + e.getMessage());
                        }
                    }

                    if(ocpsDetailTitleList.size()>1) {
                        layoutTwo.setVisibility(View.VISIBLE);
                        nameTwo.setText(ocpsDetailTitleList.get(1).getOcpsDetailTitleTipsOne());
                        tipsTwo.setText(ocpsDetailTitleList.get(1).getOcpsDetailTitleTipsTwo());
                        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(iconTwo, R.drawable.paysdk_fastpay_default_logo, R.drawable.paysdk_fastpay_default_logo);
                        try {
                            imageLoader.get(ocpsDetailTitleList.get(1).getOcpsDetailTitleIconUrl(), imageListener);
                        } catch (Exception e) {
                            LogUtils2.logDebug("EPA_", "logoUrl is illegal " + e.getMessage());
                        }
                    }

                    if(ocpsDetailTitleList.size()>2) {
                        layoutThree.setVisibility(View.VISIBLE);
                        nameThree.setText(ocpsDetailTitleList.get(2).getOcpsDetailTitleTipsOne());
                        tipsThree.setText(ocpsDetailTitleList.get(2).getOcpsDetailTitleTipsTwo());
                        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(iconThree, R.drawable.paysdk_fastpay_default_logo, R.drawable.paysdk_fastpay_default_logo);
                        try {
                            imageLoader.get(ocpsDetailTitleList.get(2).getOcpsDetailTitleIconUrl(), imageListener);
                        } catch (Exception e) {
                            LogUtils2.logDebug("EPA_", "logoUrl is illegal " + e.getMessage());
                        }
                    }
                }
                // Set only when at least one ocps row was shown. The new params replace any width,
                // gravity or margins from the layout file and assume the title's parent is a
                // LinearLayout. 18 dp is converted to pixels for the top margin.
                if(isOcpsVisible) {
                    int topHeight = VoiceUtils.dpToPx2(getContext(),18);
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams.setMargins(0, topHeight, 0, 0);
                    titleText.setLayoutParams(linearLayoutParams);
                }
            }
            // A null or empty statement leaves the bottom text as the layout defines it.
            if (!TextUtils.isEmpty(promotionDetail.getStatement())) {
                this.bottomText.setText(promotionDetail.getStatement());
            }
        }

        // Runs even when promotionDetail is null, so the list then shows an empty adapter.
        this.promotionList.setAdapter(this.promotionAdapter);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.sheet_pay_pdp_promotion_list_fragment;
    }

}
