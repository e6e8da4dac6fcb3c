package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierrequest.CashierQueryApi;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * 支付成功后的页面
 */
public class LoginPaySuccessFragment extends PayBaseFragment implements View.OnClickListener {
    /**
     * 数据
     */
    private Bundle arguments;
    /**
     * 文案
     */
    private TextView successTextView, tipTextView;
    private Button bindButton, unbindButton;
    /**
     * 网络接口
     */
    private CashierQueryApi presenter;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paysdk_login_bind) {
            // 绑定按钮绑定手机号
            LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
            // The loading dialog is shown before the query, and either callback below ends the
            // SDK.
            presenter.queryPayOrder(bindCallback);
        } else if (id == R.id.paysdk_login_unbind) {
            // 不用了
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        }
    }

    /**
     * 绑定结果回调，成功或失败都退出SDK
     */
    CashierQueryApi.QueryCallback bindCallback = new CashierQueryApi.QueryCallback() {
        @Override
        public void onFailure(String errorType, String errorMessage) {
            // A null or empty message skips the toast but still exits.
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtil.showMessage(errorMessage);
            }
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        }

        @Override
        public void onSuccess() {
            ToastUtil.showMessage(R.string.paysdk_login_bind_success_text);
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a LoginPaySuccessActivity, otherwise this cast throws.
        LoginPaySuccessActivity activity = (LoginPaySuccessActivity) getActivity();
        arguments = getArguments();
        presenter = new CashierQueryApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_login_paysuccess_layout, null);
        interceptViewClickListener(view);
        successTextView = view.findViewById(R.id.sdk_login_tv_pay_success);
        tipTextView = view.findViewById(R.id.sdk_login_tv_pay_success_tip);
        bindButton = view.findViewById(R.id.paysdk_login_bind);
        unbindButton = view.findViewById(R.id.paysdk_login_unbind);

        // payMoney is a long in fen, turned into a string and formatted by fenToYuan. A missing
        // key reads as 0. Only the amount sits inside the orange font tag.
        StringBuilder sb = new StringBuilder().append("成功支付")
                .append("<font color=\"#ff5a00\">")
                .append(AmountFormatter.fenToYuan(arguments.getLong("payMoney") + ""))
                .append("</font>")
                .append("元");
        successTextView.setText(Html.fromHtml(sb.toString()));
        // The tip shows PayResultUtils.payTag passed through maskAccount.
        tipTextView.setText(VoiceUtils.getPayFormatString(R.string.paysdk_login_pay_succss, DeviceStatisticsUtil.maskAccount(PayResultUtils.payTag)));

        bindButton.setOnClickListener(this);
        unbindButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        setHeadTitle("支付成功");
        super.onResume();
    }
}
