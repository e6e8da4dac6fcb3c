package com.mivaro.mobile.epa.epascan.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.epascan.EpaScanManager;
import com.mivaro.mobile.epa.epascan.R;
import com.mivaro.mobile.epa.epascan.activity.ScanActivity;
import com.mivaro.mobile.epa.epascan.model.EpaScanModel;
import com.mivaro.mobile.epa.epascan.model.ScanCodeModel;
import com.mivaro.mobile.epa.epascan.net.PayQueryManager;
import com.mivaro.mobile.epa.epascan.net.QrCodeRequest;
import com.mivaro.mobile.epa.epascan.pay.CashierUpdateListener;
import com.mivaro.mobile.epa.epascan.pay.SdkPayHelper;
import com.mivaro.mobile.epa.epascan.view.a.CustomDialogFragment;
import com.mivaro.mobile.epa.epascan.view.a.DialogListener;
import com.mivaro.mobile.epa.epascan.view.a.HintDialogFragment;
import com.mivaro.mobile.epa.epascan.view.a.ProgressDialogFragment;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;
import com.mivaro.mobile.epa.scansdk.ScanManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one scan result. It sends the code to the QR code service, routes by the returned
 * service name to a page or to payment, and reacts to dispatched payment-query messages in
 * onMessage.
 */
public class ScanCodeHandler extends ScanActivityDelegate implements ScanStateListener {

    /**
     * Field initializers run after the super constructor, so this reads getActivity() only once
     * super has run. It must be non-null, because the Handler below reads its main looper during
     * construction.
     */
    private ScanActivity activity2 = getActivity();
    private String service = null;
    private String payOrderId = null;
    private String orderNo = null;
    private String merchantOrderId = null;

    /**
     * Bound to the activity's main looper, so these cases run on the UI thread even when posted
     * from a payment callback. In this class only what 1 is sent, from the qrPayById payment
     * update.
     */
    Handler handler = new Handler(activity2.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ProgressViewDialog.getInstance().showProgressDialog(activity2);
                    break;
                case 1:
                    //支付完成后的跳转
                    navigateAfterPay();
                    break;
                case 2:
                    // Uses the merchantOrderId stored by the walletPayQRcodeService branch. It is
                    // null if that branch never ran.
                    requestOrder(merchantOrderId);
                    break;
            }

        }
    };

    public ScanCodeHandler(ScanActivity activity, ScanManager scanManager, String resultStr, ScanStatusListener presenter) {
        super(activity, scanManager, resultStr, presenter);
    }

    /**
     * Always finishes the activity, even when no scan listener is set to open the bills page.
     */
    private void openBillsDetail(String order) {
        Bundle parameter = new Bundle();
        parameter.putString("orderNo", order);
        if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
            EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_BILLS_DETAIL, parameter);
        }
        // 关闭页面
        finishActivity();
    }

    /**
     * The progress dialog is made non-dismissible before the query starts. This handler is passed
     * to the query as its listener.
     */
    private void requestOrder(String orderid) {

        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        ProgressViewDialog.getInstance().setCannotDissmis();
        PayQueryManager.getInstance().startQuery(orderid, this, true);
    }

    /**
     * Unregisters first, before any early return, so one registration handles at most one
     * dispatched message.
     */
    public void onMessage(Message message) {
        MessageDispatcher.getInstance().removeListener(this);
        if (message == null) {
            return;
        }
        if (activity2 == null) {
            return;
        }
        if (activity2.isFinishing()) {
            return;
        }
        switch (message.what) {
            case 38:
                // obj must be a JSON string containing "state". A missing "state" or "url" throws
                // JSONException, which is only logged and leaves the activity open.
                String result = (String) message.obj;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("1".equals(jsonObject.getString("state"))) {
                        String url = jsonObject.getString("url");
                        url = url + "?channelCode=01&acqId=" + merchantOrderId + "&acqType=01";
                        PageRouterProxy.getInstance().gotoPageRouter(getActivity(), url, null);
                        finishActivity();
                    } else {
                        openBillsDetail(merchantOrderId);
                    }
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                break;

            case 39:
                openBillsDetail(merchantOrderId);
                break;
            default:
                break;
        }

    }

    /**
     * 二维码跳转
     */
    public void handleQrCode(String resultString) {
        // Also used to show status text: any string that does not start with "http" ends in an OK
        // dialog showing that text.
        if (TextUtils.isEmpty(resultString)) {
            LogUtils.d("ScanResult", "qrcode null return");
            return;
        }

        // Matches both http and https. Such links are checked against the white list before
        // anything is opened.
        if (resultString.startsWith("http")) {
            ProgressDialogFragment.show(activity2.getSupportFragmentManager());
            ScanPayResultListener responseListener = new ScanPayResultListener(resultString);
            QrCodeRequest request = new QrCodeRequest();
            request.setWhiteListListener(responseListener);
            request.validateWhiteLink(resultString);
        } else {
            showOkDialog(resultString, new RestartScanDialogListener());
        }
    }

    /**
     * The progress fragment shown here is dismissed by ScanCodeResponseListener when the response
     * arrives.
     */
    public void queryScanCode(String result) {

        ProgressDialogFragment.show(activity2.getSupportFragmentManager());
        ScanCodeResponseListener responseListener = new ScanCodeResponseListener();
        QrCodeRequest request = new QrCodeRequest();
        request.setScanCodeListener(responseListener);
        request.requestQRCode(result);
    }

    final void finishActivity() {
        // Once the activity is destroyed this does nothing, so late callbacks can still call it.
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        getActivity().finish();
    }

    /**
     * 扫码成功后跳转到对应的页面处理同支付流程有关的逻辑
     */
    public void navigateAfterPay() {
        // service is set by the scan response. When it is null or matches no branch, the activity
        // is only finished.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if ("qrpay".equals(service) || "qrPayById".equals(service) || "unionpayQRCodeUrl".equals(service)) {
            Bundle data = new Bundle();
            data.putString("PaySelectFragment", "QRCode_Pay");
            if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_BILLS_MAIN, data);
            }
        } else if ("qrpospay".equals(service)) {
            Bundle data = new Bundle();
            // orderNo is set only by the qrpay/qrpospay branch of the scan response.
            data.putString("outOrderNo", orderNo);
            if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_POS_PAY_SUCCESS, data);
            }
        }
        finishActivity();

    }


    /**
     * 支付请求监听
     */
    private class ScanPayResultListener implements NetDataListener {
        private String url;

        public ScanPayResultListener(String url) {
            this.url = url;
        }

        @Override
        public void onUpdate(Object o) {
            NetworkBean networkBean = (NetworkBean) o;
            // The dialog is dismissed before the destroyed check, so it never outlives the
            // request.
            ProgressDialogFragment.dismissProgress();
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            // A null networkBean shows nothing and schedules no restart, so the scanner stays
            // stopped.
            if (networkBean != null) {
                EpaScanModel model = new EpaScanModel(networkBean.result);
                if ("0000".equals(model.responseCode)) {
                    if ("true".equals(model.status)) {
                        // status "true" opens the link directly. Otherwise the user confirms it in
                        // a dialog.
                        PageRouterProxy.getInstance().gotoPageRouter(getActivity(), url, null);
                        finishActivity();
                    } else if (url.startsWith("http")) {
                        showUrlDialog(url, new OpenUrlDialogListener(url));
                    } else {
                        showOkDialog(url, new RestartScanDialogListener());
                    }
                } else {
                    ToastUtil.showMessage(model.result);
                    if (scanManager != null) {
                        // Any responseCode other than "0000" shows model.result and restarts the
                        // scan view with a delay of 2000, where other paths in this class use 0.
                        scanManager.restartScanView(2000);
                    }
                }
            }
        }
    }

    /**
     * Routes the scan-code response. "0000" branches on the service name; other codes show
     * dialogs.
     */
    class ScanCodeResponseListener implements NetDataListener {
        final ScanCodeHandler scanCodeHandler = ScanCodeHandler.this;

        ScanCodeResponseListener() {
        }

        @Override
        public void onUpdate(Object data) {
            NetworkBean networkBean = (NetworkBean) data;
            ProgressDialogFragment.dismissProgress();
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }

            if (networkBean != null) {
                ScanCodeModel scanCodeModel = new ScanCodeModel(networkBean.result);
                LogUtils.d("ScanResult", new StringBuilder("ScanCode: ").append(networkBean.result).toString());
                if ("0000".equals(scanCodeModel.getResponseCode())) {   // 报文解析正确
                    // The pre-pay check below runs first. For the listed services, a user who is
                    // neither authenticated nor already validated is sent to verification, so
                    // later branches for those services run only after authentication or
                    // validation.
                    LogUtils.e("ScanResult", new StringBuilder("scancode transfer").append(scanCodeModel.getService()).toString());
                    //预支付校验
                    if (("createTransferQRCode".equals(scanCodeModel.getService())
                            || "qrpay".equals(scanCodeModel.getService())
                            || "qrpospay".equals(scanCodeModel.getService())
                            || "scanOpenFacepay".equals(scanCodeModel.getService())
                            || "walletPayQRcodeService".equals(scanCodeModel.getService())
                            || "qrPayById".equals(scanCodeModel.getService())
                            || "mcCode".equals(scanCodeModel.getService())
                            || "makeCollectionCode".equals(scanCodeModel.getService())
                            || "unionpayQRCodeUrl".equals(scanCodeModel.getService()))
                            && !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus()
                            && !"1".equals(scanCodeModel.getHasValidate())) {

                        //点击验证后处理
                        SdkPayHelper.setDialogClickListener(new View.OnClickListener() {
                            // Dismissing the verification hint restarts the scanner immediately.
                            @Override
                            public void onClick(View view) {
                                if (scanManager != null) {
                                    scanManager.restartScanView(0);
                                }
                                HintDialogFragment.dismissHint();
                            }
                        });
                        SdkPayHelper.startPageOrVerify(getActivity(), ScanActivity.class.getName(), "pay_code");

                    } else if ("qrpay".equals(scanCodeModel.getService()) || "qrpospay".equals(scanCodeModel.getService())) {
                        // These are stored for navigateAfterPay, but this branch only shows the
                        // unsupported tip. It starts no payment and does not restart the scanner.
                        payOrderId = scanCodeModel.getPayOrderId();
                        service = scanCodeModel.getService();
                        orderNo = scanCodeModel.getOrderNo();
                        ToastUtil.showMessage(ResUtil.getString(EpaScanApplication.getInstance().getContext(), R.string.epasc_paysdk_1_0_unsupport_tip));
                    } else if ("qrPayById".equals(scanCodeModel.getService())) {
                        payOrderId = scanCodeModel.getPayOrderId();
                        service = scanCodeModel.getService();
                        // On a cashier update the presenter is told scanning stopped and message 1
                        // is posted, so navigateAfterPay runs on the main looper with service
                        // "qrPayById".
                        SdkPayHelper.pay2(payOrderId, new CashierUpdateListener() {
                            @Override
                            public void onUpdate() {
                                presenter.onScanStatusChanged(false);
                                handler.sendEmptyMessage(1);
                            }
                        }, new PayFailureHandler(this), getActivity(), "payOrderId");
                    } else if ("walletPayQRcodeService".equals(scanCodeModel.getService())) {
                        // Rental orders are checked before isSupportRxd, so a rental order goes to
                        // the rental page even when it also supports rxd.
                        if (scanCodeModel.isRentalOrder()) {
                            // Kept in a field because onMessage and handler message 2 read it
                            // later.
                            merchantOrderId = scanCodeModel.getMerchantOrderId();
                            Bundle data2 = new Bundle();
                            data2.putString("rxdInfo", scanCodeModel.getRxdInfo());
                            data2.putString("orderamt", scanCodeModel.getOrderAmount());
                            data2.putString("merchantOrderId", merchantOrderId);
                            data2.putString("orderFlag", scanCodeModel.getOrderFlag());
                            data2.putBoolean("isRentalError", scanCodeModel.isRentalError());
                            data2.putString("rentalErrorMsg", scanCodeModel.getRentalErrorMsg());
                            data2.putString("rentalErrorCode", scanCodeModel.getRentalErrorCode());
                            if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                                EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_PHONE_RENTAL, data2);
                            }
                            finishActivity();

                        } else if (scanCodeModel.isSupportRxd()) {
                            merchantOrderId = scanCodeModel.getMerchantOrderId();
                            String orderAmount = scanCodeModel.getOrderAmount();
                            Bundle data2 = new Bundle();
                            data2.putString("rxdInfo", scanCodeModel.getRxdInfo());
                            data2.putString("merchantOrderId", merchantOrderId);
                            data2.putString("orderFlag", scanCodeModel.getOrderFlag());
                            data2.putString("orderamt", orderAmount);
                            if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                                EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_RXD_PAY, data2);
                            }
                            finishActivity();

                        } else {    //sdk支付
                            // Orders that are neither rental nor rxd go straight to SDK payment
                            // under the key "merchantOrderIds".
                            merchantOrderId = scanCodeModel.getMerchantOrderId();
                            SdkPayHelper.pay2(merchantOrderId, new ScanRetryHandler(this), new PaymentCallbackHandler(this), getActivity(), "merchantOrderIds");

                        }
                    } else if ("mcCode".equals(scanCodeModel.getService())) {//商户码显示
                        Bundle data1 = new Bundle();
                        data1.putSerializable("merchantData", scanCodeModel);
                        if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                            EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_MERCHANT_QRCODE, data1);
                        }
                        finishActivity();
                    } else if ("makeCollectionCode".equals(scanCodeModel.getService()) || "createTransferQRCode".equals(scanCodeModel.getService())) {

                        String alias = scanCodeModel.getAlias();
                        String accountFreezeStatus = scanCodeModel.getAccountFreezeStatus();
                        String receUserType = scanCodeModel.getReceUserType();
                        String accountNo = scanCodeModel.getAccountNo();
                        // The own-account checks run before the frozen check. The alias is
                        // compared with the logon id first, then accountNo with the account
                        // number. An empty value skips its test.
                        if (!StringUtil.isEmptyOrNull(alias) && alias.equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId())) {

                            handleQrCode(ResUtil.getString(EpaScanApplication.getInstance().getContext(), R.string.epasc_transfer_efubao_self));
                        } else if (!StringUtil.isEmptyOrNull(accountNo) && accountNo.equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo())) {

                            handleQrCode(ResUtil.getString(EpaScanApplication.getInstance().getContext(), R.string.epasc_transfer_efubao_self));
                        } else if ("P".equals(receUserType) && "1".equals(accountFreezeStatus)) {

                            handleQrCode(ResUtil.getString(EpaScanApplication.getInstance().getContext(), R.string.epasc_transfer_efubao_freezon));
                        } else {
                            String name = scanCodeModel.getName();
                            String userIconURL = scanCodeModel.getUserIconURL();
                            String amount = scanCodeModel.getAmount();
                            String remark = scanCodeModel.getRemark();
                            String payingNo = scanCodeModel.getPayingNo();
                            Bundle data1 = new Bundle();
                            data1.putString("accountNo", accountNo);
                            data1.putString("loginId", alias);
                            data1.putString("name", name);
                            // authFlag is sent only for receUserType "P".
                            if ("P".equals(receUserType)) {

                                data1.putString("authFlag", scanCodeModel.getAuthFlag());
                            }
                            data1.putString("userIconUrl", userIconURL);
                            data1.putString("amount", amount);
                            data1.putString("remark", remark);
                            data1.putString("payingNo", payingNo);
                            data1.putString("receUserType", receUserType);
                            data1.putString("goodsType", scanCodeModel.getGoodsType());
                            if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                                EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_COLLECT_MONEY_PAY, data1);
                            }
                            finishActivity();
                        }
                    } else if ("goToHome".equals(scanCodeModel.getService())) {
                        finishActivity();
                    } else if ("advancedRealauthQRCode".equals(scanCodeModel.getService())) { // 预实名认证二维码
                        // Here the activity is finished before navigating, unlike in the other
                        // branches.
                        finishActivity();
                        if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                            EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_GO_ADVANCE, null);
                        }
                    } else if ("scanOpenFacepay".equals(scanCodeModel.getService())) {
                        Bundle data1 = new Bundle();
                        data1.putString("tunnel_date", scanCodeModel.getTunneldate());
                        data1.putString("store_code", scanCodeModel.getStorCode());
                        // 已校验则直接进入开通页面，否则先弹出验证提示
                        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus() || "1".equals(scanCodeModel.getHasValidate())) {
                            if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                                EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_OPEN_FACE_PAY, data1);
                            }
                            finishActivity();
                        } else {
                            FragmentActivity fragmentActivity = getActivity();
                            HintDialogFragment.showHintDialog(fragmentActivity.getSupportFragmentManager(), false,
                                    new OpenFacePayClickListener(this, fragmentActivity, data1), new RestartScanClickListener(this));
                        }
                    } else if ("unionpayQRCodeUrl".equals(scanCodeModel.getService())) {
                        // Stored so that navigateAfterPay routes a completed union pay to the
                        // bills main page.
                        service = scanCodeModel.getService();
                        //sdk支付
                        SdkPayHelper.pay2(scanCodeModel.getData(), new ScanResumeHandler(this), new PayErrorCallback(this), getActivity(), "unionPayQRCode");
                    } else {
                        LogUtils.d("ScanResult", "other code");
                        // This local shadows the orderNo field and holds the raw code content.
                        String orderNo = scanCodeModel.getData();
                        if (TextUtils.isEmpty(orderNo)) {
                            handleQrCode("\u975e\u661f\u8fb0\u4e8c\u7ef4\u7801\u62a5\u6587\u5185\u5bb9\u89e3\u6790\u5931\u8d25");
                        } else {
                            try {
                                // A mini-program router url is opened and the method returns. If
                                // this check throws, the content falls through to handleQrCode.
                                boolean isRouteUrl = PageRouterProxy.isMiniProgramPageRouterUrl(orderNo);
                                if (isRouteUrl) {
                                    PageRouterProxy.getInstance().gotoPageRouter(activity2, orderNo, new PageRouterProxy.PageRouterResultListener() {
                                        @Override
                                        public void callBack(PageRouterProxy.PageRouterResult pageRouterResult, ICallBack iCallBack) {
                                            LogUtils.i("ScanResult", new StringBuilder("pageRouterResult:").append(pageRouterResult == null ? "null" : pageRouterResult.getResult()).toString());
                                        }
                                    });
                                    return;
                                }
                            } catch (Exception e) {
                                LogUtils.logException(e);
                            }
                            // Content starting with "http" goes through white-list validation;
                            // anything else is shown as dialog text.
                            handleQrCode(orderNo);
                        }
                    }
                } else if ("9999".equals(scanCodeModel.getResponseCode())) {
                    showOkDialog("\u672a\u77e5\u9519\u8bef", new RestartScanDialogListener());
                } else if ("0022".equals(scanCodeModel.getResponseCode())) {
                    showKnownDialog("\u8be5\u6536\u6b3e\u7801\u5df2\u505c\u7528\uff0c\u8bf7\u8054\u7cfb\u5546\u5bb6\uff01", new CancelDialogListener());
                } else if ("E015".equals(scanCodeModel.getResponseCode())) {
                    showOkDialog("\u4e8c\u7ef4\u7801\u8d85\u65f6\n\n\u8bf7\u5237\u65b0\u4e8c\u7ef4\u7801\uff0c\u91cd\u65b0\u626b\u63cf", new RestartScanDialogListener());
                } else if ("E016".equals(scanCodeModel.getResponseCode())) {
                    showOkDialog("\u76ee\u524d\u4ec5\u652f\u6301\u4e3a\u81ea\u5df1\u7684\u4ea4\u6613\u4f7f\u7528\u626b\u7801\u652f\u4ed8", new RestartScanDialogListener());
                } else if ("E017".equals(scanCodeModel.getResponseCode())) {
                    showOkDialog("\u8be5\u7b14\u8ba2\u5355\u5df2\u652f\u4ed8\uff0c\u8bf7\u52ff\u91cd\u590d\u652f\u4ed8", new RestartScanDialogListener());
                } else if ("E018".equals(scanCodeModel.getResponseCode())) {
                    showOkDialog("\u975e\u5b9e\u7269\u7c7b\u5546\u54c1\u8ba2\u5355\u4e0d\u80fd\u8fdb\u884c\u626b\u7801\u652f\u4ed8", new RestartScanDialogListener());
                } else if ("RD01".equals(scanCodeModel.getResponseCode())) {
                    // The left button only dismisses. The right button clears to the logon page
                    // with "home" set to true and finishes. Dismissing the dialog restarts the
                    // scanner.
                    showCancelDialog("\u60a8\u5df2\u767b\u5f55\u7684PC\u8d26\u6237\u4e0eAPP\u8d26\u6237\u4e0d\u4e00\u81f4\n\u8bf7\u5207\u6362\u8d26\u53f7", new DialogListener() {
                        @Override
                        public void leftBtnListener() {
                            CustomDialogFragment.newInstance().dismissAllowingStateLoss();
                        }

                        @Override
                        public void rightListener() {
                            LogUtils.i("tester", "stopReceiverChatServerMsg");
                            Bundle parameter = new Bundle();
                            parameter.putBoolean("home", true);
                            if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                                EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_CLEARR_TO_LOGONMAIN, parameter);
                            }
                            finishActivity();
                            HintDialogFragment.dismissHint();
                        }

                        @Override
                        public void dismissListener() {
                            if (scanManager != null) {
                                scanManager.restartScanView(0);
                            }
                        }
                    });
                } else if ("7852".equals(scanCodeModel.getResponseCode())) {
                    showDialog(null, "\u8be5\u7801\u4ec5\u4f9b\u4ed8\u6b3e\u7ed9\u5546\u5bb6\u4f7f\u7528\uff0c\u5982\u9700\u5411TA\u4eba\u4ed8\u6b3e\uff0c\u8bf7\u4f7f\u7528\u6536\u6b3e\u7801",
                            "\u77e5\u9053\u4e86", null, new RestartScanDialogListener());
                } else {
                    // An unrecognised code with a null message shows nothing and leaves the
                    // scanner stopped.
                    if (scanCodeModel.getResponseMsg() != null) {
                        showOkDialog(scanCodeModel.getResponseMsg() + "(" + scanCodeModel.getResponseCode() + ")", new RestartScanDialogListener());
                    }
                }
            } else {
                // 当有网络结果为空的情况才去重启扫描
                if (DeviceInfoUtil.isHaveInternet(EpaScanApplication.getInstance().getContext())) {
                    // Without a network connection the scanner stays stopped.
                    scanManager.restartScanView(0);
                }
                LogUtils.d("ScanResult", "scan code  responese  null");
            }
        }
    }
}
