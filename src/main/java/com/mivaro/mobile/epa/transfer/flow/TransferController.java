package com.mivaro.mobile.epa.transfer.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.RealNameAuthStatusActivity;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.transfer.mvp.contract.TransferContractA;
import com.mivaro.mobile.epa.transfer.mvp.contract.TransferContractB;
import com.mivaro.mobile.epa.transfer2.TransferApiClient;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.dialog.HotLineDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class  TransferController {
    private static Context appContext;
    private TransferApiClient request;
    private TransferContractA transferModel;
    private com.mivaro.mobile.epa.utils.cashier.UpdateCallback callback;

    private int mode = 1; //1:转账 2:分帐
    private TransferContractB orderModel;

    private Map<String, String> params;


    public void startTransfer(final Context context, final TransferApiClient request, com.mivaro.mobile.epa.utils.cashier.UpdateCallback callback, String payeeUserNo, String payeeUserName, String payeeName,
                              String payeePhoneNo, String payAmount,
                              String payeeMessage, String orderFlag) {
        appContext = context;
        this.request = request;
        this.callback = callback;
        mode = 1;
        params = new HashMap<>();
        params.put("payeeUserNo", payeeUserNo);
        params.put("payeeUserName", payeeUserName);   //userID
        params.put("payeeName", payeeName); //真实姓名
        String temPorder = payeePhoneNo.replace(" ", "");
        params.put("payeePhoneNo", temPorder);
        params.put("transferAmount", CommonUtils2.yuanToFen(payAmount));
        if (TextUtils.isEmpty(payeeMessage)) {
            params.put("paymentMessage", "");
        } else {
            params.put("paymentMessage", payeeMessage);
        }
        params.put("orderType", orderFlag);


        request.setDataListener(new LimitCheckListener());

        // 请求转账受理接口
        request.requestTransferToAccount(payAmount,payeeUserNo);

    }


    public void startOrderQuery(final Context context, final TransferApiClient request, com.mivaro.mobile.epa.utils.cashier.UpdateCallback callback, String actualPayAmount, String channel, String orderNo) {
        appContext = context;
        this.request = request;
        this.callback = callback;
        mode = 2;
        params = new HashMap<>();
        ExchangeRmdNumBean info = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        params.put("userNo", info.getAccountNo());
        params.put("orderNo", orderNo);

        request.setDataListener(new LimitCheckListener());

        // 请求转账受理接口
        request.requestTransferToAccount(actualPayAmount,channel);

    }

    protected void showResult(String responseData) {
        PaymentLauncher.payViaSdkWithListener(responseData, callback, (Activity) appContext, (com.mivaro.mobile.epa.utils.cashier.UpdateCallback) null);
    }

    private boolean checkOverLimit(ApiResponse response) {
        if (checkResponse(response, appContext)) {
            return false;
        }
        try {
            final FragmentActivity activity = (FragmentActivity) appContext;
            JSONObject jsonObject = response.getJSONObjectData();
            if ("3600".equals(response.getResponseCode())) {
                if (jsonObject.has("overLimitCode")) {
                    String overLimitCode = jsonObject.getString("overLimitCode");
                    String responseMsg = jsonObject.getString("responseMsg");
                    //未实名
                    if (overLimitCode.equals("") || overLimitCode.equals("") || overLimitCode.equals("NONE_SINGLE")) {
                        //弹框提示实名认证
                        showRealNameDialog(responseMsg, activity);
                    } else if (overLimitCode.equals("") || overLimitCode.equals("") || overLimitCode.equals("PRIMARY_SINGLE")) {
                        showRealNameDialog(responseMsg, activity);
                    } else {
                        ToastUtil.showMessage(responseMsg);
                    }
                }
            } else {
                return true;
            }
        } catch (JSONException ex) {
            //TODO: 异常处理
        }
        return false;
    }

    /**
     * @description 尚未实名
     */
    private void showRealNameDialog(String msg, final FragmentActivity activity) {
        HotLineDialog.showContentDialogCancelable(msg,
                activity.getResources().getString(R.string.cancel),
                activity.getResources().getString(R.string.dialog_verify), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HotLineDialog.dismissDialog();
                        Intent intent = new Intent(activity, RealNameAuthStatusActivity.class);
                        activity.startActivity(intent);
                    }
                }, activity.getSupportFragmentManager(),
                false);
    }

    public static boolean checkResponse(ApiResponse response, Context context) {
        if (response == null) {
            ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.networkerror));
            return true;
        }
        if ("5015".equals(response.getErrorCode())) {
            CommonUtils2.logonIfNeeded(context);
            return true;
        }
        return false;
    }

    private class LimitCheckListener implements UpdateCallback {

        @Override
        public void onUpdate(Object object) {
            ApiResponse response = (ApiResponse) object;
            if (checkOverLimit(response)) {
                if (mode == 1) {
                    request.setDataListener(new TransferResultListener());
                    //请求创建订单接口
                    request.requestCreatePayment(params);
                } else if (mode == 2) {
                    request.setDataListener(new TransferResultListener());
                    request.requestPayTwice(params); //分帐接口
                }
            } else {
                ProgressDialogManager.getInstance().dismissProgress();
            }
        }
    }

    private class TransferResultListener implements UpdateCallback {

        @Override
        public void onUpdate(Object object) {
            ApiResponse response = (ApiResponse) object;
            if (checkResponse(response, appContext)) {
                ProgressDialogManager.getInstance().dismissProgress();
            } else if ("0000".equals(response.getResponseCode())) {
                try {
                    JSONObject jsonObject = response.getJSONObjectData();
                    String responseDataFrmSvr = jsonObject.getString("responseData");
                    showResult(responseDataFrmSvr);
                } catch (JSONException e) {
                    ToastUtil.showMessage("");
                } finally {
                    ProgressDialogManager.getInstance().dismissProgress();
                }
                return;
            } else {
                if ("0001".equals(response.getResponseCode())) {
                    ToastUtil.showMessage("");
                } else {
                    if ("1003".equals(response.getResponseCode())) {
                        // no prompt for this code
                    } else {
                        if (TextUtils.isEmpty(response.getErrorMessage())) {
                            ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.server_bussy_please_try_later));
                        } else {
                            ToastUtil.showMessage(response.getErrorMessage());
                        }
                    }

                }
            }
            ProgressDialogManager.getInstance().dismissProgress();
        }
    }
}
