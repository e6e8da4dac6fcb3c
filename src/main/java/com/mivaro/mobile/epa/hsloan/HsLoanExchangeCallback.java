package com.mivaro.mobile.epa.hsloan;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.hsloan.bean.IdentityStatusBean;
import com.mivaro.mobile.epa.hsloan.request.IdentityRequests;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

/**
 * Handles the random-number exchange result. On success it queries identity status to decide
 * whether the flow ends or the loan page opens.
 */
class HsLoanExchangeCallback implements ExchangeRandomNumUtils.ResultCallback {
    @Override
    public void callBack(ExchangeRandomNumUtils.ResultCode resultCode, RandomPassInfo randomPassInfo, String message) {
        // The progress dialog is dismissed first so it closes on every result path.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        switch (resultCode) {
            // Any unlisted result code falls through to FAIL together with FAIL itself.
            case FAIL:
            default:
                callback.onResult(LoanResult.FAIL);
                break;
            case NEED_LOGON:
                callback.onResult(LoanResult.NEED_LOGON);
                break;
            case SUCCESS:
                IdentityRequests identityRequests = new IdentityRequests();
                identityRequests.queryVerifyStatus(new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean networkBean) {
                        // The response can arrive after the activity is gone, so nothing is shown
                        // on a destroyed activity.
                        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                            return;
                        }
                        if ("0000".equals(networkBean.getResponseCode())) {
                            IdentityStatusBean bean = new IdentityStatusBean(networkBean.getResult());
                            // A pending identity change blocks the flow, and the dialog's button
                            // then reports FAIL.
                            if ("1".equals(bean.undoChangeIdInfoFlag)) {
                                CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(), "您有未完成的身份变更申请单，请稍后再试。", "确定", new RetryClickListener(HsLoanExchangeCallback.this), false);
                            } else {
                                // SUCCESS is reported only when both checks pass. Otherwise the
                                // raw result JSON is handed to the loan page.
                                if (EpaCommonUtils.isFieldDOneOther(bean) && "1".equalsIgnoreCase(bean.realityStatus)) {
                                    callback.onResult(LoanResult.SUCCESS);
                                } else {
                                    manager.openHsLoanPage(activity, networkBean.result.toString());
                                }
                            }
                        } else {
                            if ("A501".equals(networkBean.getResponseCode()) || "5015".equals(networkBean.getResponseCode())) {
                                if ("5015".equals(networkBean.getResponseCode())) {
                                    callback.onResult(LoanResult.NEED_LOGON);
                                } else {
                                    manager.openHsLoanPage(activity, networkBean.result.toString());
                                }
                            } else {
                                // Any other response code shows the server message and ends with
                                // FAIL.
                                ToastUtil.showMessage(networkBean.getResponseMsg());
                                callback.onResult(LoanResult.FAIL);
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network errors only show a toast, and the listener is not called on this
                        // path.
                        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
                    }
                });
                break;
        }
    }

    final HsLoanManager manager;
    final Activity activity;
    final LoanResultListener callback;

    HsLoanExchangeCallback(HsLoanManager manager, Activity activity, LoanResultListener callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

}
