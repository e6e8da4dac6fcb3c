package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankSuccessBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard.SignRedirectRequest;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;

/**
 * Guide page of the delegated (entrusted) quick-pay signing. The cashier and the add-card page open
 * it when the card's sign type asks for it; it shows the guide and limit texts, the amount, the
 * activity and the protocols. Agreeing sends the entrust-contract sign request (SignRedirectRequest)
 * with the order, channel and promotion extras it was given.
 */
public class QPayDelegateGuideActivity extends BaseActivity implements View.OnClickListener {
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        setHeadTitle(VoiceUtils.getPayString(R.string.paysdk_head_title_add_new_card));
        View root = getLayoutInflater().inflate(R.layout.paysdk2_fragment_qpay_delegate_guide,
                (ViewGroup) findViewById(R.id.layout_fragment), true);
        String guide = extras.getString("guideSignDoc");
        if (!TextUtils.isEmpty(extras.getString("increaseLimitDoc"))) {
            guide = TextUtils.isEmpty(guide) ? extras.getString("increaseLimitDoc") : guide + "\n" + extras.getString("increaseLimitDoc");
        }
        showText(root, R.id.paysdk_qpay_delegate_lab, guide);
        showText(root, R.id.paysdk_qpay_delegate_money_lab,
                "¥" + AmountFormatter.fenToYuan(String.valueOf(extras.getLong("payMoney"))));
        showText(root, R.id.paysdk_qpay_delegate_promotion, extras.getString("activityNameTemp"));
        showText(root, R.id.paysdk_qpay_delegate_promotion_info, extras.getString("activityDetailTemp"));
        showDeal(root, R.id.paysdk_qpay_delegate_protocal_lay, (DealInfo) extras.getParcelable("delegateDealInfo"));
        showDeal(root, R.id.paysdk_qpay_delegate_bank_protocal_lay, (DealInfo) extras.getParcelable("bankDealInfo"));
        root.findViewById(R.id.paysdk_qpay_delegate_btn).setOnClickListener(this);
    }

    private static void showText(View root, int id, String text) {
        TextView view = (TextView) root.findViewById(id);
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    /**
     * A protocol row shows the deal's name and opens its page; a deal the caller did not hand on
     * hides its row.
     */
    private void showDeal(View root, int id, final DealInfo deal) {
        TextView view = (TextView) root.findViewById(id);
        if (deal == null || TextUtils.isEmpty(deal.getDealName())) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(deal.getDealName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceUtils.openWapPage(QPayDelegateGuideActivity.this, deal.getDealURL());
            }
        });
    }

    @Override
    public void onBackPressed() {
        Bundle options = new Bundle();
        options.putString("content", VoiceUtils.getPayString(R.string.paysdk_pay_not_complete));
        CustomDialog2.putLeftBtnText(options, VoiceUtils.getPayString(R.string.paysdk_no));
        options.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_yes));
        CustomDialog2.setLeftClickListener(new CloseGuideListener(this));
        CustomDialog2.setRightClickListener(new AbortClickListener(this));
        CustomDialog2.showDialog(getSupportFragmentManager(), options);
    }

    @Override
    public void onClick(View v) {
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
            return;
        }
        LoadingDialog2.getInstance().showProgressModal(this, VoiceUtils.getPayString(R.string.paysdk_loading));
        new SignRedirectRequest<NoCardBankSuccessBean>().requestWithErrorListener(extras, 0, new SignObserver(),
                new SignErrorListener(), NoCardBankSuccessBean.class);
    }

    /**
     * "0000" opens the entrust-contract page the reply points to; when that page reports back, the
     * guide closes and the page that opened it (the cashier or the add-card page) goes on. Any other
     * reply shows its message and leaves the guide open.
     */
    private class SignObserver implements UpdateCallback<CashierBean> {
        @Override
        public void onUpdate(CashierBean cashierBean) {
            LoadingDialog2.getInstance().dismiss();
            if (isFinishing()) {
                return;
            }
            if (cashierBean == null || cashierBean.getError() != null) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                return;
            }
            if (!"0000".equals(cashierBean.getResponseCode())) {
                ToastUtil.showMessage(cashierBean.getResponseMsg());
                return;
            }
            NoCardBankSuccessBean redirect = (NoCardBankSuccessBean) cashierBean.getResponseData();
            PayWapRouter.getInstance().openSimpleH5(QPayDelegateGuideActivity.this, redirect.getRedirectUrl(),
                    new PayWapRouter.PayPageCallback() {
                        @Override
                        public void onPayResult(KernelConfig.PayResult result) {
                            finish();
                        }
                    });
        }
    }

    private class SignErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            LoadingDialog2.getInstance().dismiss();
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
    }
}
