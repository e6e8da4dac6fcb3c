package com.mivaro.mobile.epa.account.myaccount;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.myaccount.payment.PaymentDetailActivity;
import com.mivaro.mobile.epa.account.myaccount.recharge.RechargeActivity;
import com.mivaro.mobile.epa.account.myaccount.ui.WithdrawUpdateDialog;
import com.mivaro.mobile.epa.account.myaccount.withdraw.WithdrawActivity;
import com.mivaro.mobile.epa.account.net.MyAccountDataHelper;
import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfer.flow.AccountStatusQuery;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.ConfirmSimpleDialog;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.dialog.HotLineDialog;

import ext.app.common.util.OutlineHelper;

import java.math.BigDecimal;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Balance screen with the available or unavailable panel, frozen amount, withdraw and recharge
 * buttons, and a payment-limit statement that slides open and closed. It is its own click and
 * animation listener.
 */
public class MyAccountMainFragment extends AccountBaseFragment implements OnClickListener, AnimationListener {
    public static final String TAG = MyAccountMainFragment.class.getSimpleName();
    MyAccountDataHelper mNetDataHelper;
    private WithdrawUpdateDialog updateDialog;
    private TextView mYfbMoneyTView;
    private FrameLayout framelayout_balance_available;
    private FrameLayout framelayout_balance_unavailable;
    private Button mWithdrawBtn;
    private TextView brokenmoneyTxt;
    private Button mRechargeBtn;
    //冻结金额布局
    private LinearLayout freezeLayout;
    //冻结金额
    private TextView freezeAmount;
    private TextView balanceUnavailabeTxt;
    private ImageView balanceHelpTxt;
    private Button authButton;
    private BalanceLeftObserver mBalanceLeftObserver;
    private FreezeAmountObserver freezeAmountObserver;
    private String strLeftMoney;
    private int left;
    private LinkedList<String> accountLev3;
    private PopupWindow popupWindow;
    private boolean isUpgrade = false;
    private boolean user_level_open = false;
    private boolean isOpenWithdraw = false;
    private String authStatusFlag;
    private String limitString;
    private TextView limitExplainTxt;
    private String form43LimitMsg;
    private String authLevel;
    private LinearLayout limitExplainLayout;
    private ImageView imageDisplayState;
    private View withdrawTipsIcon;
    private boolean isPaymentLimitDisplayed;
    private Animation animSlideDownIn, animSlideUpOut, animRotateClockwiseSemicircle, animRotateAnticlockwiseSemicircle;
    private LinearLayout layoutPaymentLimitStatement, layoutFreezeAmountAndWithdrawRechargeButton;
    private TextView textPaymentLimitStatement;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myaccount_balance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates mNetDataHelper, which initData, initObserver and onResume use afterwards.
        queryPersonWithdrawSwitch();
    }

    private Listener<ApiResponse> mQueryClientListener = response -> {
        ProgressDialogManager.getInstance().dismissProgress();
        if (response == null) {
            OutlineHelper.showToast(EPApp.instance, R.string.network_not_normal);
        } else if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), this)) {
            return;
        } else {
            if (!"0000".equals(response.getResponseCode())) {
                ToastUtil.showMessage(response.getResponseMsg());
            } else {
                try {
                    JSONObject jsonObject = response.getResponseData();
                    String queryClientVersion = jsonObject.optString("version", "");
                    String versionDesc = jsonObject.optString("versionDesc", "");
                    String status = jsonObject.optString("status", "");
                    String v = "queryClientVersion--" + queryClientVersion;
                    String s = "status--" + status;
                    String s1 = "versionDesc--" + versionDesc;
                    // Status "1" shows the update dialog. Closing that dialog finishes the hosting
                    // activity.
                    if ("1".equals(status)) {
                        showUpdateDialog(queryClientVersion, versionDesc);
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.myaccount_abalance_and_details));
        // Runs on every return to the screen. It re-checks the client version and refreshes the
        // balance through BalanceLeftObserver.
        if (true == EPApp.instance.isLoggedIn() && null != mNetDataHelper) {
            mNetDataHelper.queryClientVersion(mQueryClientListener);
            mNetDataHelper.sendQueryAccountBalanceRequest();
        }
        // isUpgrade is set only after doUpgrade opened the category page, so the limit is
        // refreshed after a possible level change.
        if (isUpgrade && mNetDataHelper != null) {
            mNetDataHelper.sendQueryBablanceLimitRequest(mBalanceLimitListener);
        }
        super.onResume();
    }

    private void showUpdateDialog(String queryClientVersion, String versionDesc) {
        updateDialog = WithdrawUpdateDialog.newInstance()
                .setUpdateContent(versionDesc).setCloseClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), MyAccountMainFragment.this)) {
                            getActivity().finish();
                        }

                    }
                }).show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    /**
     * Receives the frozen-amount result. It toggles freezeLayout and mirrors the amount into the
     * unavailable-balance text.
     */
    private class FreezeAmountObserver implements UpdateCallback {

        @Override
        public void onUpdate(Object responseObj) {
            ApiResponse response = (ApiResponse) responseObj;

            // The callback may arrive after the fragment left its activity, so views are touched
            // only while attached and not finishing.
            if (null != getActivity() && !isDetached()) {
                if (getActivity().isFinishing()) {
                    return;
                }

                //展示数据
                if (null != response) {

                    // The response is read as data when the code is "0000" or the message is
                    // empty. A toast is shown only for a non-"0000" code that carries a message.
                    if ("0000".equals(response.getResponseCode()) || TextUtils.isEmpty(response.getResponseMsg())) {
                        String pFreezeAmount = (String) response.getData();

                        if (TextUtils.isEmpty(pFreezeAmount)) {
                            freezeLayout.setVisibility(View.GONE);
                        } else {
                            // The amount arrives in fen. It is compared against zero first and
                            // converted to yuan only for display.
                            if (CommonUtils2.compareAmount(pFreezeAmount, "0") > 0) {

                                pFreezeAmount = CommonUtils2.fenToYuan(pFreezeAmount);

                                freezeLayout.setVisibility(View.VISIBLE);

                                freezeAmount.setText(CommonUtils2.formatAmountWithCommas(pFreezeAmount));

                                balanceUnavailabeTxt.setText(CommonUtils2.formatAmountWithCommas(pFreezeAmount));

                            } else {
                                freezeLayout.setVisibility(View.GONE);
                                // With no frozen amount, the unavailable-balance text is rewritten
                                // only for users who are not authenticated.
                                if (!((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus()) {
                                    balanceUnavailabeTxt.setText(CommonUtils2.formatAmountWithCommas(pFreezeAmount));
                                }

                            }
                        }
                    } else {
                        ToastUtil.showMessage(response.getResponseMsg());

                    }

                }
            }
        }
    }

    /**
     * Applies the level and limit texts. Level "0" always disables withdraw, and level "3" hides
     * the upgrade entry.
     */
    private Listener<ApiResponse> mBalanceLimitListener = new Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                OutlineHelper.showToast(EPApp.instance, R.string.network_not_normal);
            } else if (getActivity() == null || getActivity().isFinishing()) {
                return;
            } else {
                if (!"0000".equals(response.getResponseCode())) {
                    ToastUtil.showMessage(response.getResponseMsg());
                } else {
                    try {
                        if (response.getJSONObjectData().has("level")) {
                            authLevel = response.getJSONObjectData().getString("level");
                            if ("0".equals(authLevel)) {
                                mWithdrawBtn.setEnabled(false);
                            } else {
                                if (left > 0) {
                                    mWithdrawBtn.setEnabled(true);
                                } else {
                                    mWithdrawBtn.setEnabled(false);
                                }
                            }
                            if ("3".equals(authLevel)) {
                                brokenmoneyTxt.setVisibility(View.GONE);
                            } else {
                                // The upgrade entry appears only when the "user_level_ope" switch
                                // was on in initView.
                                if (user_level_open) {
                                    brokenmoneyTxt.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (response.getJSONObjectData().has("tip43LimitMsg")) {
                            limitString = response.getJSONObjectData().getString("tip43LimitMsg");
                            limitExplainTxt.setText(limitString);
                        }

                        if (response.getJSONObjectData().has("form43LimitMsg")) {
                            form43LimitMsg = response.getJSONObjectData().getString("form43LimitMsg");
                            // The server text carries a literal backslash-n, which is turned into
                            // real line breaks.
                            form43LimitMsg = form43LimitMsg.replace("\\n", "\n");
                        }

                        // The "learn more" link is added only when the level is not "0".
                        setTextPaymentLimitStatement(!"0".equals(authLevel));

                        // Level "0" opens the statement automatically, except after returning from
                        // the upgrade page.
                        if ("0".equals(authLevel) && !isUpgrade) {
                            showPaymentLimitStatementLayout();
                        } else {
                            // Keeps the toggle state in step when the panel is not opened here.
                            isPaymentLimitDisplayed = false;
                        }
                    } catch (JSONException e) {
                    }
                }
            }

        }
    };

    @Override
    protected void initData() {
        initObserver();
        RandomPassInfo payToolsBean = RandomPassManager.getCurrentInfo();
        String accountBalance = ((ExchangeRmdNumBean) payToolsBean).getAccountBalance();
        mYfbMoneyTView.setText(CommonUtils2.formatAmountWithCommas(accountBalance));

        // The frozen amount is always queried. The limit is queried here only for authenticated
        // users, and onResume covers it after an upgrade.
        mNetDataHelper.queryFreezeAmount();
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus()) {
            mNetDataHelper.sendQueryBablanceLimitRequest(mBalanceLimitListener);
        }

    }

    @Override
    protected void initListener() {
        mWithdrawBtn.setOnClickListener(this);
        mRechargeBtn.setOnClickListener(this);
        authButton.setOnClickListener(this);
        balanceHelpTxt.setOnClickListener(this);
        brokenmoneyTxt.setOnClickListener(this);
        limitExplainLayout.setOnClickListener(this);
        animSlideDownIn.setAnimationListener(this);
        animSlideUpOut.setAnimationListener(this);
        animRotateClockwiseSemicircle.setAnimationListener(this);
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            authStatusFlag = bundle.getString("authStatusFlag");
        }
        setHeadTitle("余额");
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setHeadLeftBtn(R.drawable.icon_back, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            }, "");
            ((BaseActivity) getActivity()).setHeadRightBtn("收支明细", new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_assets_balance_detail));
                    getActivity().startActivity(new Intent(getActivity(), PaymentDetailActivity.class));
                }
            });
        }
        // Default false, so the upgrade entry stays hidden when the switch is unknown.
        if (SwitchConfigManager2.getInstance().isItemOpen("user_level_ope", false)) {
            user_level_open = true;
        }
        withdrawTipsIcon = view.findViewById(R.id.iv_withdraw_tips_icon);
        withdrawTipsIcon.setOnClickListener(this);
        framelayout_balance_available = (FrameLayout) view.findViewById(R.id.framelayout_balance_available);
        framelayout_balance_unavailable = (FrameLayout) view.findViewById(R.id.framelayout_balance_unavailable);
        mYfbMoneyTView = (TextView) view.findViewById(R.id.my_account_yfb_money);
        mWithdrawBtn = (Button) view.findViewById(R.id.my_account_withdraw);
        brokenmoneyTxt = (TextView) view.findViewById(R.id.my_account_balance_brokenmoney);
        mRechargeBtn = (Button) view.findViewById(R.id.my_account_recharge);
        // Stays disabled until a positive balance and a non-"0" level have both been seen.
        mWithdrawBtn.setEnabled(false);

        freezeLayout = (LinearLayout) view.findViewById(R.id.freeze_amount_layout);
        freezeLayout.setOnClickListener(this);
        freezeAmount = (TextView) view.findViewById(R.id.freeze_amount_tv);

        balanceUnavailabeTxt = (TextView) view.findViewById(R.id.my_account_yfb_money_unavailable);
        balanceHelpTxt = (ImageView) view.findViewById(R.id.my_account_yfb_money_unavailable_help);
        authButton = (Button) view.findViewById(R.id.button_balance_unavailable_auth);

        limitExplainLayout = (LinearLayout) view.findViewById(R.id.my_account_yfb_limit_explain);
        limitExplainTxt = (TextView) view.findViewById(R.id.my_account_yfb_limit_explain_txt);
        imageDisplayState = (ImageView) view.findViewById(R.id.imageView_displayState);
        layoutPaymentLimitStatement = (LinearLayout) view.findViewById(R.id.linearLayout_paymentLimitStatement);
        textPaymentLimitStatement = (TextView) view.findViewById(R.id.textView_paymentLimitStatement);
        // Later replaced by LinkMovementMethod when the link is shown. That method also scrolls.
        textPaymentLimitStatement.setMovementMethod(new ScrollingMovementMethod());
        layoutFreezeAmountAndWithdrawRechargeButton = (LinearLayout) view.findViewById(R.id.linearLayout_freezeAmountAndWithdrawRechargeButton);

        animSlideDownIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_in);
        animSlideUpOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_out);
        animRotateClockwiseSemicircle = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_clockwise_semicircle);
        animRotateAnticlockwiseSemicircle = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anticlockwise_semicircle);
        // Slide-in and the rotations keep their end state. Slide-up snaps back, and onAnimationEnd
        // then hides the statement layout.
        animSlideDownIn.setFillAfter(true);
        animSlideUpOut.setFillBefore(true);
        animRotateClockwiseSemicircle.setFillAfter(true);
        animRotateAnticlockwiseSemicircle.setFillAfter(true);

        showViewBasisAuthState(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus());
    }

    private void queryPersonWithdrawSwitch() {
        mNetDataHelper = new MyAccountDataHelper();
        ProgressDialogManager.getInstance().showProgressDialog(getActivity(), -1, false);
        mNetDataHelper.queryPersonWithdrawPoundageSwitch(new Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                ProgressDialogManager.getInstance().dismissProgress();
                if (response == null) {
                    isOpenWithdraw = false;
                } else if (!"0000".equals(response.getResponseCode())) {
                    isOpenWithdraw = false;
                } else {
                    try {
                        JSONObject data = response.getResponseData();
                        // A missing flag counts as "0", so the fee tip icon stays hidden.
                        String isFee = data.optString("isFee", "0");
                        isOpenWithdraw = isFee.equals("1");
                        if (isOpenWithdraw) {
                            withdrawTipsIcon.setVisibility(View.VISIBLE);
                        } else {
                            withdrawTipsIcon.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Receives the balance result. It updates the shown balance, stores it in the shared info bean
     * and recomputes left.
     */
    class BalanceLeftObserver implements UpdateCallback {
        @Override
        public void onUpdate(Object responseObj) {
            ApiResponse response = (ApiResponse) responseObj;
            if (null != getActivity() && !isDetached()) {
                if (getActivity().isFinishing()) {
                    return;
                }
                //展示数据
                RandomPassInfo payToolsBean = RandomPassManager.getCurrentInfo();
                if (null != response) {
                    try {
                        JSONObject response2 = response.getJSONObjectData();
                        boolean result = response2.getBoolean("success");
                        if (result) {
                            strLeftMoney = response2.getString("object");
                            mYfbMoneyTView.setText(CommonUtils2.formatAmountWithCommas(strLeftMoney));

                            ((ExchangeRmdNumBean) payToolsBean).setAccountBalance(strLeftMoney);
                            // Reset before parsing, so an unparsable balance leaves left at 0 and
                            // the withdraw button disabled.
                            left = 0;
                            try {
                                BigDecimal strLeftMoney_bd = new BigDecimal(strLeftMoney);
                                // Converts the yuan balance to fen, for example "12.34" gives
                                // 1234. intValue drops any fraction below one fen. Above
                                // 21,474,836.47 yuan it keeps only the low 32 bits.
                                left = strLeftMoney_bd.multiply(new BigDecimal(100)).intValue();
                            } catch (NumberFormatException exception) {

                            }

                            // Same rule as in mBalanceLimitListener: withdraw needs a positive
                            // balance and authLevel other than "0". A null authLevel (limit not
                            // yet loaded) counts as not "0". Whichever response arrives last sets
                            // the button.
                            if (left > 0 && !"0".equals(authLevel)) {
                                mWithdrawBtn.setEnabled(true);
                            } else {
                                mWithdrawBtn.setEnabled(false);
                            }
                        } else {//数据错误
                            // Code "5015" starts a logon check instead of showing a message.
                            if ("5015".equals(response.getErrorCode())) {
                                LogonProxyUtil.getInstance().checkLogon(getActivity(),
                                        new LogonResultCallback(MyAccountMainFragment.this), "CHANNEL_5015_FOR_HISTROY");
                            } else {
                                // getString throws when "message" is absent. The outer catch then
                                // drops the response without a toast.
                                String message = response2.getString("message");
                                if (message != null && message.length() != 0) {
                                    ToastUtil.showMessage(message);
                                } else {
                                    ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.server_bussy_please_try_later));
                                }
                            }

                        }
                    } catch (Exception e) {
                    }
                }

            }
        }
    }

    private void initObserver() {
        mBalanceLeftObserver = new BalanceLeftObserver();
        mNetDataHelper.setQueryAccountBalanceListener(mBalanceLeftObserver);
        freezeAmountObserver = new FreezeAmountObserver();
        mNetDataHelper.setmQueryFreezeAmount(freezeAmountObserver);
    }

    private void ToH5Url(String url) {
        Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Last step of the withdraw chain. "1" shows the frozen-account dialog, "0" opens
     * WithdrawActivity, and any other value does nothing.
     */
    private void clickWithdrawBtn() {
        AccountStatusQuery accountStatusQuery = new AccountStatusQuery();
        CrossProgressDialog.show(getFragmentManager());
        accountStatusQuery.queryAccountInfo(new UpdateCallback() {
            @Override
            public void onUpdate(Object result) {
                String frozenState = (String) result;
                CrossProgressDialog.dismissProgress();
                if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                    return;
                }
                if ("1".equals(frozenState)) {
                    //冻结弹出
                    HotLineDialog.showContentDialog(getString(R.string.freeze_explain), "", CommonUtils2.getAppStringById(R.string.ok),
                            null, new PayPwdClickListener(MyAccountMainFragment.this), getFragmentManager());

                } else if ("0".equals(frozenState)) {
                    //非冻结切换页面
                    switchWithdrawActivity();
                }
            }
        }, getActivity());
    }

    /**
     * Withdraw chain: pay password if needed, then phone binding, then frozen state, then
     * WithdrawActivity.
     */
    private void clickWithdrawBtnRequestCheck() {
        queryPhoneNumberIsBind();
    }

    private void queryPhoneNumberIsBind() {
        mNetDataHelper.sendQueryUserBindPhoneNumberRequest(new Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response == null) {
                    OutlineHelper.showToast(EPApp.instance, R.string.network_not_normal);
                    return;
                }
                String responseData = response.getJSONObjectData().toString();
                if (CommonUtils2.isActivityGone(getActivity()) || isDetached()) {
                    return;
                }
                try {
                    if (response.getJSONObjectData().has("isBindPhoneNumber")) {
                        String isBindPhoneNumber = response.getJSONObjectData().getString("isBindPhoneNumber");
                        // "1" continues the chain and "0" asks the user to bind a phone. Any other
                        // or missing value stops silently.
                        if (TextUtils.equals(isBindPhoneNumber, "1")) {
                            clickWithdrawBtn();
                        } else if (TextUtils.equals(isBindPhoneNumber, "0")) {
                            processUnbindPhone();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void processUnbindPhone() {
        ConfirmSimpleDialog.setContentAndHideCancel(getString(R.string.my_balance_bind_phone_tip), true);
        ConfirmSimpleDialog.contentGravity = Gravity.CENTER;
        ConfirmSimpleDialog.show(getChildFragmentManager());
    }

    private void switchWithdrawActivity() {
        Intent intent = new Intent(getActivity(), WithdrawActivity.class);
        // Holds the last balance from BalanceLeftObserver. It is null if no successful balance
        // response has arrived.
        intent.putExtra("yfb_left_balance", strLeftMoney);
        intent.putExtra("tag", "accountbalance");
        intent.putExtra("isOpenWithdraw", isOpenWithdraw);
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Result 1 from the withdraw screen refreshes details, balance, frozen amount and limit.
        if (arg0 == 100 && arg1 == 1) {
            mNetDataHelper.sendDetailRequest("", "1", "4");
            mNetDataHelper.sendQueryAccountBalanceRequest();
            mNetDataHelper.queryFreezeAmount();
            mNetDataHelper.sendQueryBablanceLimitRequest(mBalanceLimitListener);
            String result = arg2.getStringExtra("isSuccess");
            String amount = arg2.getStringExtra("amount");
            String bankName = arg2.getStringExtra("bankName");
            String bankType = arg2.getStringExtra("cardType");
            String suffixNum = arg2.getStringExtra("suffixNum");
            String timeShow = arg2.getStringExtra("arrival");
            // Needs suffixNum with at least four characters.
            String bankNum = suffixNum.substring(suffixNum.length() - 4, suffixNum.length());
            if ("T".equals(result)) {//提现成功

            }
        }
        // 512 matches the recharge request started in onClick. Result 10 refreshes details and
        // balance.
        if (arg0 == 512 && arg1 == 10) {//充值
            mNetDataHelper.sendDetailRequest("", "1", "4");
            mNetDataHelper.sendQueryAccountBalanceRequest();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_account_withdraw:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_assets_balance_withdraw));
                final RandomPassInfo payInfo = RandomPassManager.getCurrentInfo();
                if (EPApp.instance.isLoggedIn()) {
                    // Users without a pay password set one first. Success marks it "1" and
                    // continues the chain, and failure marks it "-1".
                    boolean shouldShowSetPayPwd = PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(payInfo);
                    if (shouldShowSetPayPwd) {
                        PayPwdDialogHelper.getInstance().showSetPayPwdDialog(getActivity(), new PayPwdDialogHelper.PayPwdResultCallback() {

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onResponse(boolean result) {
                                if (result) {
                                    ((ExchangeRmdNumBean) payInfo).setSimplepwdStatus("1");
                                    clickWithdrawBtnRequestCheck();
                                } else {
                                    ((ExchangeRmdNumBean) payInfo).setSimplepwdStatus("-1");
                                }
                            }
                        });
                    } else {
                        clickWithdrawBtnRequestCheck();
                    }
                }
                break;
            case R.id.my_account_recharge://充值
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_assets_balance_charge));
                Intent rechargeIntent = new Intent(getActivity(), RechargeActivity.class);
                startActivityForResult(rechargeIntent, 512);
                break;
            case R.id.my_account_yfb_limit_explain:
                // No tip43LimitMsg has arrived yet, so the help page opens instead of the
                // statement panel.
                if (limitString == null) {
                    ToH5Url(EndpointConfig.getInstance().yezfedHelpUrl);
                } else {
                    // Rebuilt before each toggle so the link follows the current authLevel.
                    setTextPaymentLimitStatement(!"0".equals(authLevel));
                    if (true == isPaymentLimitDisplayed) {
                        hidePaymentLimitStatementLayout();
                    } else {
                        showPaymentLimitStatementLayout();
                    }
                }
                break;
            case R.id.my_account_balance_brokenmoney:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_account_upgrade));
                doUpgrade();

                break;
            case R.id.button_balance_unavailable_auth:
                AuthManager2.getInstance().startAuth(getActivity(), AuthManager2.AuthSource.SOURCE_ACCOUNT_BALANCE,
                        AuthManager2.AuthSource.SOURCE_ACCOUNT_BALANCE, new AuthManager2.AuthCallback() {

                            @Override
                            public void onResponse() {
                                mNetDataHelper.sendQueryAccountBalanceRequest();
                                mNetDataHelper.queryFreezeAmount();
                                mNetDataHelper.sendQueryBablanceLimitRequest(mBalanceLimitListener);
                                // The panels follow the current authentication status.
                                showViewBasisAuthState(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus());
                            }

                        });
                break;

            case R.id.my_account_yfb_money_unavailable_help:
                ToH5Url(EndpointConfig.getInstance().withdrawHelpUrl);
                break;

            case R.id.iv_withdraw_tips_icon:
                ToH5Url(EndpointConfig.getInstance().raiseTipsUrl);
                break;
            case R.id.freeze_amount_layout:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", "160006");

                Intent intent = new Intent(getActivity(), AccountAmountFreezeRecordActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void doUpgrade() {
        // Two passes. The first call fetches the level list, caches the level-3 aliases in
        // accountLev3 and calls itself again. Later calls use the cache. The recursion stops
        // because accountLev3 is non-null before the inner call.
        if (accountLev3 == null) {
            ProgressDialogManager.getInstance().showProgress(getActivity());
            mNetDataHelper.sendAuthLevelRequest(new UpdateCallback() {

                @Override
                public void onUpdate(Object responseObj) {
                    ApiResponse response = (ApiResponse) responseObj;
                    ProgressDialogManager.getInstance().dismissProgress();

                    if (response == null || CommonUtils2.isActivityGone(getActivity()) || isDetached()) {
                        return;
                    }

                    if (!OutlineHelper.isResponseCodeHandled(response, "0000")) {
                        ToastUtil.showMessage(getActivity(), response.getResponseMsg());
                        return;
                    }

                    // Assigned before parsing. If parsing throws, the list stays non-null,
                    // possibly partial, and the next click goes straight to the cached branch.
                    accountLev3 = new LinkedList<String>();
                    try {
                        JSONObject jsonObject = response.getJSONObjectData();
                        if (jsonObject.has("userLevelInfoList")) {
                            JSONArray Lev = jsonObject.getJSONArray("userLevelInfoList");
                            for (int i = 0; i < Lev.length(); i++) {
                                JSONObject lev = Lev.getJSONObject(i);
                                if (lev.has("level")) {
                                    if ("3".equals(lev.getString("level"))) {
                                        if (lev.has("alias")) {
                                            accountLev3.add(lev.getString("alias"));
                                        }
                                    }
                                }
                            }
                        }
                        doUpgrade();
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // Level "3", or no level-3 alias, opens the category page. isUpgrade then makes
            // onResume re-query the limit when the user comes back.
            if (authLevel.equals("3") || accountLev3.size() < 1) {
                isUpgrade = true;
                ToH5Url(EndpointConfig.getInstance().accountCategoryUrl);
            } else {
                showPopWindow();
            }
        }
    }

    private void showViewBasisAuthState(boolean isVisible) {
        // An authenticated state or a "1" flag shows the available panel. Otherwise (also when the
        // page was opened without a flag) the unavailable one is shown.
        if (isVisible || "1".equals(authStatusFlag)) {//已认证
            framelayout_balance_available.setVisibility(View.VISIBLE);
            framelayout_balance_unavailable.setVisibility(View.GONE);
        } else {
            framelayout_balance_unavailable.setVisibility(View.VISIBLE);
            framelayout_balance_available.setVisibility(View.GONE);
        }
    }

    private void showPopWindow() {
        // Built once and reused. Its texts reflect authLevel and the aliases from the first show.
        if (popupWindow == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.account_degrate, null);
            // The window covers the whole screen.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            // Translucent black backdrop behind the sheet.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            view.findViewById(R.id.question).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    ToH5Url(EndpointConfig.getInstance().transferHelpUrl);
                }
            });
            view.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_account_upgrade_known));
                    popupWindow.dismiss();
                }
            });

            TextView account_text = (TextView) view.findViewById(R.id.account_text);
            account_text.setText(EpaUtils.maskEmail(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId()));

            SpannableString ss;
            TextView degrate = (TextView) view.findViewById(R.id.account_degrate);
            if ("2".equals(authLevel)) {
                ss = new SpannableString(CommonUtils2.getAppStringById(R.string.account_upgrade_level_2));
            } else if ("1".equals(authLevel)) {
                ss = new SpannableString(CommonUtils2.getAppStringById(R.string.account_upgrade_level_1));
            } else {
                ss = new SpannableString(CommonUtils2.getAppStringById(R.string.account_upgrade_level_0));
            }

            // Fixed ranges 0-2, 2-3 and 3-4 make the third character larger and darker. Each level
            // string needs at least four characters, or setSpan throws.
            ss.setSpan(new ForegroundColorSpan(CommonUtils2.getAppColorById(R.color.c_909090)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(CommonUtils2.getAppColorById(R.color.color_353d44)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(CommonUtils2.getAppColorById(R.color.c_909090)), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(CommonUtils2.dpToPx(getActivity(), 12)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(CommonUtils2.dpToPx(getActivity(), 15)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(CommonUtils2.dpToPx(getActivity(), 12)), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            degrate.setText(ss);

            TextView degrate_tip = (TextView) view.findViewById(R.id.account_degrate_tip);
            StringBuffer degrate_string = new StringBuffer(CommonUtils2.getAppStringById(R.string.account_upgrade));
            for (String lev : accountLev3) {
                degrate_string.append(EpaUtils.maskEmail(lev));
                degrate_string.append("、");
            }
            // Drops the trailing "、". The list is never empty here, because showPopWindow is only
            // reached when accountLev3 has at least one entry.
            degrate_string.deleteCharAt(degrate_string.length() - 1);
            degrate_string.append(CommonUtils2.getAppStringById(R.string.account_upgrade2));
            degrate_tip.setText(degrate_string.toString());
        }
        // Gravity 0 at offset 0,0, full-screen over the activity's root layout.
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.layout_frament), 0, 0, 0);
    }

    private void hidePaymentLimitStatementLayout() {
        imageDisplayState.startAnimation(animRotateAnticlockwiseSemicircle);
        layoutPaymentLimitStatement.startAnimation(animSlideUpOut);
        layoutFreezeAmountAndWithdrawRechargeButton.startAnimation(animSlideUpOut);
        // Flag changes at once, while the view is hidden only when animSlideUpOut ends.
        isPaymentLimitDisplayed = false;
    }

    private void showPaymentLimitStatementLayout() {
        if (null != layoutPaymentLimitStatement) {
            layoutPaymentLimitStatement.setVisibility(View.VISIBLE);
        }
        imageDisplayState.startAnimation(animRotateClockwiseSemicircle);
        layoutPaymentLimitStatement.startAnimation(animSlideDownIn);
        layoutFreezeAmountAndWithdrawRechargeButton.startAnimation(animSlideDownIn);
        // Made visible before the slide-in starts, so the animation has something to draw.
        isPaymentLimitDisplayed = true;
    }

    private void setTextPaymentLimitStatement(boolean isFilledUp) {
        // Nothing is rebuilt until the form43LimitMsg field has arrived, and the old text stays.
        if (TextUtils.isEmpty(form43LimitMsg)) {
            return;
        }
        String strLearnMore = CommonUtils2.getAppStringById(R.string.learn_more);
        int styleStart = form43LimitMsg.indexOf("<b>");
        // end index in the text after the leading "<b>" tag is removed
        int styleEnd = form43LimitMsg.indexOf("</b>") - 3;
        String plainMsg = form43LimitMsg.replaceAll("<b>", "");
        plainMsg = plainMsg.replaceAll("</b>", "");

        if (isFilledUp) {
            SpannableString sb = new SpannableString(plainMsg + "\n" + strLearnMore + " ");
            if (styleStart > 0 && styleEnd > 0 && styleEnd > styleStart) {
                sb.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_paymentLimit), styleStart, styleEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", EndpointConfig.getInstance().yezfedHelpUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(CommonUtils2.getAppColorById(R.color.blue_txt));
                    ds.setTextSize(EpaUtils.dpToPx(getActivity(), 12));
                    ds.setUnderlineText(false);
                }
            }, sb.length() - 5, sb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textPaymentLimitStatement.setMovementMethod(LinkMovementMethod.getInstance());
            textPaymentLimitStatement.setText(sb);
        } else {
            SpannableString ss = new SpannableString(plainMsg);
            if (styleStart > 0 && styleEnd > 0 && styleEnd > styleStart) {
                ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_paymentLimit), styleStart, styleEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textPaymentLimitStatement.setText(ss);
        }
    }

    @Override
    public void onDestroy() {
        if (null != mNetDataHelper) {
            // Cancels outstanding requests so their callbacks do not reach the destroyed fragment.
            mNetDataHelper.cancelPendingRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the slide-up end hides the layout. The other animations keep their fill state.
        if (animSlideUpOut.equals(animation)) {
            if (null != layoutPaymentLimitStatement) {
                layoutPaymentLimitStatement.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
