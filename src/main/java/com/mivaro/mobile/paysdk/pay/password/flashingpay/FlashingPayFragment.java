package com.mivaro.mobile.paysdk.pay.password.flashingpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.password.jotpay.JotPayController;
import text.CommonUtils2;

import java.util.Map;

/**
 * Offer screen for turning on small no-password payment. Skip, don't-ask-again and a successful
 * opening all report SUCCESS to the SDK caller.
 */
public class FlashingPayFragment extends PayBaseFragment implements View.OnClickListener {
    private TextView titleText;
    private TextView tipLabel;
    private TextView missLabel;
    private TextView noAskLabel;
    private Button jotPayButton;

    private String agreement;



    @Override
    public void onClick(View v) {
        // Each branch reports the shared page id plus the module id and its own element id. The
        // stat map is rebuilt on every click.
        int i = v.getId();
        if (i == R.id.paysdk_miss_lab) {
            // 二级页面统计
            Map<String, String> points = buildStatMap();
            points.put("modid", "div20200921133059786");
            points.put("eleid", "pit20200921133227856");
            DeviceStatisticsUtil.reportClickMap(points);
            // Skipping stores nothing, so the offer can appear again next time.
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);

        } else if (i == R.id.paysdk_noask_lab) {
            // sa统计
            DeviceStatisticsUtil.reportClickEvent("clickno", VoiceUtils.getPayString(R.string
                    .paysdk2_ebuy_statistics_nopwd_lead_cancel));
            // 二级页面统计
            Map<String, String> points = buildStatMap();
            points.put("modid", "div20200921133059786");
            points.put("eleid", "pit20200921133235786");
            DeviceStatisticsUtil.reportClickMap(points);
            // Stored before exiting so the choice outlives the SDK session. The key must match
            // wherever the flag is read.
            VoiceUtils.putSdkBoolean(PaySdkContext.getApplication(), "flashingPaySwitch", true);
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);

        } else if (i == R.id.paysdk_jotpay_btn) { // 开启闪付
            // 二级页面统计
            Map<String, String> points = buildStatMap();
            points.put("modid", "div20200921133059786");
            points.put("eleid", "pit20200921133211646");
            DeviceStatisticsUtil.reportClickMap(points);
            // SA统计
            DeviceStatisticsUtil.reportClickEvent("clickno", VoiceUtils.getPayString(R.string.paysdk2_ebuy_statistics_nopwd_lead_open));
            // Asynchronous request. This fragment is passed so that results arriving after it is
            // detached are dropped.
            JotPayController payController = new JotPayController();
            payController.openJotPay(true,this);

        } else if (i == R.id.paysdk_jotpay_tip_lab) {// 协议
            // dialog
            Bundle bundle = new Bundle();
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_flashing_pay_tip_confirm_text);
            // Never null here: onCreateView replaces a missing or empty extra with "".
            bundle.putString("content", agreement);
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.dismissDialog();
                }
            });
            // Only the confirm button closes the agreement dialog.
            bundle.putBoolean("isCancelable", false);
            CustomDialog2.showDialog(getFragmentManager(), bundle);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout_* attributes on the layout's root element are not applied.
        View view = inflater.inflate(R.layout.paysdk2_fragment_jotpay, null);
        interceptViewClickListener(view);
        titleText = (TextView) view.findViewById(R.id.paysdk_jotpay_lab);
        tipLabel = (TextView) view.findViewById(R.id.paysdk_jotpay_tip_lab);
        missLabel = (TextView) view.findViewById(R.id.paysdk_miss_lab);
        noAskLabel = (TextView) view.findViewById(R.id.paysdk_noask_lab);
        jotPayButton = (Button) view.findViewById(R.id.paysdk_jotpay_btn);


        // The title is not wired; only the agreement tip, the two links and the button reach
        // onClick.
        tipLabel.setOnClickListener(this);
        missLabel.setOnClickListener(this);
        noAskLabel.setOnClickListener(this);
        jotPayButton.setOnClickListener(this);

        // 初始化文案
        Intent intent = getActivity().getIntent();
        String tipMsg = intent.getStringExtra("tipMsg");
        String agreement = intent.getStringExtra("jotPayAgreement");

        this.agreement = TextUtils.isEmpty(agreement) ? "" : agreement;

        // A null or empty tipMsg falls back to the built-in title with the 500 limit.
        if (!TextUtils.isEmpty(tipMsg)) {
            titleText.setText(tipMsg);
        } else {
            titleText.setText("开启小额免密,单笔≤500元免输支付密码");
        }
        return view;
    }

    /**
     * 构建二级页面统计
     */
    private Map<String, String> buildStatMap() {
        // A fresh map on each call, because callers add their own ids with put.
        Map<String, String> pointsMap = CommonUtils2.singleEntryMap("pageid", "JR01010100310009001B");
        pointsMap.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_pay_guidenopwd));
        return pointsMap;
    }

    @Override
    public void onPause() {
        // Reported before super.onPause, while the fragment is still resumed.
        DeviceStatisticsUtil.pauseSaPage(this, buildStatMap());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.resumeSaPage(this, buildStatMap());
    }
}
