/*
 * Loads installment options for the selected pay channel, then either opens the installment picker
 * page or reports the option matching the current installment count. setup must run first: it
 * stores the activity, sheet, cashier data, channel index and current selection, and copies the
 * order ids. Each load call shows a loading dialog, builds request parameters from the order and
 * the channel, and sends the request under one of two action codes. The response reaches one of
 * the two inner callbacks. Each dismisses the dialog, drops the result if the UI is detached, and
 * otherwise opens the page, notifies the listener, or shows a toast.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.InstallmentFragment;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

import java.util.ArrayList;

public class InstallmentLoader {

    /**
     * Each load call replaces this with a new request object, so only the latest request is held.
     */
    protected CashierRequest<InstallmentDetail> detailRequest;

    /**
     * Created on first successful load and reused after that. The detail callback clears and
     * refills it, and the same list is then passed to the picker page.
     */
    protected ArrayList<InstallmentItem> installments;

    private String[] merchantOrderIds;

    private String payOrderId;

    /**
     * Installment count stored as a string. setup overwrites the default "1" with the caller's
     * selection, which may be null or empty.
     */
    protected String installmentNumber = "1";

    /**
     * Index of the item whose count equals installmentNumber. It keeps its previous value when no
     * item matches.
     */
    protected int selectedIndex = 0;

    private CashierResponseInfoBean cashierInfo;

    private boolean hasVerifyPwd;

    private BaseSheetFragment paySheet;

    private PayBaseSheetActivity activity;

    protected UpdateCallback<CashierBean> detailCallback;

    private boolean isCreditPay;

    /**
     * Position in cashierInfo.getPayModeStamp() of the channel being paid with. It is used both to
     * build request params and to choose warning messages.
     */
    private int channelIndex;

    /**
     * 加载分期因子的回调
     */
    public class InstallmentDetailCallback implements UpdateCallback {

        /**
         * The loading dialog is dismissed before the detached check, so it is closed even when the
         * rest of the response is dropped.
         */
        @Override
        public void onUpdate(Object obj) {
            CashierBean cashierBean = (CashierBean) obj;
            LoadingDialog2.getInstance().dismiss();
            // If the activity or the sheet is detached, no toast or navigation happens.
            if (!VoiceUtils.isActivityOrFragmentDetached(activity, paySheet)) {
                if (null == cashierBean) {
                    LogUtils2.logDebug("Installment", "installment detail failure");
                    ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                }
                //请求成功
                else if ("0000".equals(cashierBean.getResponseCode())) {
                    InstallmentDetail installmentDetail = (InstallmentDetail) cashierBean.getResponseData();
                    // When isAble is false, a warning is shown. When isAble is true but
                    // isCanInstalment is false, the server message is shown instead of opening the
                    // picker.
                    if (installmentDetail.isAble()) {
                        if (installmentDetail.isCanInstalment()) {
                            if (installments != null) {
                                installments.clear();
                            } else {
                                installments = new ArrayList<InstallmentItem>();
                            }
                            // getInstalmentInfos must be non-null here, or addAll throws.
                            installments.addAll(installmentDetail.getInstalmentInfos());
                            // A null or empty disclaimer becomes "", so the picker always receives
                            // a non-null string.
                            String protoclHint = TextUtils.isEmpty(installmentDetail.getDisclaimer()) ? "" : installmentDetail.getDisclaimer();
                            openInstallmentPage(protoclHint);
                        } else {
                            ToastUtil.showMessage(cashierBean.getResponseMsg());
                        }
                    } else {
                        showWarning(installmentDetail);
                    }
                } else {
                    ToastUtil.showMessage(cashierBean.getResponseMsg());
                }
            }
        }
    }

    /**
     * merchantOrderIds and payOrderId are added only when present. Channel codes and quick-auth
     * fields are added only when the channel supports quick-pay installments. Requires setup to
     * have set cashierInfo and a valid channelIndex.
     */
    protected Bundle buildPayBundle(String[] merchantOrderIds, String payOrderId) {
        Bundle payParams = new Bundle();
        if (merchantOrderIds != null && merchantOrderIds.length > 0) {
            payParams.putStringArray("merchantOrderIds", merchantOrderIds);
        }
        if (!TextUtils.isEmpty(payOrderId)) {
            payParams.putString("payOrderId", payOrderId);
        }
        PayChannelInfoBean channelInfoBean = cashierInfo.getPayModeStamp().get(channelIndex);
        if (channelInfoBean.isSupportQuickPayInstallment()) {
            payParams.putString("payTypeCode", channelInfoBean.getPayTypeCode());
            payParams.putString("payChannelCode", channelInfoBean.getPayChannelCode());
            payParams.putString("providerCode", channelInfoBean.getProviderCode());
            if (channelInfoBean.getQpayStamp() != null) {
                //快捷认证标识
                payParams.putString("quickAuthId", channelInfoBean.getQpayStamp().getQuikAuthId());
                //快捷认证类型
                payParams.putString("quickAuthType", channelInfoBean.getQpayStamp().getQuickAuthType());
            }
        }
        return payParams;
    }

    /**
     * Scans every item and keeps the last one whose count equals installmentNumber. Returns null
     * when nothing matches or installmentNumber is null. Example: for counts "3", "6", "12" and
     * installmentNumber "6", the second item is returned.
     */
    private InstallmentItem findMatchingItem(ArrayList<InstallmentItem> allInstallments) {
        InstallmentItem match = null;
        for (InstallmentItem item : allInstallments) {
            if (null != installmentNumber && installmentNumber.equals(item.getInstalments())) {
                match = item;
            }
        }
        return match;
    }

    /**
     * Handles responses the same way as the detail callback, but on success it passes the matching
     * item to selectListener instead of opening the picker.
     */
    public class InstallmentSelectCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object obj) {
            CashierBean cashierBean = (CashierBean) obj;
            LoadingDialog2.getInstance().dismiss();
            if (!VoiceUtils.isActivityOrFragmentDetached(activity, paySheet)) {
                if (null == cashierBean) {
                    LogUtils2.logDebug("Installment", "installment detail failure");
                    ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                }
                //请求成功
                else if ("0000".equals(cashierBean.getResponseCode())) {
                    InstallmentDetail installmentDetail = (InstallmentDetail) cashierBean.getResponseData();
                    if (installmentDetail.isAble()) {
                        ArrayList<InstallmentItem> allInstallments = installmentDetail.getInstalmentInfos();
                        InstallmentItem matchItem = findMatchingItem(allInstallments);
                        // matchItem may be null. selectListener is the one stored by the most
                        // recent loadInstallmentsForSelection call.
                        selectListener.onInstallmentSelected(matchItem);
                    } else {
                        showWarning(installmentDetail);
                    }
                } else {
                    ToastUtil.showMessage(cashierBean.getResponseMsg());
                }
            }
        }
    }

    /**
     * Receives the item whose count equals the current installment number, or null when none does.
     */
    public interface InstallmentSelectListener {
        void onInstallmentSelected(InstallmentItem installmentItem);
    }

    private InstallmentSelectListener selectListener;

    private UpdateCallback<CashierBean> selectCallback;

    /**
     * 加载分期因子
     */
    public void loadInstallments(boolean isCreditPay) {
        LoadingDialog2.getInstance().showProgressInSheet(activity, VoiceUtils.getPayString(R.string.paysdk_loading), false);
        // isCreditPay is stored so that showWarning can choose its message when the response
        // arrives.
        this.isCreditPay = isCreditPay;
        Bundle installmentParams = buildPayBundle(merchantOrderIds, payOrderId);
        detailRequest = new CashierNetRequest<>();
        detailCallback = new InstallmentDetailCallback();
        // Credit pay sends action code 1004 and every other case sends 1034. Both responses are
        // parsed into InstallmentDetail.
        if (isCreditPay) {
            detailRequest.requestByAction(installmentParams, 1004, detailCallback, InstallmentDetail.class);
        } else {
            detailRequest.requestByAction(installmentParams, 1034, detailCallback, InstallmentDetail.class);
        }
    }

    /**
     * 加载分期因子，并回调与当前期数匹配的分期项
     */
    public void loadInstallmentsForSelection(boolean isCreditPay, InstallmentSelectListener listener) {
        LoadingDialog2.getInstance().showProgressInSheet(activity, VoiceUtils.getPayString(R.string.paysdk_loading), false);
        this.isCreditPay = isCreditPay;
        // The listener is read when the response arrives, so a second call made before the first
        // response returns makes both responses go to the newer listener.
        this.selectListener = listener;
        Bundle installmentParams = buildPayBundle(merchantOrderIds, payOrderId);
        detailRequest = new CashierNetRequest<>();
        selectCallback = new InstallmentSelectCallback();
        if (isCreditPay) {
            detailRequest.requestByAction(installmentParams, 1004, selectCallback, InstallmentDetail.class);
        } else {
            detailRequest.requestByAction(installmentParams, 1034, selectCallback, InstallmentDetail.class);
        }
    }

    /**
     * Must be called before either load method. Order ids and payOrderId are copied only when
     * present, so values from an earlier setup remain if the new order lacks them.
     */
    public void setup(PayBaseSheetActivity activity, BaseSheetFragment paySheet, CashierResponseInfoBean cashierInfo, int channelIndex, String selection, boolean hasVerifyPwd) {
        this.activity = activity;
        this.paySheet = paySheet;
        this.cashierInfo = cashierInfo;
        this.channelIndex = channelIndex;
        this.installmentNumber = selection;
        this.hasVerifyPwd = hasVerifyPwd;
        if (cashierInfo.getOrderInfo().getMerchantOrderIds() != null && cashierInfo.getOrderInfo().getMerchantOrderIds().length > 0) {
            merchantOrderIds = cashierInfo.getOrderInfo().getMerchantOrderIds();
        }
        if (!FunctionUtils2.isBlankString(cashierInfo.getOrderInfo().getPayOrderId())) {
            payOrderId = cashierInfo.getOrderInfo().getPayOrderId();
        }
    }

    /**
     * Server warning text takes priority. Without it, credit pay gets one fixed message, and other
     * modes pick one of two messages based on whether the channel supports quick-pay installments.
     */
    private void showWarning(InstallmentDetail installmentDetail) {
        if (TextUtils.isEmpty(installmentDetail.getWarning())) {
            if (isCreditPay) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_change_installment));
            } else {
                PayChannelInfoBean channelInfoBean = cashierInfo.getPayModeStamp().get(channelIndex);
                if (channelInfoBean.isSupportQuickPayInstallment()) {
                    ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_credit_change_installment));
                } else {
                    ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_loan_change_installment));
                }
            }
        } else {
            ToastUtil.showMessage(installmentDetail.getWarning());
        }
    }

    /**
     * 打开分期选择页面
     */
    private void openInstallmentPage(String disclaimerString) {
        // Bundles the list, channel index, cashier data, password flag, preselected index and
        // disclaimer for the picker fragment, then adds the fragment with animation.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("installment", installments);
        // An empty installmentNumber is reset to "1" only inside the loop, so it stays empty when
        // the list is empty. The first matching item sets selectedIndex and ends the scan.
        for (int i = 0; i < installments.size(); i++) {
            if (TextUtils.isEmpty(installmentNumber)) {
                installmentNumber = "1";
            }
            if (installmentNumber.equals(installments.get(i).getInstalments())) {
                selectedIndex = i;
                break;
            }
        }
        bundle.putInt("checkedModel", channelIndex);
        bundle.putParcelable("cashierBean", cashierInfo);
        bundle.putBoolean("hasVerifyPwd", hasVerifyPwd);
        bundle.putInt("index", selectedIndex);
        bundle.putString("disclaimer", disclaimerString);
        Fragment installmentFragment = new InstallmentFragment();
        installmentFragment.setArguments(bundle);
        activity.addFragmentWithAnim(installmentFragment, InstallmentFragment.class.getSimpleName(), true);
    }
}
