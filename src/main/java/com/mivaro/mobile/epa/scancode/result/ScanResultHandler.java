package com.mivaro.mobile.epa.scancode.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.zxing.client.result.ParsedResult;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthActivityLauncher;
import com.mivaro.mobile.epa.billpay.RxdInfo;
import com.mivaro.mobile.epa.cardpay.deditcard.TransferQRCodeActivity;
import com.mivaro.mobile.epa.transfermanager.ui.scan.collect.CollectMoneyPayActivity;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.facepay.activity.OpenFacePayActivity;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.lifepayment.LifePaymentSource;
import com.mivaro.mobile.epa.merchant.MerchantActivity;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.paymentcode.message.MessageDispatcher;
import com.mivaro.mobile.epa.paymentcode.message.MessageHandler;
import com.mivaro.mobile.epa.paymentcode.paysuccess.PaySuccessController;
import com.mivaro.mobile.epa.raffle.RaffleResultActivity;
import com.mivaro.mobile.epa.raffle.RechargeNetHelper;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.coupon.CouponResponse;
import com.mivaro.mobile.epa.order.OrderResponse;
import com.mivaro.mobile.epa.scancode.CaptureActivity;
import com.mivaro.mobile.epa.scancode.CaptureController;
import com.mivaro.mobile.epa.scancode.qrcode.QrCodeFetcher;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.epascan.pay.SdkPayHelper;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.epa.waywardloanpay.phonerental.PhoneRentalActivity;
import com.mivaro.mobile.epa.waywardloanpay.rxdcashier.WayWardLoanPayActivity;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.ProgressDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes a scanned code by the "service" the server returns for it. It also runs the follow-up
 * steps after payment: the raffle, the order query and the bill detail. The fields below hold
 * per-scan state between those steps.
 */
public class ScanResultHandler extends ResultHandler implements MessageHandler {
    /**
     * Field initializers run after the super constructor, so getActivity() already returns the
     * activity passed to it. This must stay above "handler", which reads it during construction.
     */
    FragmentActivity activity3 = (FragmentActivity) getActivity();
    private String service = null;
    private String payOrderId = null;
    private String posOrderNo = null;
    private String merchantOrderId = null;
    /**
     * Bound to the activity's main looper, so every branch runs on the UI thread. Message 1 is
     * sent by UpdateListener once a qrPayById payment finishes. Message 2 queries using
     * merchantOrderId, which is only set in the walletPayQRcodeService branch.
     */
    Handler handler = new Handler(activity3.getMainLooper()) {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    ProgressDialogManager.getInstance().showProgress(activity3);
                    break;
                case 1:
                    showRaffle();
                    break;
                case 2:
                    queryPayOrder(merchantOrderId);
                    break;
                default:
            }
        }
    };

    public ScanResultHandler(Activity activity, CaptureController scanManager, ParsedResult result) {
        super(activity, result);
        this.scanManager = scanManager;
    }

    private void logScanVersion() {
        EpaLogger.log("PaySDKOne", "EpaResultHandler扫码调用1.0版本支付");
    }

    /**
     * Only qrpay/qrPayById (bill list) and qrpospay (POS success screen) navigate. Any other
     * service starts nothing, and callers still finish the activity.
     */
    final void navigateByService() {
        Intent intent = new Intent();
        if ("qrpay".equals(service) || "qrPayById".equals(service)) {
            intent.setClass(activity3, MyBillsMainActivity.class);
            intent.putExtra(LifePaymentSource.class.getSimpleName(), "QRCode_Pay");
            activity3.startActivity(intent);
        } else if ("qrpospay".equals(service)) {
            intent.setClass(activity3, POSPaySuccessActivity.class);
            // POSPaySuccessActivity hands this extra to its fragment as an argument.
            intent.putExtra("outOrderNo", posOrderNo);
            activity3.startActivity(intent);
        }
    }

    /**
     * Replaces the scan screen with the bill detail for this merchant order.
     */
    private void openBillDetail(String merchantOrderId) {
        Intent intent = new Intent(getActivity(), MyBillsDetailActivity.class);
        BillDetail billDetail = new BillDetail();
        billDetail.setOrderNo(merchantOrderId);
        billDetail.setBillType(7);
        intent.putExtra("bill", billDetail);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * The result comes back through handle(), because this handler is passed as the listener.
     */
    private void queryPayOrder(String payId) {
        ProgressDialogManager.getInstance().showProgressDialog(getActivity(), -1, false);
        PaySuccessController.getInstance().startQuery(payId, this, true);
    }

    /**
     * Receives the order query result. Codes 38 and 39 lead to an H5 page or the bill detail;
     * other codes are ignored.
     */
    @Override
    public void handle(Message message) {
        // Unregistered before the guards below, so a dropped message still ends the listening.
        MessageDispatcher.getInstance().removeListener(this);
        if (message == null) return;
        if (activity3 == null) return;
        if (activity3.isFinishing()) return;
        switch (message.what) {
            case 38:
                String result = (String) message.obj;
                try {
                    JSONObject content = new JSONObject(result);
                    // Only state "1" opens the H5 page. Any other state falls back to the bill
                    // detail.
                    if (content.getString("state").equals("1")) {
                        // Parameters are added with "?", so the returned url is taken to carry no
                        // query string. Example: "u" becomes
                        // "u?channelCode=01&acqId=<merchantOrderId>&acqType=01".
                        String mUrl = content.getString("url") + "?channelCode=01&acqId=" + merchantOrderId + "&acqType=01";
                        Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", mUrl);
                        bundle.putBoolean("cache", true);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    } else {
                        openBillDetail(merchantOrderId);
                    }
                } catch (JSONException e) {
                }

                break;
            case 39:
                openBillDetail(merchantOrderId);
                break;
        }
    }

    /**
     * 处理非本平台二维码
     */
    public void handleScanContent(String scanContent) {

        // Null or empty content shows nothing.
        if (TextUtils.isEmpty(scanContent)) return;

        // Also matches "https". A link is opened only after the white-link check in CheckCallback.
        // Any other text is shown as a message.
        if (scanContent.startsWith("http")) {
            ProgressDialogFragment.show(activity3.getSupportFragmentManager());
            CheckCallback checkCallback = new CheckCallback(scanContent);
            QrCodeFetcher qrCodeFetcher = new QrCodeFetcher();
            qrCodeFetcher.setResultCallback(checkCallback);
            qrCodeFetcher.validateWhiteLink(scanContent);
        } else {
            showMessageDialog(scanContent, new PreviewRestartDialogListener());
        }
    }

    /**
     * Needs payOrderId from the qrpay, qrpospay or qrPayById branch. The result goes to
     * RaffleCallback.
     */
    public void showRaffle() {

        RechargeNetHelper couponHelper = new RechargeNetHelper();
        couponHelper.setCouponListener(new RaffleCallback(this));
        couponHelper.grabCoupon(payOrderId);
    }

    /**
     * Sends the given text for resolution. checkScanResult below sends the parsed result's text
     * instead.
     */
    public void checkScanCode(String result) {
        ProgressDialogFragment.show(activity3.getSupportFragmentManager());
        QrResultCallback qrResultCallback = new QrResultCallback(this);
        QrCodeFetcher qrCodeFetcher = new QrCodeFetcher();
        qrCodeFetcher.setSuccessCallback(qrResultCallback);
        qrCodeFetcher.requestQrCode(result);
    }

    public void checkScanResult() {
        ProgressDialogFragment.show(activity3.getSupportFragmentManager());
        QrResultCallback qrResultCallback = new QrResultCallback(this);
        QrCodeFetcher qrCodeFetcher = new QrCodeFetcher();
        qrCodeFetcher.setSuccessCallback(qrResultCallback);
        qrCodeFetcher.requestQrCode(getParsedResult().toString());
    }

    /**
     * Result of the white-link check for a scanned http url.
     */
    private class CheckCallback implements UpdateCallback {

        private String url;

        public CheckCallback(String url) {
            this.url = url;
        }

        @Override
        public void onUpdate(Object response) {

            ApiResponse qrResultResponse = (ApiResponse) response;
            // Dismissed before the guards so the progress dialog never outlives the request.
            ProgressDialogFragment.dismissProgress();

            if (CommonUtils2.isActivityGone(activity3) || qrResultResponse == null) {
                return;
            }
            // A link opens in the web view only when both the code is "0000" and isSuccess is
            // "true". A "0000" reply without success asks the user about the url. Other codes only
            // toast the server text.
            if ("0000".equals(qrResultResponse.getResponseCode())) {
                if ("true".equals(qrResultResponse.getIsSuccess())) {
                    Intent intent = new Intent(activity3, H5UCBaseActivity.class);
                    intent.putExtra("url", url);
                    activity3.startActivity(intent);
                    activity3.finish();
                } else {
                    if (url.startsWith("http")) {
                        showUrlDialog(url, new OpenUrlDialogListener(url));
                    } else {
                        showMessageDialog(url, new PreviewRestartDialogListener());
                    }
                }
            } else {
                ToastUtil.showMessage(qrResultResponse.getParamResult());
            }
        }
    }

    /**
     * Handles the server's resolution of a scanned code. It first branches on the response code,
     * then on the service.
     */
    class QrResultCallback implements UpdateCallback {
        final ScanResultHandler scanResultHandler;

        QrResultCallback(ScanResultHandler scanResultHandler) {
            this.scanResultHandler = scanResultHandler;
        }

        @Override
        public void onUpdate(Object response) {

            ApiResponse qrResultResponse = (ApiResponse) response;
            ProgressDialogFragment.dismissProgress();

            if (CommonUtils2.isActivityGone(activity3)) {
                return;
            }
            // A null response restarts the camera preview at once (delay 0), as the final else
            // shows.
            if (qrResultResponse != null) {
                OrderResponse data = (OrderResponse) qrResultResponse.getData();
                StringBuilder response1 = new StringBuilder();
                // Built but not read later in this method.
                response1.append("").append(qrResultResponse.getJSONObjectData());
                if ("0000".equals(data.getResponseCode())) {
                    StringBuilder s = new StringBuilder();
                    s.append("scancode transfer").append(data.getService());
                    // These payment and transfer services need real-name auth first.
                    // makeCollectionCode is not listed. scanOpenFacepay checks auth in its own
                    // branch.
                    if ("createTransferQRCode".equals(data.getService())
                            || "qrpay".equals(data.getService())
                            || "qrpospay".equals(data.getService())
                            || "walletPayQRcodeService".equals(data.getService())
                            || "mcCode".equals(data.getService())
                            || "qrPayById".equals(data.getService())) {
                        if (!((ExchangeRmdNumBean) RandomPassManager
                                .getCurrentInfo()).isAuthStatus()) {
                            // Set before the auth jump, so dismissing the auth prompt restarts the
                            // preview.
                            SdkPayHelper.setDialogClickListener(new RestartPreviewClickListener(
                                    this));
                            SdkPayHelper.startPageOrVerify((FragmentActivity) getActivity(),
                                    CaptureActivity.class.getSimpleName(), "pay_code");
                            // Stops here; the scanned code is not processed after the auth jump.
                            return;
                        }
                    }
                    if ("createTransferQRCode".equals(data.getService())) {
                        String loginIdNo = data.getAlias();
                        String accountFreezeStatus = data.getAccountFreezeStatus();
                        // Paying your own code shows a message and does not open the transfer
                        // screen. The self check runs before the frozen check.
                        if (loginIdNo.equals(((ExchangeRmdNumBean)
                                RandomPassManager.getCurrentInfo()).getLogonId())) {
                            handleScanContent(CommonUtils2
                                    .getAppStringById(R.string.transfer_efubao_self));
                        } else if (accountFreezeStatus.equals("1")) {
                            handleScanContent(CommonUtils2
                                    .getAppStringById(R.string.transfer_efubao_freezon));
                        } else {
                            String name = data.getAccountNo();
                            String nickName = data.getName();
                            String authFlag = data.getAuthFlag();
                            String userIconUrl = data.getUserIconUrl();

                            Bundle bundle = new Bundle();
                            bundle.putString("accountNo", name);
                            bundle.putString("loginId", loginIdNo);
                            bundle.putString("name", nickName);
                            bundle.putString("authFlag", authFlag);
                            bundle.putString("userIconUrl", userIconUrl);
                            // Forwarded from the scan activity's launch intent. That intent must
                            // carry extras, or this line fails.
                            bundle.putString("ACTIVITY_NAME_KEY",
                                    activity3.getIntent().getExtras().getString("ACTIVITY_NAME_KEY"));
                            Intent intent = new Intent(activity3, TransferQRCodeActivity.class);
                            intent.putExtras(bundle);

                            activity3.startActivity(intent);
                            activity3.finish();
                        }
                    } else if ("qrpay".equals(data.getService())
                            || "qrpospay".equals(data.getService())) {
                        // Only stores the order state. No screen opens in this branch.
                        payOrderId = data.getPayOrderId();
                        service = data.getService();
                        posOrderNo  =  data.getOutOrderNo();
                        logScanVersion();

                    } else if ("qrPayById".equals(data.getService())) {
                        payOrderId = data.getPayOrderId();
                        service = data.getService();
                        // On completion UpdateListener sends message 1, which runs showRaffle for
                        // this payOrderId.
                        PaymentLauncher.payByOrderIds(payOrderId, new UpdateListener(this),
                                new PaymentErrorCallback(this),
                                activity3, "payOrderId");
                    } else if ("walletPayQRcodeService".equals(data.getService())) {
                        // Check order matters: phone rental is tested first, then support for
                        // payment by the Rxd loan. Only if neither applies does it go to the
                        // normal cashier with merchantOrderId.
                        if (data.isNoMobileRent()) {
                            merchantOrderId = data.getMerchantOrderId();
                            RxdInfo rxdInfo = data.getRxdInfo();
                            String amount = data.getOrderAmount();
                            Intent intent = new Intent(activity3, PhoneRentalActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("rxdInfo", rxdInfo);
                            bundle.putString("orderamt", amount);
                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("orderFlag", data.getOrderFlag());
                            bundle.putBoolean("isRentalError", data.isNoMobileRent());
                            bundle.putString("rentalErrorMsg", data.getNoMobileRentNote());
                            bundle.putString("rentalErrorCode", data.getNoMobileRentCode());
                            intent.putExtras(bundle);
                            activity3.startActivity(intent);
                            activity3.finish();
                        } else if (data.isSupportRxd()) {
                            merchantOrderId = data.getMerchantOrderId();
                            String amount = data.getOrderAmount();
                            RxdInfo rxdInfo = data.getRxdInfo();
                            Intent intent = new Intent(activity3, WayWardLoanPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("orderFlag", data.getOrderFlag());
                            bundle.putString("orderamt", amount);
                            bundle.putSerializable("rxdInfo", rxdInfo);
                            intent.putExtras(bundle);
                            activity3.startActivity(intent);
                            activity3.finish();
                        } else {
                            merchantOrderId = data.getMerchantOrderId();
                            PaymentLauncher.payByOrderIds(merchantOrderId,
                                    new UpdateHandlerCallback(this),
                                    new PaymentFailureCallback(this),
                                    activity3, "merchantOrderIds");
                        }
                    } else if ("mcCode".equals(data.getService())) {
                        Intent intent = new Intent(activity3, MerchantActivity.class);
                        intent.putExtra("merchantData", data);
                        activity3.startActivity(intent);
                        activity3.finish();
                    } else if ("makeCollectionCode".equals(data.getService())) {
                        String loginIdNo = data.getAlias();
                        String accountFreezeStatus = data.getAccountFreezeStatus();
                        String receUserType = data.getReceUserType();
                        if (loginIdNo.equals(((ExchangeRmdNumBean) RandomPassManager
                                .getCurrentInfo()).getLogonId())) {
                            handleScanContent(CommonUtils2
                                    .getAppStringById(R.string.transfer_efubao_self));
                        } else if (data.getAccountNo().equals(((ExchangeRmdNumBean)
                                RandomPassManager.getCurrentInfo()).getAccountNo())) {
                            handleScanContent(CommonUtils2
                                    .getAppStringById(R.string.transfer_efubao_self));
                        } else if (receUserType.equals("P") && accountFreezeStatus.equals("1")) {
                            handleScanContent(CommonUtils2
                                    .getAppStringById(R.string.transfer_efubao_freezon));
                        } else {
                            String name = data.getAccountNo();
                            String nickName = data.getName();
                            String userIconUrl = data.getUserIconUrl();
                            String amount = data.getAmount();
                            String remark = data.getRemark();
                            String payingNo = data.getPayingNo();

                            Bundle bundle = new Bundle();
                            bundle.putString("accountNo", name);
                            bundle.putString("loginId", loginIdNo);
                            bundle.putString("name", nickName);
                            if (receUserType.equals("P")) {
                                String authFlag = data.getAuthFlag();
                                bundle.putString("authFlag", authFlag);
                            }
                            bundle.putString("userIconUrl", userIconUrl);
                            bundle.putString("amount", amount);
                            bundle.putString("remark", remark);
                            bundle.putString("payingNo", payingNo);
                            bundle.putString("receUserType", receUserType);
                            bundle.putString("ACTIVITY_NAME_KEY",
                                    activity3.getIntent().getExtras().getString("ACTIVITY_NAME_KEY"));
                            Intent intent = new Intent(activity3, CollectMoneyPayActivity.class);
                            intent.putExtras(bundle);

                            activity3.startActivity(intent);
                            activity3.finish();
                        }
                    } else if ("goToHome".equals(data.getService())) {
                        activity3.finish();
                    } else if ("advancedRealauthQRCode".equals(data.getService())) {
                        // finish() only schedules the close, so activity3 is still usable to
                        // launch auth on the next line.
                        activity3.finish();
                        new AuthActivityLauncher(activity3);
                    }
                    // 扫码开通扫脸支付
                    else if ("scanOpenFacepay".equals(data.getService())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tunneldate", data.getTunnelDate());
                        bundle.putString("storCode", data.getStorCode());
                        //没有认证
                        if (!((ExchangeRmdNumBean)
                                RandomPassManager.getCurrentInfo()).isAuthStatus()) {
                            SdkPayHelper.setDialogClickListener(new RestartPreviewClickListener2(this));
                            SdkPayHelper.startPageOrVerify(
                                    (FragmentActivity) getActivity(),
                                    OpenFacePayActivity.class.getName(),
                                    bundle,
                                    "pay_code");
                        } else {
                            Intent intent = new Intent(activity3, OpenFacePayActivity.class);
                            intent.putExtras(bundle);

                            activity3.startActivity(intent);
                            activity3.finish();
                        }
                    } else if (TextUtils.isEmpty(data.getData())) {
                        handleScanContent("非星云二维码报文内容解析失败");
                    } else {
                        handleScanContent(data.getData());
                    }
                } else if ("9999".equals(data.getResponseCode())) {
                    showMessageDialog("未知错误", new PreviewRestartDialogListener());
                } else if ("0022".equals(data.getResponseCode())) {
                    String responseMsg = TextUtils.isEmpty(data.getResponseMsg()) ?
                            "该收款码已停用，请联系商家！" : data.getResponseMsg();
                    showKnownDialog(responseMsg, new LeftFinishDialogListener());
                } else if ("E015".equals(data.getResponseCode())) {
                    showMessageDialog("二维码超时\n\n请刷新二维码，重新扫描", new PreviewRestartDialogListener());
                } else if ("E016".equals(data.getResponseCode())) {
                    showMessageDialog("目前仅支持为自己的交易使用扫码支付", new PreviewRestartDialogListener());
                } else if ("E017".equals(data.getResponseCode())) {
                    showMessageDialog("该笔订单已支付，请勿重复支付", new PreviewRestartDialogListener());
                } else if ("E018".equals(data.getResponseCode())) {
                    showMessageDialog("非实物类商品订单不能进行扫码支付", new PreviewRestartDialogListener());
                } else if ("RD01".equals(data.getResponseCode())) {
                    String responseMsg = TextUtils.isEmpty(data.getResponseMsg()) ? "您已登录的PC账户与APP账户不一致\n请切换账号" : data.getResponseMsg();
                    showConfirmDialog(responseMsg, new AccountDiffDialogListener(this));
                } else if ("7852".equals(data.getResponseCode())) {
                    String responseMsg = TextUtils.isEmpty(data.getResponseMsg()) ?
                            "该码仅供付款给商家使用，如需向TA人付款，请使用收款码" : data.getResponseMsg();
                    // Passes null as the title, with "知道了" as the only button.
                    showTitledDialog(null, responseMsg, "知道了", null, new PreviewRestartDialogListener());
                } else if (data.getResponseMsg() != null) {
                    showMessageDialog(data.getResponseMsg() + "(" + data.getResponseCode() + ")",
                            new PreviewRestartDialogListener());
                }
            } else {
                ScanResultHandler.this.scanManager.restartPreviewAfterDelay(0L);
            }
        }
    }

    /**
     * Result of the coupon grab after payment. Every branch ends in a result screen, a dialog, or
     * navigateByService plus finish.
     */
    class RaffleCallback implements UpdateCallback {


        final ScanResultHandler scanResultHandler;

        RaffleCallback(ScanResultHandler scanResultHandler) {
            this.scanResultHandler = scanResultHandler;
        }

        @Override
        public void onUpdate(Object response) {

            CouponResponse couponResponse = (CouponResponse) response;
            // Closes the ProgressDialogManager progress shown for handler message 0.
            ProgressDialogManager.getInstance().dismissProgress();
            if (!CommonUtils2.isActivityGone(activity3)) {
                if ("0000".equals(couponResponse.getErrorCode())) {
                    Intent intent = new Intent();
                    intent.putExtra("errorCode", couponResponse.getErrorCode());
                    intent.putExtra("service", service);
                    intent.putExtra("parValue", couponResponse.getParValue());
                    // outOrderNo is sent only for qrpospay, the only service that sets posOrderNo.
                    if ("qrpospay".equals(service)){
                        intent.putExtra("outOrderNo", posOrderNo);
                    }
                    intent.setClass(activity3, RaffleResultActivity.class);
                    activity3.startActivity(intent);
                    activity3.finish();
                } else if ("7001".equals(couponResponse.getErrorCode())
                        || "7002".equals(couponResponse.getErrorCode())
                        || "7003".equals(couponResponse.getErrorCode())
                        || "7004".equals(couponResponse.getErrorCode())) {
                    Intent intent = new Intent();
                    intent.putExtra("service", service);
                    intent.putExtra("errorCode", couponResponse.getErrorCode());
                    intent.putExtra("msg", couponResponse.getErrorMessage());
                    if ("qrpospay".equals(service)){
                        intent.putExtra("outOrderNo", posOrderNo);
                    }
                    intent.setClass(activity3, RaffleResultActivity.class);
                    activity3.startActivity(intent);
                    activity3.finish();
                } else if (!TextUtils.isEmpty(couponResponse.getErrorMessage())
                        && "6007".equals(couponResponse.getErrorCode())) {
                    showMessageDialog(couponResponse.getErrorMessage(), new RaffleDialogListener(this));
                } else {
                    navigateByService();
                    activity3.finish();
                }
            }
        }
    }
}
