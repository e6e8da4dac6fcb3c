package com.mivaro.mobile.paysdk.pay.password.fastpay;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.SingleClickPayLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.password.jotpay.JotPayController;
import text.CommonUtils2;

/**
 * Guide page for one-click pay. It shows the guide text with a "了解更多" link, the campaign images
 * and the agreement link, and offers to open the service or to cancel.
 */
public class FastPayGuideFragment extends PayBaseFragment implements View.OnClickListener {

    private TextView fastPayLabel;
    private TextView protocolLabel;
    private TextView cancelLabel;
    private View payButton;
    private ImageView campImageView;
    private ImageView saleImageView;
    SingleClickPayLeadInfo leadInfo;
    ImageLoader imageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fastPayView = inflater.inflate(R.layout.paysdk2_fragment_fastpay_guide, null);
        interceptViewClickListener(fastPayView);
        campImageView = (ImageView) fastPayView.findViewById(R.id.paysdk_fastpay_camp_img);
        saleImageView = (ImageView) fastPayView.findViewById(R.id.paysdk_fastpay_sale_img);
        fastPayLabel = (TextView) fastPayView.findViewById(R.id.paysdk_fastpay_lab);
        protocolLabel = (TextView) fastPayView.findViewById(R.id.paysdk_fastpay_protocal_lab);
        setProtocolText(protocolLabel, "同意 《示例支付一键付授权协议》");
        cancelLabel = (TextView) fastPayView.findViewById(R.id.paysdk_cancle_lab);
        payButton = fastPayView.findViewById(R.id.paysdk_fastpay_btn);
        protocolLabel.setOnClickListener(this);
        cancelLabel.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // leadInfo comes from the "singleClickPayLeadInfo" intent extra and may be null. Every
        // later use, including the span and agreement clicks, checks it first.
        leadInfo = (SingleClickPayLeadInfo) getActivity().getIntent().getParcelableExtra("singleClickPayLeadInfo");
        if (leadInfo != null) {
            String leadText = TextUtils.isEmpty(leadInfo.getSingleClickGuideMsg()) ? " 了解更多" : leadInfo.getSingleClickGuideMsg() + " 了解更多";
            SpannableString ss = new SpannableString(leadText);
            // The span covers the last four characters, "了解更多", and leaves the leading space
            // unlinked. With an empty guide message the text is " 了解更多" (length 5), so the span is
            // 1..5.
            ss.setSpan(new FastPayDetailSpan(this), leadText.length() - 4, leadText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fastPayLabel.setText(ss);
            fastPayLabel.setMovementMethod(LinkMovementMethod.getInstance());
            fastPayLabel.setHighlightColor(Color.TRANSPARENT);
            fastPayLabel.setVisibility(View.VISIBLE);
        } else {
            fastPayLabel.setVisibility(View.GONE);
        }
        // imageLoader is created in onCreate, which runs before onCreateView. Load errors are only
        // logged, and the guide background serves as both placeholder and error image.
        if (leadInfo != null && !TextUtils.isEmpty(leadInfo.getOpenSingleClickRtnCouponLink())) {
            ImageLoader.ImageListener campImageListener = ImageLoader.getImageListener(campImageView, R.drawable.paysdk_fastpay_guide_bg, R.drawable.paysdk_fastpay_guide_bg);
            try {
                imageLoader.get(leadInfo.getOpenSingleClickRtnCouponLink(), campImageListener);
            } catch (Exception e) {
                CommonUtils2.logException(e, CommonUtils2.newBuilder("campImg is illegal "), "EPA_");
            }
        }
        // The campaign image is made visible even when no coupon link is given.
        campImageView.setVisibility(View.VISIBLE);

        if (leadInfo != null && !TextUtils.isEmpty(leadInfo.getOpenSingleClickRtnSaleLink())) {
            // Default and error images are 0, so there is no placeholder. The sale image is only
            // made visible when a sale link exists.
            ImageLoader.ImageListener saleImageListener = ImageLoader.getImageListener(saleImageView, 0, 0);
            try {
                imageLoader.get(leadInfo.getOpenSingleClickRtnSaleLink(), saleImageListener);
            } catch (Exception e) {
                CommonUtils2.logException(e, CommonUtils2.newBuilder("saleImg is illegal "), "EPA_");
            }
            saleImageView.setVisibility(View.VISIBLE);
        }
        return fastPayView;
    }

    /**
     * str must have at least two characters. Otherwise the span start 2 is past the end and
     * setSpan throws.
     */
    public void setProtocolText(TextView label, String str) {
        SpannableString ss = new SpannableString(str);
        // the link covers everything after the leading two characters
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                // The link is read at click time, so it uses whatever leadInfo holds then. Nothing
                // opens when the agreement link is empty.
                if (leadInfo!=null && !TextUtils.isEmpty(leadInfo.getSingleClickPayUserAgreement())){
                    VoiceUtils.openWapPage(getActivity(), leadInfo.getSingleClickPayUserAgreement());
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF3399FF);
                ds.setUnderlineText(false);
            }
        }, 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setText(ss);
        label.setMovementMethod(LinkMovementMethod.getInstance());
        label.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paysdk_fastpay_protocal_lab) {
            if (leadInfo!=null && !TextUtils.isEmpty(leadInfo.getSingleClickPayUserAgreement())){
                VoiceUtils.openWapPage(getActivity(), leadInfo.getSingleClickPayUserAgreement());
            }
        } else if (id == R.id.paysdk_cancle_lab) {
            // The stored count starts at 0 when absent, so the first cancel saves 1. If the
            // application context is null, nothing is saved but the SDK still exits.
            int count = VoiceUtils.getSdkInt(PaySdkContext.getApplication(), "fastPayNoAskCount", 0);
            count = count + 1;
            Context context = PaySdkContext.getApplication();
            if (context != null) {
                SharedPreferences preferences = context.getSharedPreferences(
                        "com.mivaro.mobile.paysdk.pay.sdk_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("fastPayNoAskCount", count);
                // commit writes synchronously, so the count is stored before exitSdk runs.
                editor.commit();
            }
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        } else if (id == R.id.paysdk_fastpay_btn) {
            JotPayController fastPayController = new JotPayController();
            fastPayController.openJotPayWithOrder(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before onCreateView, which loads the images with it.
        imageLoader = new CachedImageLoader();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageLoader!=null){
            imageLoader = null;
        }
    }




}
