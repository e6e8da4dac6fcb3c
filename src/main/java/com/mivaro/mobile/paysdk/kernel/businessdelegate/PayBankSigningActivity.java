package com.mivaro.mobile.paysdk.kernel.businessdelegate;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.request.PaymentRequestDelegate;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.BusinessQueryResult;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;

public class PayBankSigningActivity extends BaseActivity {

    protected PaymentRequestDelegate<BusinessQueryResult> queryResult;
    protected UpdateCallback<CashierBean> callback;
    private String payOrderId;
    private Bundle intentExtras;
    /**
     * Status "1" returns result 1 at once. Statuses "2" and "3" first show a non-cancelable dialog
     * whose button sets the matching result. Any other status leaves the screen open.
     */
    private void handleStatus(String msg, String status) {
        if ("1".equals(status)) {
            setResult(1);
            finish();
        } else if ("2".equals(status) || "3".equals(status)) {
            Bundle args = new Bundle();
            CustomDialog2.putLeftBtnTxt(args, R.string.paysdk_confrim);
            args.putString("content", msg);
            CustomDialog2.setLeftClickListener(new SigningResultClickListener(this, status));
            // setCancelable(false) makes the dialog button the only way to close it, so the
            // activity always finishes with result 2 or 3.
            CustomDialog2.showDialog(getSupportFragmentManager(), args).setCancelable(false);
        }
    }

    private void queryBankSigning() {
        // The progress dialog cannot be cancelled by the user. It is dismissed only in
        // QueryCallback.
        ProgressDialogHelper.getInstance().showWithCancelable(this, VoiceUtils.getKernelString(R.string.paysdk_loading), false);
        queryResult.queryEntrustPayResult(payOrderId, callback, BusinessQueryResult.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setHeadTitle(R.string.paysdk2_external_webview_title);

        // 获取intent.extras
        if (savedInstanceState == null) {
            // On recreation the saved state bundle takes the place of the intent extras. It holds
            // only the three keys written in onSaveInstanceState.
            intentExtras = getIntent().getExtras();
        } else {
            intentExtras = savedInstanceState;
        }

        setHeadRightBtn(R.string.paysdk_complete_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryBankSigning();
            }

        });

        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryBankSigning();
            }

        });

        Button btn = (Button) findViewById(R.id.btn_back);
        Drawable drawable = getResources().getDrawable(R.drawable.pay_kernel_act_close_black);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables uses the bounds exactly as set. Without setBounds the drawable has
        // empty bounds.
        btn.setCompoundDrawables(drawable, null, null, null);

        Fragment fragment = new SigningWebFragment();
        // The same bundle carries "url" and "htmlData" for SigningWebFragment.
        fragment.setArguments(intentExtras);
        initFragment(fragment, SigningWebFragment.class.getSimpleName());
        // payOrderId may be null if neither the intent nor the saved state contains it.
        payOrderId = intentExtras.getString("payOrderId");
        queryResult = new PaymentRequestDelegate<>();
        callback = new QueryCallback();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only these three keys survive recreation. Anything else in the original extras is lost.
        if (intentExtras != null) {
            outState.putString("payOrderId", intentExtras.getString("payOrderId"));
            outState.putString("url", intentExtras.getString("url"));
            outState.putString("htmlData", intentExtras.getString("htmlData"));
        }
    }

    /*
    * 禁止返回
    * */
    @Override
    public void onBackPressed() {

    }

    /**
     * Handles the signing-status query: dismisses progress and then acts on the response code.
     */
    public class QueryCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object object) {

            CashierBean response = (CashierBean) object;
            // Returns before dismissing the progress dialog, so nothing touches an activity that
            // has already finished.
            if (VoiceUtils.isActivityFinishedSimple((Activity) PayBankSigningActivity.this)) {
                return;
            }
            ProgressDialogHelper.getInstance().dismiss();
            // A null response only dismisses progress. No message is shown and the screen stays.
            if (response != null) {
                BusinessQueryResult resultBean = (BusinessQueryResult) response.getResponseData();
                // "0000" is the success code. Any other code shows either a help dialog (when a
                // help link is present) or a toast.
                if ("0000".equals(response.getResponseCode())) {
                    DeviceStatisticsUtil.reportErrorEvent("商业委托H5查询成功", response.getResponseCode() + "", response.getResponseMsg() + "", resultBean.getStatus() + "");

                    handleStatus(resultBean.getStatusTips(), resultBean.getStatus());
                } else {
                    DeviceStatisticsUtil.reportErrorEvent("商业委托H5查询失败", response.getResponseCode() + "", response.getResponseMsg() + "", "");
                    String helpUrl = response.getErrorHelpLink();
                    String showMsg = response.getResponseMsg();
                    if (!TextUtils.isEmpty(helpUrl)) {
                        PayBankSigningActivity act = PayBankSigningActivity.this;
                        FunctionUtils2.showHelpDialog(act, showMsg, helpUrl);
                    } else {
                        ToastUtil.showMessage(response.getResponseMsg());
                    }
                }
            }
        }
    }
}
