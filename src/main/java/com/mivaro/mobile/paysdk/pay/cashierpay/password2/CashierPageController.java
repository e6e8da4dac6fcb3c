package com.mivaro.mobile.paysdk.pay.cashierpay.password2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.mivaro.mobile.paysdk.pay.cashierpay.net.CashierNetRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * Sheet page for a channel that must be signed again, when second signing needs the full
 * (complex) password: the password typed in the edit field is confirmed with the pay button and
 * pays with the signature. Opened by NewPayFragment and by DirectPayEnteryActivity (isSecSign with
 * complex password "2").
 */
public class CashierPageController extends NewPayHandlerFragment implements View.OnClickListener {

    FragmentActivity activity;
    PayNewSafeKeyboardPopWindowController keyboard;
    private SheetPayTitleBar titleBar;
    private DenseSecurityPasswordEditText passwordEdit;
    private EditText inputEdit;
    private SheetPayLoadingView loadingView;
    private Button confirmButton;

    private CashierResponseInfoBean cashierInfo;
    private int checkedModel;
    private String installments;
    private String[] merchantOrderIds;
    private boolean idle = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = sheetActivity;
        payRequest = new CashierNetRequest<>();
        paymentCallback = new PaymentCallback();
        Bundle arguments = getArguments();
        cashierInfo = arguments.getParcelable("cashierPrepaResponseInfoBean");
        checkedModel = arguments.getInt("checkedModel");
        installments = arguments.getString("mInstallments");
        merchantOrderIds = arguments.getStringArray("merchantOrderIds");
        keyboard = new PayNewSafeKeyboardPopWindowController(sheetActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sheet_pay_dense_fragment, null);
        interceptViewClickListener(rootView);
        showIffaTip(rootView);
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_dense_titlebar);
        passwordEdit = (DenseSecurityPasswordEditText) findView(rootView, R.id.sheet_pay_dense_edit);
        inputEdit = passwordEdit.getEditText();
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_dense_loading);
        confirmButton = (Button) findView(rootView, R.id.sheet_pay_dense_btn);
        confirmButton.setOnClickListener(this);
        keyboard.bindEditText(inputEdit);
        // The pay button is enabled from six characters on.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmButton.setEnabled(s.toString().length() > 5);
            }
        });
        titleBar.setTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        titleBar.setOnTitleBarListener(new SheetPayTitleBar.TitleBarListener() {
            @Override
            public void onTitleAction(int action) {
                // 0: back, 1: forgot password
                if (action == 0) {
                    if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                        PayKernelApplication.setChannel(null);
                    }
                    getFragmentManager().popBackStack();
                } else if (action == 1) {
                    forgetPassword();
                }
            }
        });
        return rootView;
    }

    /**
     * An unbound account retrieves the pay password here; otherwise the retrieve page opens, and
     * a success switches the entry page over to the simple password.
     */
    private void forgetPassword() {
        keyboard.clearText(inputEdit);
        if (RenbeNix.getInstance().isUnbindAccount) {
            LoadingDialog2.getInstance().showProgress(sheetActivity, null);
            new RetrievePayPwdHelper().startRetrieveByPayPwd(sheetActivity,
                    cashierInfo.getOrderInfo().getPayOrderId(),
                    cashierInfo.getOrderInfo().getMerchantOrderIds(), new DismissLoadingCallback(this));
        } else {
            DeviceStatisticsUtil.openRetrievePayPwd(sheetActivity, new PayResultListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sheet_pay_dense_btn) {
            if (!FunctionUtils2.isNetworkAvailable()) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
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
            bindCashierData(cashierInfo, checkedModel, installments, merchantOrderIds);
            if (PayKernelApplication.isEpa()) {
                new Thread() {
                    @Override
                    public void run() {
                        submitPayment();
                    }
                }.start();
            } else {
                submitPayment();
            }
        }
    }

    /**
     * Returns the page to its idle state: input on and empty, loading hidden.
     */
    private void dismissDialogs() {
        idle = true;
        confirmButton.setClickable(true);
        titleBar.setActionsClickable(true);
        inputEdit.setEnabled(true);
        keyboard.clearText(inputEdit);
        loadingView.setVisibility(View.GONE);
        keyboard.setInputEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
        DeviceStatisticsUtil.pauseFragment(this, VoiceUtils.getPayString(R.string.sdk_static_pay_input), "CashierPageController");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (idle) {
            dismissDialogs();
            keyboard.showKeyboard();
        }
        DeviceStatisticsUtil.onFragmentResume(this, VoiceUtils.getPayString(R.string.sdk_static_pay_input));
    }

    @Override
    public boolean isBusy() {
        return !idle;
    }

    @Override
    protected void onPayFailed(String responseCode, String responseMsg) {
        dismissDialogs();
        // An empty code only unlocks the page.
        if (!"".equals(responseCode)) {
            PayResultHandler2 handler = new PayResultHandler2(this, sheetActivity, cashierInfo);
            handler.setPayType(checkedModel);
            handler.handleCashierError(responseCode, responseMsg, ifaaMessage);
        }
    }
}
