package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import text.CommonUtils2;

public class PaySuccessFragment extends PayBaseFragment {
    private TextView successText;
    /**
     * Kept as a field because SetPasswordClickListener reads it when the button is clicked.
     */
    Bundle arguments;
    private Button nextButton;
    private String totalAmount;
    private TextView salesText;
    private TextView successTipText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_fragment_paysuccess_layout, container, false);
        interceptViewClickListener(rootView);
        setHeadTitle(VoiceUtils.getPayString(R.string.paysdk_small_pay_headtitle));
        this.arguments = getArguments();
        this.successText = (TextView) rootView.findViewById(R.id.tv_pay_success);
        this.successTipText = (TextView) rootView.findViewById(R.id.tv_pay_success_tip);
        this.salesText = (TextView) rootView.findViewById(R.id.tv_sales);
        // totalFee is converted with fenToYuan only when it is non-empty.
        if (!TextUtils.isEmpty(arguments.getString("totalFee"))) {
            totalAmount = AmountFormatter.fenToYuan(arguments.getString("totalFee"));
        }
        // The sales line is hidden when "salesDesc" is empty or missing.
        if(!TextUtils.isEmpty(arguments.getString("salesDesc"))){
            salesText.setVisibility(View.VISIBLE);
            salesText.setText(arguments.getString("salesDesc"));
        }else{
            salesText.setVisibility(View.GONE);
        }

        String successTip;
        // A non-empty uuid selects the mobile-password tip. Otherwise the set-password tip is
        // shown.
        if (!TextUtils.isEmpty(arguments.getString("uuid"))) {
            successTip = VoiceUtils.getPayString(R.string.paysdk_mobile_pwd_sucess_tip);
        } else {
            successTip = VoiceUtils.getPayString(R.string.paysdk_setting_password_tip);
        }
        // Html.fromHtml renders the font tag, so only the amount is shown in the highlight color.
        successText.setText(Html.fromHtml(CommonUtils2.newBuilderString("成功支付<font color=\"#ff5a00\">").append(totalAmount).append("</font>元").toString()));
        successTipText.setText(successTip);
        this.nextButton = (Button) rootView.findViewById(R.id.next);
        // The click handler acts only when the arguments carry a non-empty uuid.
        this.nextButton.setOnClickListener(new SetPasswordClickListener(this));
        return rootView;
    }
}
