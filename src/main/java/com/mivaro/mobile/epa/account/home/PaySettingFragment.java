package com.mivaro.mobile.epa.account.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.text.string.builder.StringHelper;
import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.autodebit.AutoDebitManageActivity;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net.PasswordStatusNewOberver;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net.PasswordStatusOberver;
import com.mivaro.mobile.epa.account.net.AssetsALLNetHelper;
import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.facepay.open.FacePayPwdDialogManager;
import com.mivaro.mobile.epa.facepay.open.FacePayPwdInput;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.AccuracyResultBean;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.model.moreinfo.BalanceBean;
import com.mivaro.mobile.epa.model.moreinfo.OpenStatusBean;
import com.mivaro.mobile.epa.model.moreinfo.PayOrderBean;
import com.mivaro.mobile.epa.model.moreinfo.ResultBean;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.dialog.FpPayCloseSuccessDialog;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.dialog.PwdConfirmDialog;
import com.mivaro.mobile.epa.dialog.SimpleNewPwdDialog;
import com.mivaro.mobile.epa.dialog.SimplePwdDialog;
import com.mivaro.mobile.epa.dialog.SmallFreeDialog;
import com.mivaro.mobile.epa.paymentsetting.CopperPayStatusNet;
import com.mivaro.mobile.epa.paymentsetting.FaceAccountNet;
import com.mivaro.mobile.epa.paymentsetting.FacePayNet;
import com.mivaro.mobile.epa.paymentsetting.PayTypeSettings;
import com.mivaro.mobile.epa.paymentsetting.PaymentSettingRequest;
import com.mivaro.mobile.epa.paymentsetting.SimplePwdStatusNet;
import com.mivaro.mobile.epa.paymentsetting.SingleClickPay;
import com.mivaro.mobile.epa.paymentsetting.TrafficCodeNet;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.paySetting.PayOrderActivity;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.ui.moreinfo.smallfree.SmallFreeActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.utils.PayPwdHelper;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintStatusManager;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.fingerprint.AgreementSpan;
import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;

import java.util.ArrayList;

import org.apache.http.client.CookieStore;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Payment settings screen. Each row (small no-password amount, face pay, face free pay, single
 * click pay, fingerprint pay, copper pay, auto debit, metro code, pay order, account insurance)
 * keeps its state in the fields here. That state changes only from the row's own network callback,
 * and each callback first checks that the activity is alive and the fragment is attached.
 */
public class PaySettingFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private ImageView safeImage;
    private TextView safeGuardText;
    private String safeUrl;
    private LinearLayout metroFreePayLayout;
    private TextView defaultMethodText;
    /**
     * 小额免密
     */
    private ImageView smallFreeOnSwitch;
    private ImageView smallFreeOffSwitch;
    private TextView smallFreeTips;//小额免密设置tips
    private TextView amountWithoutPwdText;//扣款页显示免密扣款金额
    /**
     * Amount as a string; "0" means small no-password pay is off. SmallFreeOpenCallback uses "0"
     * to tell a first opening from an amount change.
     */
    private String smallFreeAmount = "0";
    /**
     * Amount applied on a first opening: smallFreeAmount becomes "50000" and is shown through
     * message 1.
     */
    private int smallFreeLimit = 50000;

    private SmallFreeAmountCallback smallFreeAmountCallback;
    private SmallFreeOpenCallback smallFreeOpenCallback;
    private SmallFreeConfigCallback smallFreeConfigCallback;

    /**
     * 刷脸支付
     */
    private LinearLayout facePayLayout;//刷脸支付布局
    private ImageView facePaySwitch;//刷脸支付开关
    private ImageView faceFreeSwitch;//刷脸即付开关
    private LinearLayout smallFreeLayout;
    private OpenFacePayCallback openFacePayCallback;
    private CloseFacePayCallback closeFacePayCallback;
    /**
     * Set only by OpenFacePayCallback (true on code U002) and CloseFacePayCallback. It decides
     * whether a tap in onClick confirms a close or starts an open.
     */
    private boolean facePayEnabled = false;
    FaceAccountNet payStatusManager;
    /**
     * Face free pay state from the server: "10" shows the switch on, "20" off. It stays empty
     * until FaceAccountQueryCallback succeeds, and handleFreePayToggle refuses any other value.
     */
    private String freePayStatus = "";
    /**
     * True when the query status is "1". It selects the simple password dialog over the normal one
     * when turning face free pay on.
     */
    private boolean freePayOpen = false;
    private RelativeLayout copperPayLayout;
    private TextView copperPayHint;
    private ImageView copperPaySwitch;
    /**
     * "01" on, "02" off; "03" or anything else hides the row. Null until the status query returns.
     */
    private String copperPayStatus;
    private LinearLayout customPayOrderLayout;

    /**
     * 单击支付
     */
    private View fpGuideView;
    private ImageView oneButtonPayFlag;
    private TextView singleClickPayTips;
    private View oneButtonPayLayout;
    private SingleClickPay payVerifier;
    private ImageView singleClickPaySwitch;
    private LinearLayout autoDebitLayout;
    private AssetsALLNetHelper insuranceBillHelper;
    private TrafficCodeNet chenchemaManager;

    /**
     * Password session from PasswordVerifyCallback. It is also reused when single click pay is
     * turned off without a new check.
     */
    String sessionId;
    /**
     * Token from the last successful fingerprint check, reused by later single click requests.
     */
    String fpToken;
    /**
     * "1" when the last password came from the simple numeric input, "0" when it came from the
     * normal password dialog. Response handlers use it to pick the dialog to dismiss and to decide
     * whether to clear the input on 4001.
     */
    private String payMode;

    /**
     * Message codes: 1 shows small no-password pay as on, with msg.obj as the amount string. -1
     * reports a wrong password, with msg.obj as the text. -2 reports a locked account. 2 only
     * dismisses the fingerprint close dialog.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Object obj = msg.obj;
                    if ((obj instanceof String)) {
                        String amount = (String) obj;
                        updateSmallFreeView(true, StringHelper.substringTrimEnd(amount, 2, 0));
                    }
                    // Cases 1 and -1 return here, so only -2 and 2 reach the fingerprint dialog
                    // dismissal below.
                    return;
                case -1:
                    // Simple password status "1" means the numeric input is in use, so it is
                    // cleared for a retry. Otherwise the message is appended to the normal
                    // dialog's hint or warning.
                    if ("1".equals((((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplepwdStatus()))) {
                        if (useSecureKeyboard) {
                            SimpleNewPwdDialog.clearEdittext();
                        } else {
                            SimplePwdDialog.clearEdittext();
                        }
                    } else {
                        if (useSecureKeyboard) {
                            PwdConfirmDialog.setHint(CommonUtils2.getAppStringById(R.string.payPassword_wrong) + msg.obj);
                        } else {
                            SmallFreeDialog.showWarning(CommonUtils2.getAppStringById(R.string.payPassword_wrong) + msg.obj);
                        }
                    }
                    return;
                case -2:
                    // Locked: close whichever password dialog is open, since no retry is possible.
                    if ("1".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplepwdStatus())) {
                        ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.account_locked_info_simple));
                        if (useSecureKeyboard) {
                            SimpleNewPwdDialog.getInstance().dissmissDialog();
                        } else {
                            SimplePwdDialog.getInstance().dissmissDialog();
                        }
                    } else {
                        ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.account_locked_info));
                        if (useSecureKeyboard) {
                            PwdConfirmDialog.dismissDialog();
                        } else {
                            SmallFreeDialog.dismissInstance();
                        }
                    }
                    break;
                case 2:
                    break;
                default:
                    return;
            }
            if (fpDialog != null && !CommonUtils2.isActivityGone(getActivity())) {
                fpDialog.dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Fingerprint 指纹认证
     */
    private FpPayCloseSuccessDialog fpDialog;
    FingerprintStatusListener fpCheckListener = new PayFingerprintListener(this);
    private SimplePasswordEditText.PasswordCompleteListener passwordInputListener;

    /**
     * Fingerprint result for single click pay. Success sends the toggle with the token. A fallback
     * or a failure switches to password verification, and a cancel is only counted.
     */
    FpProxyUtils.VerifyFpPayListener fpVerifyListener = new FpProxyUtils.VerifyFpPayListener() {

        @Override
        public void callBack(FpProxyUtils.VerifyFpPayResult result, String token, String transactionId) {
            if (result.equals(FpProxyUtils.VerifyFpPayResult.SUCCESS)) {
                ProgressDialogManager.getInstance().showProgress(getActivity());
                fpToken = token;
                // true marks this request as fingerprint-verified; the new token replaces any
                // earlier fpToken.
                payVerifier.setSingleClickPay(pendingSingleClickPay, true, fpToken, sessionId, null, switchPayResponseListener);
            } else if (result.equals(FpProxyUtils.VerifyFpPayResult.GOTO_PWD_PAY)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno",
                        getString(R.string.statistics_single_click_fp_input_pwd));
                verifySinglePayPassword(null);
            } else if (result.equals(FpProxyUtils.VerifyFpPayResult.FAIL)) {
                verifySinglePayPassword(null);
            } else if (result.equals(FpProxyUtils.VerifyFpPayResult.NEED_LOGON)) {
                CommonUtils2.logonIfNeeded((Context) getActivity());
            } else if (result.equals(FpProxyUtils.VerifyFpPayResult.CANCEL)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno",
                        getString(R.string.statistics_single_click_fp_cancel));
            }
        }
    };

    /*
     * 忘记密码
     */
    private View.OnClickListener forgotPasswordListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Closes the dialog and starts the pay password recovery flow.
            HotLineDialog.dismissDialog();
            PayPwdHelper.setPayPwdTracked(getActivity(), "", "", null);
        }
    };

    /**
     * 关闭弹窗
     */
    private View.OnClickListener dismissDialogListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            HotLineDialog.dismissDialog();
        }
    };

    /**
     * 重试打开刷脸支付
     */
    private View.OnClickListener facePayRetryListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Used for face free error 4001, which comes from the simple input, so the retry
            // reopens the simple password dialog.
            HotLineDialog.dismissDialog();
            // 重试打开刷脸支付
            showSimplePwdDialog();
        }
    };
    private PaymentSettingRequest smallFreeManager;
    /**
     * 重试打开刷脸支付
     */
    private View.OnClickListener passwordRetryListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Used for face free error 7404; the retry reopens the normal password dialog.
            HotLineDialog.dismissDialog();
            showNormalPwdDialog();
        }
    };
    boolean useSecureKeyboard;


    /**
     * 控制消费单击支付
     */
    private Response.Listener<ApiResponse> payStatusListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (!CommonUtils2.isActivityGone(getActivity())) {
                if (!isDetached()) {
                    ProgressDialogManager.getInstance().dismissProgress();
                    if ((apiResponse == null) || (apiResponse.getJSONObjectData() == null)) {
                        ToastUtil.showMessage(getString(R.string.network_not_normal));
                    } else {
                        // Status "1" means single click pay is on. The row and tips are shown
                        // unless module switch "singleClickPsySwitch" is "close". The badge
                        // appears only when picurl is non-empty.
                        if ("0000".equals(apiResponse.getResponseCode())) {
                            JSONObject jsonObject = apiResponse.getJSONObjectData();
                            String status = jsonObject.optString("status");
                            singleClickPayEnabled = "1".equals(status);
                            singleClickPaySwitch.setImageResource(singleClickPayEnabled ? R.drawable.on : R.drawable.off);
                            if (null == AppConfigBean.moduleMap.get("singleClickPsySwitch")
                                    || !"close".equals(AppConfigBean.moduleMap.get("singleClickPsySwitch").moduleStatus)) {
                                oneButtonPayLayout.setVisibility(View.VISIBLE);
                                singleClickPayTips.setVisibility(View.VISIBLE);
                                String picUrl = jsonObject.optString("picurl");
                                if (!TextUtils.isEmpty(picUrl)) {
                                    EpaUtils.loadImageFromCache(oneButtonPayFlag, picUrl, -1);
                                    oneButtonPayFlag.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Result of turning single click pay on or off. Success needs both code 0000 and isSuccess
     * "T"; only then does singleClickPayEnabled take the value of pendingSingleClickPay.
     */
    private Response.Listener<ApiResponse> switchPayResponseListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (!CommonUtils2.isActivityGone(getActivity())) {
                if (!isDetached()) {
                    ProgressDialogManager.getInstance().dismissProgress();
                    if ((apiResponse == null) || (apiResponse.getJSONObjectData() == null)) {
                        ToastUtil.showMessage(getString(R.string.network_not_normal));
                    } else {
                        if ("0000".equals(apiResponse.getResponseCode()) && "T".equals(apiResponse.getIsSuccess())) {
                            if (pendingSingleClickPay) {
                                ToastUtil.showMessage(getString(R.string.open_success));
                            } else {
                                ToastUtil.showMessage(getString(R.string.close_success));
                            }
                            singleClickPayEnabled = pendingSingleClickPay;
                            singleClickPaySwitch.setImageResource(singleClickPayEnabled ? R.drawable.on : R.drawable.off);
                            // Reruns the pay type query with whichever three flags were set last,
                            // so PayOrderCallback acts in that same mode.
                            if (payOrderManager != null) {
                                payOrderManager.queryPayTypes("1");
                            }
                        } else {
                            // needUpdateAuthdata "1" asks for a fresh password check. The value is
                            // passed on so the next toggle request carries it.
                            String needUpdateAuthdata = apiResponse.getJSONObjectData().optString(
                                    "needUpdateAuthdata");
                            if ("1".equals(needUpdateAuthdata)) {
                                verifySinglePayPassword(needUpdateAuthdata);
                            }
                            ToastUtil.showMessage(apiResponse.getResponseMsg());
                        }
                    }
                }
            }
        }
    };
    private UpdateCallback<ApiResponse> insuranceBillListener = new UpdateCallback<ApiResponse>() {

        @Override
        public void onUpdate(ApiResponse apiResponse) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!isDetached()) {
                    // accountSafeCount "1" means the account insurance is active. The image and
                    // text stay hidden until the first successful response.
                    if ((apiResponse != null) && (apiResponse.getData() != null) && (apiResponse.getResponseCode().equals("0000"))) {
                        JSONObject jsonObject = (JSONObject) apiResponse.getData();
                        String accountSafeCount = jsonObject.optString("accountSafeCount");
                        accountSafeEnabled = "1".equals(accountSafeCount);
                        safeUrl = jsonObject.optString("url");
                        safeImage.setVisibility(View.VISIBLE);
                        safeGuardText.setVisibility(View.VISIBLE);
                        if (accountSafeEnabled) {
                            safeImage.setImageResource(R.drawable.account_safe_ic);
                            safeGuardText.setText("账户安全险保障中");
                            safeGuardText.setTextColor(getResources().getColor(R.color.color_666666));
                        } else {
                            safeImage.setImageResource(R.drawable.account_safe_need_open);
                            safeGuardText.setText("开启百万安全险，保障账户安全");
                            safeGuardText.setTextColor(getResources().getColor(R.color.color_247cf0));
                        }
                    }
                }
            }
        }
    };

    // 称铜支付状态查询
    private CopperPayStatusNet copperPayManager;
    private FacePayNet facePayManager;
    private PayTypeSettings payOrderManager;
    /**
     * Copper pay status query. The view changes only when data is present, so a failed query
     * leaves the row as it was.
     */
    private UpdateCallback<ApiResponse> payStatusQueryListener = new UpdateCallback<ApiResponse>() {
        @Override
        public void onUpdate(ApiResponse apiResponse) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (isDetached()) {
                return;
            }
            if (null != apiResponse && null != apiResponse.getJSONObjectData()) {
                JSONObject json = apiResponse.getJSONObjectData();
                copperPayStatus = json.optString("status");
                updateCopperPayView(copperPayStatus);
            }
        }
    };
    /**
     * Result of turning copper pay on or off. On 0000 the local status flips between "01" and "02"
     * without a new query, then the password dialog matching payMode is closed.
     */
    private UpdateCallback<ApiResponse> payStatusToggleListener = new UpdateCallback<ApiResponse>() {

        @Override
        public void onUpdate(ApiResponse apiResponse) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (isDetached()) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            if (null != apiResponse && null != apiResponse.getJSONObjectData()) {
                if ("0000".equals(apiResponse.getResponseCode())) {
                    if ("01".equals(copperPayStatus)) {
                        copperPayStatus = "02";
                        ToastUtil.showMessage(getString(R.string.close_success));
                    } else if ("02".equals(copperPayStatus)) {
                        copperPayStatus = "01";
                        ToastUtil.showMessage(getString(R.string.open_success));
                    }
                    updateCopperPayView(copperPayStatus);
                    if ("1".equals(payMode)) {
                        if (useSecureKeyboard) {
                            SimpleNewPwdDialog.getInstance().dissmissDialog();
                            SimpleNewPwdDialog.dismissSafeKey();
                        } else {
                            SimplePwdDialog.getInstance().dissmissDialog();
                            SimplePwdDialog.dismissSafeKey();
                        }
                    } else if ("0".equals(payMode)) {
                        if (useSecureKeyboard) {
                            FacePayPwdDialogManager.getInstance().dismiss();
                        } else {
                            FacePayPwdInput.getInstance().dismiss();
                        }
                    }
                } else {
                    // 4001 on the simple input clears the digits so the user can retry.
                    if ("4001".equals(apiResponse.getResponseCode()) && "1".equals(payMode)) {
                        if (useSecureKeyboard) {
                            SimpleNewPwdDialog.clearEdittext();
                        } else {
                            SimplePwdDialog.clearEdittext();
                        }
                    }
                    String needUpdateAuthdata = apiResponse.getJSONObjectData().optString("needUpdateAuthdata");
                    if ("1".equals(needUpdateAuthdata)) {
                        verifyPayPassword(needUpdateAuthdata);
                    }
                    ToastUtil.showMessage(apiResponse.getResponseMsg());
                }
            }
        }
    };

    FingerprintStatusListener copperPayCheckListener = new CopperPayFingerprintListener(this);
    /**
     * Fingerprint result for turning copper pay on. "01" is the target status and "2" is the mode
     * sent with the token. A fallback or a failure goes to password verification.
     */
    FpProxyUtils.VerifyFpPayListener copperPayFpVerifyListener = new FpProxyUtils.VerifyFpPayListener() {

        @Override
        public void callBack(FpProxyUtils.VerifyFpPayResult result, String token, String transactionId) {
            if (result.equals(FpProxyUtils.VerifyFpPayResult.SUCCESS)) {
                ProgressDialogManager.getInstance().showProgress(getActivity());
                fpToken = token;
                copperPayManager.setCopperPayStatus("01", "2", null, fpToken, null, false);
            } else if (result.equals(FpProxyUtils.VerifyFpPayResult.GOTO_PWD_PAY)) {
                verifyPayPassword(null);
            } else if (result.equals(FpProxyUtils.VerifyFpPayResult.FAIL)) {
                verifyPayPassword(null);
            } else if (result.equals(FpProxyUtils.VerifyFpPayResult.NEED_LOGON)) {
                CommonUtils2.logonIfNeeded((Context) getActivity());
            } else {
                result.equals(FpProxyUtils.VerifyFpPayResult.CANCEL);
            }
        }
    };

    private View.OnClickListener safeGuardClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
            intent.putExtra("url", EndpointConfig.getInstance().assetsInsuranceUrl);
            startActivity(intent);
        }

    };

    /**
     * Tap handler for all rows. Actions that change a payment setting first go through
     * dispatchPayAction, or through a password or fingerprint check.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.face_free_switch) {
            // 65535 is only a placeholder request code; dispatchPayAction uses the request code
            // only for action 2.
            dispatchPayAction(3, null, 65535);

        } else if (i == R.id.single_click_pay_switch) {
            // Turning off asks for confirmation first; turning on goes straight to verification.
            if (singleClickPayEnabled) {// 点“单击”
                Bundle bundle = new Bundle();
                bundle.putString("title", CommonUtils2.getAppStringById(R.string.single_click_close_warm_hint));
                bundle.putBoolean("titleBold", true);
                bundle.putBoolean("titleBlack", true);
                bundle.putString("content", (CommonUtils2.getAppStringById(R.string.single_click_close_desc)));
                bundle.putString("leftBtnTxt",
                        CommonUtils2.getAppStringById(R.string.single_click_close_cancel));
                bundle.putString("rightBtnTxt",
                        CommonUtils2.getAppStringById(R.string.single_click_close_confirm));
                HotLineDialog.showHotLineCancelable(getFragmentManager(), bundle, false);
                HotLineDialog.setRightClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        pendingSingleClickPay = !singleClickPayEnabled;
                        setSingleClickPay(pendingSingleClickPay);
                        HotLineDialog.dismissDialog();
                    }
                });
            } else {
                pendingSingleClickPay = !singleClickPayEnabled;
                setSingleClickPay(pendingSingleClickPay);
            }
            // The badge is hidden on any tap, even if the change is later cancelled.
            oneButtonPayFlag.setVisibility(View.INVISIBLE);
        } else if (i == R.id.small_free) {
            CustomStatisticsProxy.setCustomEvent("click", "clickno",
                    CommonUtils2.getAppStringById(R.string.statistics_setting_small_free_goto));
            Intent intent = new Intent(getActivity(), SmallFreeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("amount", smallFreeAmount);
            intent.putExtras(bundle);
            // 522 returns the chosen amount to onActivityResult.
            startActivityForResult(intent, 522);
        } else if (i == R.id.fp_pay_layout) {
            StringHelper.newBuilder("FingerprintPaySwitch click, mFingerprintPayStatus: ").append(fpPayEnabled).toString();
            if (!fpPayEnabled) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_setting_sc_fp_pay_setting_open));
                dispatchPayAction(4, null, 65535);
            } else {
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_setting_sc_fp_pay_setting_close));
                // Already on: the pay SDK settings open directly, without a password check.
                PayLeadHelper.startFingerPrintGuide(
                        getActivity(), fpPayEnabled, PayLeadHelper.GuideSource.FROM_EPA_SETTING, fpPayId);
            }


        } else if (i == R.id.small_free_on) {
            CustomStatisticsProxy.setCustomEvent("click", "clickno",
                    CommonUtils2.getAppStringById(R.string.statistics_setting_small_free_off));
            // Action 1 closes small no-password pay; SmallFreeConfigCallback then resets the
            // amount.
            dispatchPayAction(1, null, 65535);
        } else if (i == R.id.small_free_off) {
            CustomStatisticsProxy.setCustomEvent("click", "clickno",
                    CommonUtils2.getAppStringById(R.string.statistics_setting_small_free_open));
            // Action 2 opens the amount page; 520 returns the new amount to onActivityResult.
            dispatchPayAction(2, new Intent(getActivity(), SmallFreeActivity.class), 520);

        } else if (i == R.id.face_pay_switch) {
            if (facePayEnabled) {
                HotLineDialog.showContentDialogCancelable(
                        CommonUtils2.getAppStringById(R.string.close_face_pay_content_new),
                        CommonUtils2.getAppStringById(R.string.fp_dialog_btn_cancel),
                        CommonUtils2.getAppStringById(R.string.fp_dialog_btn_confirm),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                HotLineDialog.dismissDialog();
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ProgressDialogManager.getInstance().showProgress(getActivity());
                                facePayManager.closeFacePay();
                                HotLineDialog.dismissDialog();
                            }
                        }, getFragmentManager(), false);
            } else {
                // Turning face pay on requires real-name authentication. Unauthenticated users go
                // through it first, and openFacePay runs from its callback.
                ExchangeRmdNumBean exchangeRmd = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                if (exchangeRmd.isAuthStatus()) {
                    // 进入开启刷脸支付
                    openFacePay();
                } else {
                    HotLineDialog.showRealNameDialog(getFragmentManager(), false, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AuthManager2.getInstance().startAuth(getActivity(),
                                    AuthManager2.AuthSource.SOURCE_PAY_SETTING,
                                    AuthManager2.AuthSource.SOURCE_PAY_SETTING,
                                    new AuthManager2.AuthCallback() {

                                        @Override
                                        public void onResponse() {
                                            openFacePay();
                                        }
                                    });
                            HotLineDialog.dismissDialog();
                        }
                    });
                }
            }
        } else if (i == R.id.ll_custom_pay_order) {
            ProgressDialogManager.getInstance().showProgress(getActivity());
            // Click mode: when the query returns, open the pay order page instead of only
            // refreshing the text.
            showPayOrderDefault = false;
            launchPayOrderPage = true;
            returnedFromPayOrder = false;
            payOrderManager.queryPayTypes("1");
        } else if (i == R.id.iv_copper_pay_switch) {
            // 称铜支付
            if ("01".equals(copperPayStatus)) {
                // Turning copper pay off needs no verification; turning it on needs a fingerprint
                // or the pay password.
                copperPayManager.setCopperPayStatus("02", null, null, null, null, false);
            } else if ("02".equals(copperPayStatus)) {
                if (fpPayEnabled) {
                    // Without a token the status is queried first, and
                    // CopperPayFingerprintListener then runs the check. Without fingerprint
                    // support or an IFAA device id, nothing happens.
                    if (fpPayId == null) {
                        if (FpProxyUtils.getInstance().isSupported() && !TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())) {
                            FingerprintStatusManager.getInstance().queryPayStatus(copperPayCheckListener);
                        }
                    } else {
                        FpProxyUtils.getInstance()
                                .veriyFpPay(FpProxyUtils.SourceType.EPP_ANDROID,
                                        EpaUtils.getVersionName(EPApp.instance),
                                        getActivity(),
                                        RequestManager.getInstance().getCookieStore(),
                                        DeviceInfoUtil.getDeviceId(EPApp.instance),
                                        fpPayId,
                                        copperPayFpVerifyListener);
                    }
                } else {
                    startPayPasswordVerify();
                }
            }

        } else if (i == R.id.ll_auto_debit) {
            if (!com.mivaro.mobile.epa.utils.CommonUtils2.isNetworkConnected()) {
                ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.no_network));
                return;
            }
            CommonUtils2.trackCommonClick("paymentsetting", "SimpleSignFacade", "entrance", null, null, null, null);
            Intent intent = new Intent(getActivity(), AutoDebitManageActivity.class);
            startActivity(intent);

        } else if (i == R.id.ll_metro_free_pay) {
            String url = StringHelper.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().eppClientUrl, "accountDoc/chenchema.html");
            PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), url, true);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and starts the initial queries, then decides the keyboard mode last.
        rootView = inflater.inflate(R.layout.activity_paypwd_manage, container, false);
        loadingIndicator = new HomePrefs(EPApp.instance);
        metroFreePayLayout = (LinearLayout) rootView.findViewById(R.id.ll_metro_free_pay);
        metroFreePayLayout.setOnClickListener(this);
        safeGuardText = (TextView) rootView.findViewById(R.id.safe_guard_tv);
        safeImage = (ImageView) rootView.findViewById(R.id.safe_img);
        safeGuardText.setOnClickListener(safeGuardClickListener);
        safeImage.setOnClickListener(safeGuardClickListener);

        smallFreeOnSwitch = (ImageView) rootView.findViewById(R.id.small_free_on);
        smallFreeOnSwitch.setOnClickListener(this);
        smallFreeOffSwitch = (ImageView) rootView.findViewById(R.id.small_free_off);
        smallFreeOffSwitch.setOnClickListener(this);
        amountWithoutPwdText = (TextView) rootView.findViewById(R.id.amount_without_pwd);

        faceFreeSwitch = (ImageView) rootView.findViewById(R.id.face_free_switch);
        facePayLayout = (LinearLayout) rootView.findViewById(R.id.face_pay_layout);
        facePaySwitch = (ImageView) rootView.findViewById(R.id.face_pay_switch);
        facePaySwitch.setOnClickListener(this);
        smallFreeLayout = (LinearLayout) rootView.findViewById(R.id.small_free);
        smallFreeTips = (TextView) rootView.findViewById(R.id.tips_small_free);
        customPayOrderLayout = (LinearLayout) rootView.findViewById(R.id.ll_custom_pay_order);
        defaultMethodText = (TextView) rootView.findViewById(R.id.tv_default_method);
        faceFreeSwitch.setOnClickListener(this);
        smallFreeLayout.setOnClickListener(this);
        customPayOrderLayout.setOnClickListener(this);

        // 快捷支付已关闭
        FpPayCloseSuccessDialog dialog = new FpPayCloseSuccessDialog();
        dialog.setStyle(2, R.style.dialog_fp_close);
        fpDialog = dialog;
        passwordInputListener = new FaceFreePwdCompleteListener(this);
        fpGuideView = rootView.findViewById(R.id.fp_pay_guide);
        // 单击支付
        singleClickPaySwitch = (ImageView) rootView.findViewById(R.id.single_click_pay_switch);
        singleClickPaySwitch.setOnClickListener(this);
        oneButtonPayFlag = (ImageView) rootView.findViewById(R.id.one_button_pay_flag);
        oneButtonPayLayout = rootView.findViewById(R.id.one_button_pay_layout);
        singleClickPayTips = (TextView) rootView.findViewById(R.id.tips_single_click_pay);
        // The tips text must hold two 《…》 pairs. The first span covers the first pair, and the
        // second covers the next pair after the first 》. A missing pair makes indexOf return -1
        // and setSpan throw. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        String spanWord = StringHelper.concatTwo(singleClickPayTips.getText().toString(), " ");
        int start = spanWord.indexOf("》") + 1;
        SpannableString stringSpan1 = new SpannableString(spanWord);
        stringSpan1.setSpan(new RepayClickListener(this), spanWord.indexOf("《"), spanWord.indexOf("》") + 1, 33);
        stringSpan1.setSpan(new LoanDetailCurrentFragment(this), spanWord.indexOf("《", start),
                spanWord.indexOf("》",start) + 1, 33);
        singleClickPayTips.setMovementMethod(LinkMovementMethod.getInstance());
        singleClickPayTips.setText(stringSpan1);

        // 称铜支付
        copperPayLayout = (RelativeLayout) rootView.findViewById(R.id.copper_pay_layout);
        copperPaySwitch = (ImageView) rootView.findViewById(R.id.iv_copper_pay_switch);
        copperPayHint = (TextView) rootView.findViewById(R.id.tv_copper_pay_hint);
        copperPaySwitch.setOnClickListener(this);

        autoDebitLayout = (LinearLayout) rootView.findViewById(R.id.ll_auto_debit);
        autoDebitLayout.setOnClickListener(this);
        // The auto debit row is shown unless switch "autoDebit" is off; the default is true.
        if (SwitchConfigManager2.getInstance().isItemOpen("autoDebit", true)) {
            autoDebitLayout.setVisibility(View.VISIBLE);
        } else {
            autoDebitLayout.setVisibility(View.GONE);
        }
        payStatusManager = new FaceAccountNet();
        payStatusManager.setAccountListener(new FaceAccountQueryCallback());
        payStatusManager.setSettingListener(new FaceAccountSettingCallback());
        payStatusManager.queryFaceAccount();
        // The metro row is hidden unless switch "chenchema" is on. TrafficCodeCallback then shows
        // it only for open status "1".
        if (SwitchConfigManager2.getInstance().isItemOpen("chenchema", false)) {
            chenchemaManager = new TrafficCodeNet();
            chenchemaManager.setTrafficListener(new TrafficCodeCallback());
            chenchemaManager.queryTrafficCode();
        } else {
            metroFreePayLayout.setVisibility(View.GONE);
        }
        payOrderManager = new PayTypeSettings();
        payOrderManager.setUpdateCallback(new PayOrderCallback());

        smallFreeManager = new PaymentSettingRequest();
        smallFreeAmountCallback = new SmallFreeAmountCallback();
        smallFreeOpenCallback = new SmallFreeOpenCallback();
        smallFreeConfigCallback = new SmallFreeConfigCallback();
        smallFreeManager.setSettingCallback(smallFreeOpenCallback);
        smallFreeManager.setSmallAccountCallback(smallFreeConfigCallback);
        smallFreeManager.setJotPayCallback(smallFreeAmountCallback);
        smallFreeManager.queryJotPay();
        payVerifier = new SingleClickPay();
        payVerifier.querySingleClickPay(payStatusListener);
        facePayManager = new FacePayNet();
        openFacePayCallback = new OpenFacePayCallback();
        closeFacePayCallback = new CloseFacePayCallback();
        facePayManager.setStatusListener(openFacePayCallback);
        facePayManager.setCloseListener(closeFacePayCallback);
        insuranceBillHelper = new AssetsALLNetHelper();
        insuranceBillHelper.setInsuranceBillNumber(insuranceBillListener);
        copperPayManager = new CopperPayStatusNet();
        copperPayManager.setQueryStatusListener(payStatusQueryListener);
        copperPayManager.setPayStatusListener(payStatusToggleListener);
        // Copper status is queried only when switch "copper" is on.
        if (SwitchConfigManager2.getInstance().isItemOpen("copper", false)) {
            copperPayManager.queryCopperPayStatus();
        }

        // First load: show the default method text without opening the pay order page.
        showPayOrderDefault = true;
        launchPayOrderPage = false;//首次进入界面自动查询 不跳转
        returnedFromPayOrder = false;
        //默认支付方式
        payOrderManager.queryPayTypes("1");
        updateSmallFreeView(false, "");
        // The secure keyboard is used only when switch "useSecureKeyboard" is "open" and a public
        // key is loaded. Otherwise simple passwords are MD5-hashed before sending. The flag is
        // read when dialogs open and responses arrive.
        boolean hasPubkey = PublicKeyLoader.hasPublicKey();
        IModuleSwitch functionItem = SwitchCache.getFunctionItem("useSecureKeyboard");
        if (functionItem != null && "open".equals(((ModuleSwitchBean) functionItem).getStatus())) {
            if (hasPubkey) {
                useSecureKeyboard = true;
            } else {
                useSecureKeyboard = false;
            }
        } else {
            useSecureKeyboard = false;
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (payStatusManager != null) {
            payStatusManager.cancelPendingRequests();
        }
        // Cancels pending requests of these managers before the views are released.
        if (payOrderManager != null) {
            payOrderManager.cancelPendingRequests();
        }
        if (facePayManager != null) {
            facePayManager.cancelPendingRequests();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guide stays hidden unless handleFingerprintStatus shows it again.
        fpGuideView.setVisibility(View.GONE);
        if (FpProxyUtils.getInstance().isSupported()) {
            // Fingerprint pay is on but no fingerprint is enrolled any more, so it is closed on
            // the server and in the view.
            if (!FpProxyUtils.getInstance().hasEnrolled() && fpPayEnabled) {
                FpProxyUtils.getInstance()
                        .closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID,
                                EpaUtils.getVersionName(EPApp.instance),
                                fpUserId,
                                DeviceInfoUtil.getDeviceId(EPApp.instance),
                                false,
                                fpPayId,
                                null);
                updateFingerprintPayView(false);
                ToastUtil.showMessage(R.string.fp_switch_fp_pay_unusual_close);
                fpPayEnabled = false;
            }
        }

        if (insuranceBillHelper != null) {
            insuranceBillHelper.queryInsuranceBill();
        }
        // Face pay status is queried on every resume; the row is hidden while switch "facepay" is
        // off.
        if (SwitchConfigManager2.getInstance().isItemOpen("facepay", false) && null != facePayManager) {
            facePayManager.queryFacePayStatus();
        } else {
            facePayLayout.setVisibility(View.GONE);
        }

        // Fingerprint status is reloaded on each resume; handleFingerprintStatus sets fpPayEnabled
        // and fpPayId.
        if (FpProxyUtils.getInstance().isSupported() && !TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())) {
            FingerprintStatusManager.getInstance().queryPayStatus(new FingerprintStatusListener());
        } else {
            EpaLogger.log("支付设置", StringHelper.newBuilder("isSupported: ")
                    .append(FpProxyUtils.getInstance().isSupported())
                    .append(", IfaaDeviceId: ")
                    .append(FpProxyUtils.getInstance().getIfaaDeviceId()).toString());
        }
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.setting_paysetting));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the pay order page refreshes only the default method text.
        if ((666 == requestCode) && (resultCode == Activity.RESULT_OK)) {
            showPayOrderDefault = false;
            launchPayOrderPage = false;
            returnedFromPayOrder = true;
            payOrderManager.queryPayTypes("1");
        }
        // 520 and 522 both return the amount. An empty amount leaves the current view unchanged.
        if (((requestCode == 520) || (requestCode == 522)) && (resultCode == Activity.RESULT_OK)) {
            Bundle bundle = data.getExtras();
            if ((bundle != null) && (!TextUtils.isEmpty(bundle.getString("amount")))) {
                smallFreeAmount = bundle.getString("amount");
                Message message = new Message();
                message.what = 1;
                message.obj = smallFreeAmount;
                messageHandler.sendMessage(message);
            }
        }
        // 525 opens the pay SDK settings whatever the result code.
        if (525 == requestCode) {
            launchPaySdkSettings();
        }
    }

    /**
     * Checks the simple password status, then shows the matching password input for single click
     * pay. authData is "1" when the server asked for new auth data, and null otherwise.
     */
    private void verifySinglePayPassword(String authData) {
        CrossProgressDialog.show(getFragmentManager());
        SimplePwdStatusNet pwdStatusNet = new SimplePwdStatusNet();
        if (useSecureKeyboard) {
            pwdStatusNet.setStatusCallback(new PasswordStatusNewOberver((BaseActivity) getActivity(), this, new PasswordInputListener(authData), new PasswordConfirmClickListener(authData), false, true));
        } else {
            pwdStatusNet.setStatusCallback(new PasswordStatusOberver((BaseActivity) getActivity(), this, new PasswordInputListener(authData), new PasswordConfirmClickListener(authData), false, true));
        }
        pwdStatusNet.querySimplePwdStatus(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(),
                null);
    }

    /**
     * Same as verifySinglePayPassword, but the inputs turn copper pay on.
     */
    private void verifyPayPassword(String authData) {
        CrossProgressDialog.show(getFragmentManager());
        SimplePwdStatusNet pwdStatusNet = new SimplePwdStatusNet();
        if (useSecureKeyboard) {
            pwdStatusNet.setStatusCallback(new PasswordStatusNewOberver((BaseActivity) getActivity(), this, new CopperPayPasswordInputListener(authData), new CopperPayConfirmClickListener(authData), false, true));
        } else {
            pwdStatusNet.setStatusCallback(new PasswordStatusOberver((BaseActivity) getActivity(), this, new CopperPayPasswordInputListener(authData), new CopperPayConfirmClickListener(authData), false, true));
        }
        pwdStatusNet.querySimplePwdStatus(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(),
                null);
    }

    private void launchPaySdkSettings() {
        PayLeadHelper.startFingerPrintGuide(getActivity(),
                fpPayEnabled,
                PayLeadHelper.GuideSource.FROM_EPA_SETTING,
                fpPayId);
    }

    /**
     * Does nothing once the activity is gone.
     */
    private void openFacePay() {
        if (getActivity() != null && !ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(),
                    "app.example://t.pay.example/?key=openFacePay&storCode=SNJR&tunneldate=123", true);
        }
    }

    /**
     * Runs a settings action only for logged-in users. If no pay password is set, the user sets
     * one first and the action runs only when that succeeds. The simple password status then
     * becomes "1" or "-1". clickIntent: 1 closes small no-password pay, 2 starts targetIntent with
     * requestCode, 3 toggles face free pay, 4 opens the pay SDK settings.
     */
    private void dispatchPayAction(final int clickIntent, final Intent targetIntent, final int requestCode) {
        final RandomPassInfo passInfo = RandomPassManager.getCurrentInfo();
        if (EPApp.instance.isLoggedIn()) {
            if (PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(passInfo)) {
                PayPwdDialogHelper.getInstance().showSetPayPwdDialog(getActivity(), new PayPwdDialogHelper.PayPwdResultCallback() {
                    @Override
                    public void onResponse(boolean isSet) {
                        StringHelper.concatBoolean("set pay password return result: ", isSet);
                        if (isSet) {
                            ((ExchangeRmdNumBean) passInfo).setSimplepwdStatus("1");
                            // Same mapping as the switch below; both must stay in step.
                            switch (clickIntent) {
                                case 1:
                                    smallFreeManager.querySmallAccountSetting();
                                    break;
                                case 2:
                                    startActivityForResult(targetIntent, requestCode);
                                    break;
                                case 3:
                                    handleFreePayToggle();
                                    break;
                                case 4:
                                    launchPaySdkSettings();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            ((ExchangeRmdNumBean) passInfo).setSimplepwdStatus("-1");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                switch (clickIntent) {
                    case 1:
                        smallFreeManager.querySmallAccountSetting();
                        break;
                    case 2:
                        startActivityForResult(targetIntent, requestCode);
                        break;
                    case 3:
                        handleFreePayToggle();
                        break;
                    case 4:
                        launchPaySdkSettings();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * "20" (off) needs a password: the simple dialog when freePayOpen is true, the normal one
     * otherwise. "10" (on) is turned off to "20" without a password. Any other value only shows a
     * toast.
     */
    private void handleFreePayToggle() {
        if ("20".equals(freePayStatus)) {
            if (freePayOpen) {
                showSimplePwdDialog();
            } else {
                showNormalPwdDialog();
            }
        } else if ("10".equals(freePayStatus)) {
            ProgressDialogManager.getInstance().showProgress(getActivity());
            payStatusManager.setFaceAccount("", "", "20", false);
        } else {
            ToastUtil.showMessage("查询值失败");
        }
    }

    private void startPayPasswordVerify() {
        verifyPayPassword(null);
    }

    /**
     * "01" on, "02" off; "03" and any other value hide both the row and the hint.
     */
    public void updateCopperPayView(String status) {
        if ("03".equals(status)) {
            copperPayLayout.setVisibility(View.GONE);
            copperPayHint.setVisibility(View.GONE);
        } else if ("01".equals(status)) {
            copperPayLayout.setVisibility(View.VISIBLE);
            copperPayHint.setVisibility(View.VISIBLE);
            copperPaySwitch.setImageResource(R.drawable.on);
        } else if ("02".equals(status)) {
            copperPayLayout.setVisibility(View.VISIBLE);
            copperPayHint.setVisibility(View.VISIBLE);
            copperPaySwitch.setImageResource(R.drawable.off);
        } else {
            copperPayLayout.setVisibility(View.GONE);
            copperPayHint.setVisibility(View.GONE);
        }
    }

    /**
     * Normal password dialog for turning face free pay on. An empty input keeps the dialog open
     * with a toast. Otherwise it requests the change from "20" to "10" and shows progress until
     * FaceAccountSettingCallback runs.
     */
    protected void showNormalPwdDialog() {
        if (useSecureKeyboard) {
            PwdConfirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String password = PwdConfirmDialog.getPassword();
                    if ("".equals(password)) {
                        ToastUtil.showMessage(R.string.please_input_pwd);
                    } else {
                        payStatusManager.setFaceAccount("20", password, "10", useSecureKeyboard);
                        PwdConfirmDialog.dismissDialog();
                        ProgressDialogManager.getInstance().showProgress(getActivity());
                    }
                }
            });
            PwdConfirmDialog.showSmallFree(getFragmentManager(), "");
        } else {
            SmallFreeDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String password = SmallFreeDialog.getPassword();
                    if ("".equals(password)) {
                        ToastUtil.showMessage(R.string.please_input_pwd);
                    } else {
                        payStatusManager.setFaceAccount("20", password, "10", useSecureKeyboard);
                        SmallFreeDialog.dismissInstance();
                        ProgressDialogManager.getInstance().showProgress(getActivity());
                    }
                }
            });
            SmallFreeDialog.create(getFragmentManager(), "");
        }
    }

    /**
     * Numeric password dialog for face free pay; FaceFreePwdCompleteListener receives the digits.
     */
    protected void showSimplePwdDialog() {
        if (useSecureKeyboard) {
            SimpleNewPwdDialog.getInstance().showDialog((BaseActivity) getActivity(), getFragmentManager());
            SimpleNewPwdDialog.setNumCompletedListener(passwordInputListener);
        } else {
            SimplePwdDialog.getInstance().showSimplePwd((BaseActivity) getActivity(), getFragmentManager(), false);
            SimplePwdDialog.setPayPwdListener(passwordInputListener);
        }
    }

    /**
     * Target state of a single click toggle in progress; it is copied to singleClickPayEnabled
     * only on success.
     */
    private boolean pendingSingleClickPay = false;
    /**
     * Fingerprint pay token, set by handleFingerprintStatus and the fingerprint listeners. Null
     * until the first status load.
     */
    String fpPayId;
    private boolean singleClickPayEnabled = false;
    private boolean accountSafeEnabled = false;
    /**
     * Refilled on each pay types response and passed to PayOrderActivity.
     */
    private ArrayList<PayOrderBean> payOrderBeans = new ArrayList<>();
    private boolean showPayOrderDefault = false;//控制是否显示默认支付方式
    private boolean launchPayOrderPage = false;//控制是否跳转支付方式页面
    private boolean returnedFromPayOrder = false;//控制是否显示默认支付方式
    private CookieStore fpUserId;
    /**
     * Holds the flag that lets the fingerprint guide show only once.
     */
    private HomePrefs loadingIndicator;
    /**
     * 指纹支付
     */
    private boolean fpPayEnabled = false;

    /**
     * Simple numeric input for single click pay. Without the secure keyboard the digits are
     * MD5-hashed before sending; an empty input is ignored.
     */
    private class PasswordInputListener implements SimplePasswordEditText.PasswordCompleteListener {
        private String mAuthData;


        public PasswordInputListener(String authData) {
            this.mAuthData = authData;
        }

        @Override
        public void onNumCompleted(String password) {
            if (!TextUtils.isEmpty(password)) {
                payMode = "1";
                if (!useSecureKeyboard) {
                    password = com.mivaro.mobile.epa.utils.CommonUtils2.md5(password);
                }
                payVerifier.validateSpwd(password, payMode, new PasswordVerifyCallback(mAuthData), useSecureKeyboard);
            }
        }
    }

    /**
     * 单击支付密码校验回调
     */
    private class PasswordVerifyCallback implements Response.Listener<ApiResponse> {

        private String mAuthData;

        public PasswordVerifyCallback(String authData) {
            mAuthData = authData;
        }

        @Override
        public void onResponse(ApiResponse apiResponse) {
            if ((apiResponse == null) || (CommonUtils2.isActivityGone(getActivity()))) {
                return;
            }
            if (isDetached()) {
                return;
            }
            // A 0000 response without spwdSessionId shows an error but still closes the dialog
            // below.
            if ("0000".equals(apiResponse.getResponseCode())) {
                JSONObject data = apiResponse.getJSONObjectData();
                if (data == null || data.isNull("spwdSessionId")) {
                    ToastUtil.showMessage(R.string.network_response_error);
                } else {
                    sessionId = data.optString("spwdSessionId");
                    payVerifier.setSingleClickPay(pendingSingleClickPay, false, fpToken, sessionId, mAuthData, switchPayResponseListener);
                }
                if ("1".equals(payMode)) {
                    if (useSecureKeyboard) {
                        SimpleNewPwdDialog.getInstance().dissmissDialog();
                        SimpleNewPwdDialog.dismissSafeKey();
                    } else {
                        SimplePwdDialog.getInstance().dissmissDialog();
                        SimplePwdDialog.dismissSafeKey();
                    }
                } else if ("0".equals(payMode)) {
                    if (useSecureKeyboard) {
                        FacePayPwdDialogManager.getInstance().dismiss();
                    } else {
                        FacePayPwdInput.getInstance().dismiss();
                    }
                }
            } else if (!TextUtils.isEmpty(apiResponse.getResponseMsg())) {
                ToastUtil.showMessage(apiResponse.getResponseMsg());
                if ("4001".equals(apiResponse.getResponseCode()) && "1".equals(payMode)) {
                    if (useSecureKeyboard) {
                        SimpleNewPwdDialog.clearEdittext();
                    } else {
                        SimplePwdDialog.clearEdittext();
                    }
                }
            }
        }
    }

    /**
     * Enabling while fingerprint pay is on uses fingerprint verification, and enabling without it
     * uses the password. Disabling sends the request at once, reusing the last fpToken and
     * sessionId.
     */
    private void setSingleClickPay(boolean pending) {
        if (pending) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_single_click_enable));
        } else {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_single_click_disable));
        }
        if (pending && fpPayEnabled) {
            if (fpPayId == null) {
                if (FpProxyUtils.getInstance().isSupported() && !TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())) {
                    FingerprintStatusManager.getInstance().queryPayStatus(fpCheckListener);
                }
            } else {
                FpProxyUtils.getInstance()
                        .veriyFpPay(FpProxyUtils.SourceType.EPP_ANDROID,
                                EpaUtils.getVersionName(EPApp.instance),
                                getActivity(),
                                RequestManager.getInstance().getCookieStore(),
                                DeviceInfoUtil.getDeviceId(EPApp.instance),
                                fpPayId,
                                fpVerifyListener);
            }
        } else {
            if (pending) {
                verifySinglePayPassword(null);
            } else {
                payVerifier.setSingleClickPay(pendingSingleClickPay, false, fpToken, sessionId, null, switchPayResponseListener);
            }
        }
    }

    /**
     * When isNoPwd is true, amount must be an integer string, since Integer.parseInt throws
     * otherwise. Off hides the whole small no-password row.
     */
    private void updateSmallFreeView(boolean isNoPwd, String amount) {
        if (isNoPwd) {
            smallFreeOffSwitch.setVisibility(View.GONE);
            smallFreeOnSwitch.setVisibility(View.VISIBLE);
            smallFreeLayout.setVisibility(View.VISIBLE);
            StringHelper.setTextConcat(amount, "元/笔", amountWithoutPwdText);
            smallFreeTips.setVisibility(View.VISIBLE);
            smallFreeTips.setText(String.format(CommonUtils2.getAppStringById(R.string.small_free_hint),
                    Integer.parseInt(amount)));
        } else {
            smallFreeOffSwitch.setVisibility(View.VISIBLE);
            smallFreeOnSwitch.setVisibility(View.GONE);
            smallFreeLayout.setVisibility(View.GONE);
            smallFreeTips.setVisibility(View.GONE);
        }
    }

    /**
     * Handles pay types responses in the mode set by the three flags. An empty list or a missing
     * isAvailable gives the "未返回" toast, and a missing sortpayTypes does nothing. Error 5015 is
     * not shown.
     */
    private class PayOrderCallback implements UpdateCallback<ApiResponse> {

        @Override
        public void onUpdate(ApiResponse response) {
            if (getActivity() != null && !getActivity().isFinishing() && !isDetached()
                    && response != null) {
                if (StringHelper.isResponseCode(response, "0000")) {
                    payOrderBeans.clear();
                    try {
                        if (response.getJSONObjectData().has("responseData")) {
                            JSONObject responseData = response.getJSONObjectData().getJSONObject("responseData");
                            boolean hasAvailable = responseData.has("isAvailable");
                            String name = "";
                            String isAvailable;
                            if (hasAvailable) {
                                isAvailable = responseData.getString("isAvailable");
                            } else {
                                isAvailable = "";
                            }
                            if (responseData.has("sortpayTypes")) {
                                JSONArray payTypes = responseData.getJSONArray("sortpayTypes");
                                for (int index = 0; index < payTypes.length(); index++) {
                                    PayOrderBean bean = new PayOrderBean(payTypes.getJSONObject(index));
                                    payOrderBeans.add(bean);
                                }
                                if (payOrderBeans.size() != 0 && !"".equals(isAvailable)) {
                                    if (showPayOrderDefault || returnedFromPayOrder) {
                                        // Only the first entry is shown. A debit card with bank
                                        // name B and tail 1234 gives "B 储蓄卡（1234）". An entry
                                        // without a bank name shows its pay type name. Other types
                                        // with a bank name show a single space.
                                        PayOrderBean bean = payOrderBeans.get(0);
                                        String cardDesc;
                                        if (!TextUtils.isEmpty(bean.getRcrCode())) {
                                            String payType = bean.getRcrCode();
                                            if (TextUtils.isEmpty(bean.getBankName())) {
                                                name = bean.getPayTypeName();
                                                cardDesc = "";
                                            } else if ("DEBIT_QUICKPAYMENT".equals(payType)) {
                                                name = bean.getBankName();
                                                cardDesc = "储蓄卡（" + bean.getCardNoLater() + "）";
                                            } else if ("CREDIT_QUICKPAYMENT".equals(payType)) {
                                                name = bean.getBankName();
                                                cardDesc = "信用卡（" + bean.getCardNoLater() + "）";
                                            } else {
                                                cardDesc = "";
                                            }
                                        } else {
                                            cardDesc = "";
                                        }
                                        String defaultMethod = name + " " + cardDesc;
                                        defaultMethodText.setText(defaultMethod);
                                    }
                                    if (launchPayOrderPage) {
                                        Intent intent = new Intent(getActivity(), PayOrderActivity.class);
                                        intent.putParcelableArrayListExtra("payOrderBeans", payOrderBeans);
                                        intent.putExtra("isAvailable", isAvailable);
                                        startActivityForResult(intent, 666);
                                    }
                                } else {
                                    ToastUtil.showMessage("未返回");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // JSON errors are only printed; the list may stay partly filled.
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(response.getResponseMsg()) && !TextUtils.equals("5015", response.getResponseCode())
                        && !TextUtils.equals("5015", response.getErrorCode())) {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        }
    }

    /**
     * Result of setting face free pay. On success the local status flips between "10" and "20"
     * without a new query. 7404 and 4001 offer a retry (normal and simple dialog); 7405 and 4002
     * only offer cancel. 4002 also marks the password as locked.
     */
    private class FaceAccountSettingCallback implements UpdateCallback<ApiResponse> {

        @Override
        public void onUpdate(ApiResponse response) {
            if (getActivity() != null && !getActivity().isFinishing() && !isDetached()
                    && response != null) {
                ProgressDialogManager.getInstance().dismissProgress();
                if ("T".equals(response.getIsSuccess())) {
                    if ("20".equals(freePayStatus)) {
                        freePayStatus = "10";
                        faceFreeSwitch.setImageResource(R.drawable.on);
                    } else if ("10".equals(freePayStatus)) {
                        freePayStatus = "20";
                        faceFreeSwitch.setImageResource(R.drawable.off);
                    }
                } else if ("7404".equals(response.getErrorCode())) {
                    HotLineDialog.showContentDialog(response.getErrorMessage(), "重试", "找回密码", passwordRetryListener,
                            forgotPasswordListener, getFragmentManager());
                } else if ("7405".equals(response.getErrorCode())) {
                    HotLineDialog.showContentDialog(response.getErrorMessage(), "取消", "找回密码", dismissDialogListener,
                            forgotPasswordListener, getFragmentManager());
                } else if ("4001".equals(response.getErrorCode())) {
                    HotLineDialog.showContentDialog(response.getErrorMessage(), "重试", "找回密码", facePayRetryListener,
                            forgotPasswordListener, getFragmentManager());
                } else if ("4002".equals(response.getErrorCode())) {
                    HotLineDialog.showContentDialog(response.getErrorMessage(), "取消", "找回密码", dismissDialogListener,
                            forgotPasswordListener, getFragmentManager());
                    ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdLock(true);
                } else if (!TextUtils.isEmpty(response.getErrorMessage())) {
                    ToastUtil.showMessage(response.getErrorMessage());
                }
            }
        }
    }

    /**
     * Only ever shows the metro row; any other status leaves it hidden as set in onCreateView.
     */
    private class TrafficCodeCallback implements UpdateCallback<OpenStatusBean> {

        @Override
        public void onUpdate(OpenStatusBean openStatusBean) {
            if (openStatusBean != null && "1".equals(openStatusBean.getOpenStatus())) {
                if (metroFreePayLayout != null) {
                    metroFreePayLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Status "1" sets freePayOpen, and the config value sets the switch image: "10" on, "20" off.
     * Error 5015 is not shown.
     */
    private class FaceAccountQueryCallback implements UpdateCallback<ResultBean> {

        @Override
        public void onUpdate(ResultBean resultBean) {
            if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                ProgressDialogManager.getInstance().dismissProgress();
                if (resultBean != null) {
                    if (resultBean.isSuccess()) {
                        freePayStatus = resultBean.getConfigureFileValue();
                        if ("1".equals(resultBean.getStatus())) {
                            freePayOpen = true;
                        } else {
                            freePayOpen = false;
                        }
                        freePayStatus = resultBean.getConfigureFileValue();
                        if ("10".equals(freePayStatus)) {
                            faceFreeSwitch.setImageResource(R.drawable.on);
                        } else if ("20".equals(freePayStatus)) {
                            faceFreeSwitch.setImageResource(R.drawable.off);
                        }
                    } else if (!TextUtils.isEmpty(resultBean.getDesc()) && !TextUtils.equals("5015", resultBean.getErrorCode())) {
                        ToastUtil.showMessage(resultBean.getDesc());
                    }
                }
            }
        }
    }

    /**
     * Status "1" means small no-password pay is on. The amount goes through message 1 so the view
     * update runs in the handler.
     */
    class SmallFreeAmountCallback implements UpdateCallback<BalanceBean> {

        @Override
        public void onUpdate(BalanceBean jotPayBean) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!isDetached()) {
                    if ("1".equals(jotPayBean.getStatus())) {
                        Message message = new Message();
                        message.what = 1;
                        smallFreeAmount = jotPayBean.getAmount();
                        message.obj = jotPayBean.getAmount();
                        messageHandler.sendMessage(message);
                    }
                }
            }
        }
    }

    /**
     * Normal password confirm for single click pay, with payMode "0". An empty input is ignored,
     * and the password is sent as the dialog returns it.
     */
    private class PasswordConfirmClickListener implements View.OnClickListener {
        String mAuthData;

        public PasswordConfirmClickListener(String authData) {
            mAuthData = authData;
        }

        @Override
        public void onClick(View v) {
            if (useSecureKeyboard) {
                if (!TextUtils.isEmpty(FacePayPwdDialogManager.getInstance().getPassword())) {
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_single_click_normal_pwd_confirm));
                    payMode = "0";

                    payVerifier.validateSpwd(FacePayPwdDialogManager.getInstance().getPassword(), payMode,
                            new PasswordVerifyCallback(mAuthData), useSecureKeyboard);
                }
            } else {
                if (!TextUtils.isEmpty(FacePayPwdInput.getInstance().getPassword())) {
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_single_click_normal_pwd_confirm));
                    payMode = "0";

                    payVerifier.validateSpwd(FacePayPwdInput.getInstance().getPassword(), payMode,
                            new PasswordVerifyCallback(mAuthData), useSecureKeyboard);
                }
            }
        }
    }


    /**
     * Result of opening or changing small no-password pay. Starting from amount "0" it is a first
     * opening, so the amount becomes smallFreeLimit. Otherwise the amount was changed.
     */
    class SmallFreeOpenCallback implements UpdateCallback<ApiResponse> {

        @Override
        public void onUpdate(ApiResponse payResultBean) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!isDetached()) {
                    if ("0000".equals(payResultBean.getResponseCode())) {
                        if ("0".equals(smallFreeAmount)) {
                            smallFreeAmount = String.valueOf(smallFreeLimit);
                            ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.small_free_open_amout));
                            if ("1".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplepwdStatus())) {
                                if (useSecureKeyboard) {
                                    SimpleNewPwdDialog.getInstance().dissmissDialog();
                                } else {
                                    SimplePwdDialog.getInstance().dissmissDialog();
                                }
                            } else {
                                if (useSecureKeyboard) {
                                    PwdConfirmDialog.dismissDialog();
                                } else {
                                    SmallFreeDialog.dismissInstance();
                                }
                            }
                            Message message = new Message();
                            message.what = 1;
                            message.obj = smallFreeAmount;
                            messageHandler.sendMessage(message);
                        } else {
                            ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.small_free_change_amount));
                            if (useSecureKeyboard) {
                                PwdConfirmDialog.dismissDialog();
                            } else {
                                SmallFreeDialog.dismissInstance();
                            }
                        }
                    } else {
                        // Text before the first full-width comma goes to message -1; the full
                        // message is still shown as a toast below.
                        if (payResultBean.getResponseCode().equals("7404") || payResultBean.getResponseCode().equals("4001")) {
                            String[] msg = payResultBean.getResponseMsg().split("，");
                            Message message = new Message();
                            message.what = -1;
                            message.obj = msg[0];
                            messageHandler.sendMessage(message);
                        }
                        // Lock codes go to message -2 instead of the toast.
                        if (payResultBean.getResponseCode().equals("7405") || payResultBean.getResponseCode().equals("4002")) {
                            messageHandler.sendEmptyMessage(-2);
                        } else {
                            ToastUtil.showMessage(payResultBean.getResponseMsg());
                        }

                    }
                }
            }
        }
    }

    /**
     * Result of closing small no-password pay. "true" resets the amount to "0" and shows the row
     * as off; values other than "true" and "false" are ignored.
     */
    class SmallFreeConfigCallback implements UpdateCallback<AccuracyResultBean> {

        @Override
        public void onUpdate(AccuracyResultBean accuracyResultBean) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!isDetached()) {
                    if ("true".equals(accuracyResultBean.getSuccess())) {
                        smallFreeAmount = "0";
                        updateSmallFreeView(false, "");
                    } else if ("false".equals(accuracyResultBean.getSuccess())) {
                        ToastUtil.showMessage(accuracyResultBean.getDesc() + accuracyResultBean.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 指纹支付状态查询监听类
     */
    public class FingerprintStatusListener implements FingerprintStatusManager.StatusCallback {

        @Override
        public void onStatusLoaded(FingerprintStatusManager.PayStatusInfo statusInfo) {
            handleFingerprintStatus(statusInfo);
        }

        /**
         * A failed load is ignored here; the subclasses show a toast instead.
         */
        @Override
        public void onStatusFailed(FingerprintStatusManager.PayStatusInfo statusInfo) {

        }
    }
    /**
     * Applies a loaded fingerprint status, and ftrSwitchStatus "0" ignores it entirely. isOpen "1"
     * with a token and enrolled fingerprints is the only way fpPayEnabled can become true. Every
     * other case closes fingerprint pay on the server and shows it as off.
     */
    public void handleFingerprintStatus(final FingerprintStatusManager.PayStatusInfo statusInfo) {
        if ("0".equals(statusInfo.ftrSwitchStatus)) {
            return;
        }

        // Not opened yet: the guide shows once, and the HomePrefs flag keeps it from coming back.
        if ("-1".equals(statusInfo.isOpen)) {
            if ((loadingIndicator != null) && (!loadingIndicator.isHomeFppayFlag())) {
                fpGuideView.setVisibility(View.VISIBLE);
                loadingIndicator.enableHomeFppayFlag();
            }
        }

        if ("1".equals(statusInfo.isOpen)) {
            if (TextUtils.isEmpty(statusInfo.token)) {
                fpPayEnabled = false;
                FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID, EpaUtils.getVersionName(EPApp.instance), fpUserId, DeviceInfoUtil.getDeviceId(EPApp.instance), false, statusInfo.token, null);
                updateFingerprintPayView(false);
            } else {
                if (!FpProxyUtils.getInstance().hasEnrolled()) {
                    FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID, EpaUtils.getVersionName(EPApp.instance), RequestManager.getInstance().getCookieStore(), DeviceInfoUtil.getDeviceId(EPApp.instance), false, statusInfo.token, null);
                    updateFingerprintPayView(false);
                    fpPayEnabled = false;
                    return;
                }
                FpProxyUtils.UserStatus status = FpProxyUtils.getInstance().checkUserStatus(statusInfo.token);
                // Stored before the status switch so later closeFpPay and verification calls use
                // this cookie store and token.
                fpUserId = RequestManager.getInstance().getCookieStore();
                fpPayId = statusInfo.token;
                StringHelper.newBuilder("Fingerprint pay, UserStatus: ").append(String.valueOf(status)).toString();
                // Switches on the ordinal, so it depends on the declaration order of
                // FpProxyUtils.UserStatus. 0 and 1 close, 2 enables, and any other value leaves
                // the state unchanged.
                switch (status.ordinal()) {
                    case 0:
                        fpPayEnabled = false;
                        FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID, EpaUtils.getVersionName(EPApp.instance), fpUserId, DeviceInfoUtil.getDeviceId(EPApp.instance), false, statusInfo.token, null);
                        updateFingerprintPayView(false);
                        break;
                    case 1:
                        fpPayEnabled = false;
                        FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID, EpaUtils.getVersionName(EPApp.instance), fpUserId, DeviceInfoUtil.getDeviceId(EPApp.instance), false, statusInfo.token, null);
                        updateFingerprintPayView(false);
                        break;
                    case 2:
                        fpPayEnabled = true;
                        updateFingerprintPayView(true);
                        break;
                    default:
                        break;
                }
            }
        } else {
            fpPayEnabled = false;
            FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID, EpaUtils.getVersionName(EPApp.instance), fpUserId, DeviceInfoUtil.getDeviceId(EPApp.instance), false, statusInfo.token, null);
            updateFingerprintPayView(false);
        }

    }

    /**
     * Makes the fingerprint row visible and clickable in either state. The hint span runs from the
     * first 《 to the end of the original text, excluding the appended space.
     */
    public void updateFingerprintPayView(Boolean opened) {
        LinearLayout fpPayLayout = (LinearLayout) rootView.findViewById(R.id.fp_pay_layout);
        fpPayLayout.setVisibility(View.VISIBLE);
        TextView title = (TextView) rootView.findViewById(R.id.fp_pay_layout_txt);
        TextView fpPayHint = (TextView) rootView.findViewById(R.id.fp_pay_hint);
        if (opened) {
            title.setText(CommonUtils2.getAppStringById(R.string.fp_switch_fp_opened));
        } else {
            title.setText(CommonUtils2.getAppStringById(R.string.fp_switch_fp_toopen));
        }
        String spanWord2 = StringHelper.concatTwo(fpPayHint.getText().toString(), " ");
        SpannableString stringSpan3 = new SpannableString(spanWord2);
        stringSpan3.setSpan(new AgreementSpan(this), spanWord2.indexOf("《"), spanWord2.length() - 1, 33);
        fpPayHint.setMovementMethod(LinkMovementMethod.getInstance());
        fpPayHint.setText(stringSpan3);
        fpPayLayout.setOnClickListener(this);
    }


    private class CloseFacePayCallback implements UpdateCallback<ApiResponse> {

        @Override
        public void onUpdate(ApiResponse response) {
            response.toString();
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!isDetached()) {
                    // Only 0000 turns face pay off locally; other codes leave the switch on.
                    if (StringHelper.isResponseCode(response, "0000")) {
                        ToastUtil.showMessage(com.mivaro.mobile.epa.R.string.close_face_pay_success);
                        facePayEnabled = false;
                        facePaySwitch.setImageResource(R.drawable.off);
                    } else {
                        ToastUtil.showMessage(com.mivaro.mobile.epa.R.string.close_face_pay_fail);
                    }
                }
            }
        }
    }

    /**
     * Response code U002 means face pay is on; any other code shows it as off. The row becomes
     * visible on any response.
     */
    private class OpenFacePayCallback implements UpdateCallback<ApiResponse> {

        @Override
        public void onUpdate(ApiResponse response) {
            response.toString();
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!isDetached()) {
                    ProgressDialogManager.getInstance().dismissProgress();
                    facePayLayout.setVisibility(View.VISIBLE);
                    if ("U002".equals(response.getResponseCode())) {
                        facePayEnabled = true;
                    } else {
                        facePayEnabled = false;
                    }
                    facePaySwitch.setImageResource(facePayEnabled ? R.drawable.on : R.drawable.off);
                }
            }
        }
    }

    /**
     * Simple numeric input for turning copper pay on, mode "1". The digits are MD5-hashed when the
     * secure keyboard is not used.
     */
    private class CopperPayPasswordInputListener implements SimplePasswordEditText.PasswordCompleteListener {
        private String mAuthData;

        public CopperPayPasswordInputListener(String authData) {
            this.mAuthData = authData;
        }

        @Override
        public void onNumCompleted(String password) {
            if (!TextUtils.isEmpty(password)) {
                payMode = "1";
                String realPwd = password;
                if (!useSecureKeyboard) {
                    realPwd = com.mivaro.mobile.epa.utils.CommonUtils2.md5(password);
                }
                copperPayManager.setCopperPayStatus("01", payMode, realPwd, null, mAuthData, useSecureKeyboard);
            }
        }
    }

    /**
     * Normal password for turning copper pay on, mode "0". The dialog's password is sent
     * unchanged.
     */
    private class CopperPayConfirmClickListener implements View.OnClickListener {
        String mAuthData;

        public CopperPayConfirmClickListener(String authData) {
            mAuthData = authData;
        }

        @Override
        public void onClick(View v) {
            if (useSecureKeyboard) {
                if (!TextUtils.isEmpty(FacePayPwdDialogManager.getInstance().getPassword())) {
                    payMode = "0";

                    copperPayManager.setCopperPayStatus("01", payMode, FacePayPwdDialogManager.getInstance().getPassword(), null, mAuthData, useSecureKeyboard);
                }
            } else {
                if (!TextUtils.isEmpty(FacePayPwdInput.getInstance().getPassword())) {
                    payMode = "0";

                    copperPayManager.setCopperPayStatus("01", payMode, FacePayPwdInput.getInstance().getPassword(), null, mAuthData, useSecureKeyboard);
                }
            }

        }
    }

}
