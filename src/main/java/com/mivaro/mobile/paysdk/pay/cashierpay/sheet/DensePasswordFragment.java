package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.paySwitch.RetrievePayPwdHelper;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.DenseSecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class DensePasswordFragment extends NewPayHandlerFragment implements
        View.OnClickListener {

    PayNewSafeKeyboardPopWindowController keyboard;

    private SheetPayTitleBar titleBar;
    private DenseSecurityPasswordEditText passwordEdit;
    private EditText inputEdit;
    private SheetPayLoadingView loadingView;
    private Button confirmButton;

    private CashierResponseInfoBean cashierInfo;
    private int checkedModel2;
    private View rootView;
    /**是否闲置状态 **/
    private boolean idle = true;
    private String installments = "";
    private String[] merchantOrderIds2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payRequest = new CashierNetRequest<>();
        paymentCallback = new PaymentCallback();
        Bundle arguments = getArguments();
        cashierInfo = arguments.getParcelable("cashierPrepaResponseInfoBean");
        checkedModel2 = arguments.getInt("checkedModel");
        PayChannelInfoBean channelInfoBean = cashierInfo.getPayModeStamp().get(
                checkedModel2);
        installments = arguments.getString("mInstallments");
        merchantOrderIds2 = arguments.getStringArray("merchantOrderIds");
        keyboard = new PayNewSafeKeyboardPopWindowController(sheetActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_dense_fragment, null);
        interceptViewClickListener(rootView);
        showIffaTip(rootView);
        titleBar = (SheetPayTitleBar) findView(rootView,
                R.id.sheet_pay_dense_titlebar);
        passwordEdit = (DenseSecurityPasswordEditText) findView(rootView,
                R.id.sheet_pay_dense_edit);
        inputEdit = passwordEdit.getEditText();
        loadingView = (SheetPayLoadingView) findView(rootView,
                R.id.sheet_pay_dense_loading);
        confirmButton = (Button) findView(rootView, R.id.sheet_pay_dense_btn);
        confirmButton.setOnClickListener(this);
        formatView();
        titleBar.setTitleBar(R.string.paysdk2_pay_title_hint,
                R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        loadingView.setVisibility(View.VISIBLE);
        return rootView;
    }

    /**
     * 页面布局处理
     */
    private void formatView() {
        keyboard.bindEditText(inputEdit);
        keyboard.showKeyboard();
        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 5) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        String hintStr = inputEdit.getHint().toString();
        SpannableString spannableString = new SpannableString(hintStr);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEdit.setHint(new SpannableString(spannableString));
        titleBar.setOnTitleBarListener(new SheetPayTitleBar.TitleBarListener() {

            @Override
            public void onTitleAction(int action) {
                // 0：返回按钮，1：忘记密码
                if (action == 0) {
                    if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                        PayKernelApplication.setChannel(null);
                    }
                    getFragmentManager().popBackStack();
                } else if (action == 1) {
                    keyboard.clearText(inputEdit);
                    RetrievePayPwdHelper payPwdHelper = new RetrievePayPwdHelper();
                    if (RenbeNix.getInstance().isUnbindAccount) {
                        LoadingDialog2.getInstance().showProgress(sheetActivity, null);
                        payPwdHelper.startRetrieveByPayPwd(sheetActivity, cashierInfo.getOrderInfo().getPayOrderId(),
                                cashierInfo.getOrderInfo().getMerchantOrderIds(),
                                new DenseHideLoadingCallback(DensePasswordFragment.this));
                    } else {
                        DeviceStatisticsUtil.openRetrievePayPwd(sheetActivity,
                                new PayResultCallback(DensePasswordFragment.this));
                    }
                }

            }
        });
    }

    @Override
    protected void onPayFailed(String code, String message) {
        dismissDialogs();
        PayResultHandler2 handler;
        if (!TextUtils.isEmpty(code)) {
            handler = new PayResultHandler2(
                    this, sheetActivity,
                    cashierInfo);
            handler.setPayType(checkedModel2);
            handler.setForgetPwdListener(new DenseRefreshCallback(this));
            handler.handleLoanError(code, message, ifaaMessage);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sheet_pay_dense_btn) {
            if (!FunctionUtils2.isNetworkAvailable()) {
                ToastUtil.showMessage(VoiceUtils
                        .getPayString(R.string.paysdk_net_noconnection));
                return;
            }
            idle = false;
            confirmButton.setClickable(false);
            titleBar.setActionsClickable(false);
            inputEdit.setEnabled(false);
            loadingView.setVisibility(View.VISIBLE);
            if (keyboard != null) {
                keyboard.setInputEnabled(false);
                keyboard.hideKeyboard();
            }
            setPayPassword(passwordEdit.getPassword(), "2");
            bindCashierData(cashierInfo, checkedModel2, installments, merchantOrderIds2);
            if (PayKernelApplication.isEpa()) {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        submitPayment();
                    }
                };
                thread.start();
            } else {
                submitPayment();
            }
        }
    }

    /**
     * 恢复可输入状态并隐藏加载视图
     */
    private void dismissDialogs() {
        idle = true;
        confirmButton.setClickable(true);
        titleBar.setActionsClickable(true);
        inputEdit.setEnabled(true);
        keyboard.clearText(inputEdit);
        loadingView.setVisibility(View.GONE);
        if (keyboard != null) {
            keyboard.setInputEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != keyboard) {
            keyboard.hideKeyboard();
        }
        DeviceStatisticsUtil.pauseFragment(DensePasswordFragment.this,
                VoiceUtils.getPayString(R.string.sdk_static_pay_input),
                "NewDenseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (idle) {
            dismissDialogs();
        }
        DeviceStatisticsUtil.onFragmentResume(DensePasswordFragment.this,
                VoiceUtils.getPayString(R.string.sdk_static_pay_input));
    }

    @Override
    public boolean isBusy() {
        return !idle;
    }

}
