package com.mivaro.mobile.epa.ui.mybills.net;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.bill.BillDualPaymentBean;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

/**
 * @Description:手机充值，生活缴费的缴费请求
 */
public class DualPayHandle<T> {

    private Fragment fragment;

    private DualPayObserver dualPayObserver;

    /**
     * @Description: 本次请求的类名
     */
    private String rquestModul;

    public DualNetDataHelper<BillDualPaymentBean> dualPayNetHelper;

    public DualPayHandle(Fragment context) {
        this.fragment = context;
        dualPayObserver = new DualPayObserver();
    }

    /**
     * @Description: 生活缴费等余额支付SDK1.0版本
     */
    private void toSDKPay1(String orderInfo) {
        EpaLogger.log("PaySDKOne", "DualPayHandle缴费调用1.0版本支付");
    }

    /**
     * @Description: 手机充值和生活缴费等余额支付SDK2.0版本
     * @param orderInfo
     */
    private void toSDKPay2(String orderInfo) {
        PaymentLauncher.payFromFragment(orderInfo, new com.mivaro.mobile.epa.utils.cashier.UpdateCallback() {

            @Override
            public void onUpdata() {
                // Result code 2 is set before finishing, so the calling activity receives it.
                fragment.getActivity().setResult(2);
                fragment.getActivity().finish();
            }
        }, null, fragment.getActivity(), fragment);
    }

    /**
     * Shows the progress dialog, then builds the helper named by the bundle's "requestModul" entry
     * by reflection. The helper must be a class in this package that extends DualNetDataHelper and
     * has a no-arg constructor. Any exception is only printed, and no callback follows.
     */
    public void sendPayRequest(Bundle bundle) {
        try {
            //请求前显示dialog
            CrossProgressDialog.show(fragment.getFragmentManager());
            rquestModul = bundle.getString("requestModul");//这里传过来的是类名
            dualPayNetHelper =
                    (DualNetDataHelper) Class.forName("com.mivaro.mobile.epa.ui.mybills.net." + rquestModul).newInstance();
            dualPayNetHelper.dualPaymentRequest(bundle, dualPayObserver, BillDualPaymentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed payment response for whichever helper sendPayRequest built.
     */
    private class DualPayObserver implements UpdateCallback<BillDualPaymentBean> {


        @Override
        public void onUpdate(BillDualPaymentBean data) {
            // Dismissed before any check so the dialog closes on every outcome, a null response
            // included.
            CrossProgressDialog.dismissProgress();
            if (data == null) {
                return;
            }
            if (!TextUtils.isEmpty(data.getIs_success())) {
                if (data.getIs_success().equals("T")) {
                    // Only LifeDualPayNet and PhoneDualPayNet go to the 2.0 cashier; any other
                    // module name takes the 1.0 path. rquestModul is set in sendPayRequest, so it
                    // names the helper that answered.
                    if (LifeDualPayNet.class.getSimpleName().equals(rquestModul) || PhoneDualPayNet.class.getSimpleName().equals(rquestModul)) {
                        toSDKPay2(data.getResponse().getOrder_info());
                    } else {
                        toSDKPay1(data.getResponse().getOrder_info());
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getDesc())) {
                        ToastUtil.showMessage(data.getDesc());
                    }
                }
            } else {
                // When is_success is empty, only status "F" shows a toast, using desc or the
                // default text. Any other status stays silent.
                if (!TextUtils.isEmpty(data.getStatus()) && data.getStatus().equals("F")) {
                    String erStr = "缴费请求失败，请稍后重试";
                    if (!TextUtils.isEmpty(data.getDesc())) {
                        erStr = data.getDesc();
                    }
                    ToastUtil.showMessage(erStr);
                }
            }
        }
    }
}
