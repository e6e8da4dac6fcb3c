package com.mivaro.mobile.paysdk.pay.cashierpay.simplepay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.simplepay.base.SingleClickPayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler3;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayRequest;

/**
 * Password sheet for single-click payment. While a payment is in flight, interactive is false and
 * isBusy reports true.
 */
public class SheetPaySimpleFragment extends SingleClickPayBaseFragment {
    private View contentView;
    SecurityPasswordEditText passwordEditText;
    SheetPayTitleBar titleBar;
    /**
     * 安全键盘
     */
    PayNewSafeKeyboardPopWindowController safeKeyboard;

    SheetPayLoadingView loadingView;
    private EditText passwordInput;

    /**
     * Cleared only by showLoading and set again only by restoreInput. isBusy returns its negation.
     */
    boolean interactive = true;

    /**
     * 清空密码后交由工具类回调处理
     */
    void clearPassword() {
        // The visible digits are cleared first, then the retrieve-password page opens; a success
        // switches the entry page to the simple password.
        passwordEditText.clear();
        DeviceStatisticsUtil.openRetrievePayPwd(sheetActivity, new SingleClickPayResultCallback2(this));
    }

    /**
     * 进入支付中状态：标题栏不可点击、显示加载并隐藏键盘
     */
    void showLoading() {
        titleBar.setActionsClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        interactive = false;
        // safeKeyboard is created in onCreate, so this guard only matters if showLoading runs
        // before onCreate.
        if (safeKeyboard != null) {
            safeKeyboard.setInputEnabled(false);
            safeKeyboard.hideKeyboard();
        }
    }

    /**
     * 恢复为最初无任何提示状态
     */
    private void restoreInput() {
        interactive = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setActionsClickable(true);
        if (safeKeyboard != null) {
            safeKeyboard.setInputEnabled(true);
        }
        //密码框数字全部清空
        if (passwordEditText != null) {
            passwordEditText.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentRequest = new FastPayRequest<>();
        cashierCallback = new PaymentResultCallback();
        // Created here rather than in onCreateView because onCreateView binds it to the password
        // field.
        safeKeyboard = new PayNewSafeKeyboardPopWindowController(sheetActivity);
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        interceptViewClickListener(contentView);

        // Read again here because payToVerify and isEbuy are parsed only at view creation. Null
        // arguments would throw.
        arguments = getArguments();
        payToVerify = arguments.getBoolean("payToVerify", false);
        isEbuy = arguments.getBoolean("isEbuy", false);
        updateIffaTip(contentView);
        titleBar = (SheetPayTitleBar) contentView.findViewById(R.id.sheet_pay_simple_titlebar);
        //密码输入框
        passwordEditText = (SecurityPasswordEditText) contentView.findViewById(R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) contentView.findViewById(R.id.sheet_pay_simple_loading);
        passwordInput = passwordEditText.getEditText();
        titleBar.setTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        safeKeyboard.bindEditText(passwordInput);
        safeKeyboard.setKeyboardType(7);
        safeKeyboard.setKeyboardListener(new SingleClickKeyboardDeleteListener(this));
        titleBar.setOnTitleBarListener(new SingleClickTitleBarListener(this));
        passwordEditText.setOnNumCompletedListener(new SingleClickPasswordCompleteListener(this));

        // Sets the starting state: input enabled, loading hidden and digits cleared. It must come
        // after titleBar and loadingView are assigned.
        restoreInput();
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (safeKeyboard != null) {
            safeKeyboard.hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared, so the keyboard opens by itself only on the first resume. Later
        // openings come from the retry listener.
        if (safeKeyboard != null && needKeyboardShow) {
            needKeyboardShow = false;
            safeKeyboard.showKeyboard();
        }
    }

    @Override
    public boolean isBusy() {
        return !interactive;
    }

    @Override
    protected void onPayError(String errorCode, String errorMsg) {
        // Input is re-enabled before any dialog so the user can try again. An empty code only
        // restores input and shows no dialog.
        restoreInput();
        if (!TextUtils.isEmpty(errorCode)) {
            showVerifyDialog(errorCode, errorMsg);
        }
    }

    /**
     * 弹出验密错误的弹出框
     */
    private void showVerifyDialog(String code, String msg) {
        PayResultHandler3 sheetPayResultHandler = new PayResultHandler3(sheetActivity, cashierInfo);
        sheetPayResultHandler.setRetryListener(new PayResultHandler3.RetryListener() {
            @Override
            public void onRetry() {
                // Retry only reopens the keyboard. restoreInput has already cleared the digits.
                if (safeKeyboard != null) {
                    safeKeyboard.showKeyboard();
                }
            }
        });
        sheetPayResultHandler.showPayResult(getFragmentManager(), ifaaMessage, code, msg, isPreEbuy, payToVerify);
    }
}
