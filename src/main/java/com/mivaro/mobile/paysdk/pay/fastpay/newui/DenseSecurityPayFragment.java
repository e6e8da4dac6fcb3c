package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.DenseSecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.result.ErrorDialogPresenter;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayNetHelper;

/**
 * 安全密码输入碎片
 */
public class DenseSecurityPayFragment extends FastPayHandlerFragment implements View.OnClickListener {
    private View rootView;
    private SheetPayTitleBar titleBar;
    private DenseSecurityPasswordEditText passwordEditText;
    private EditText editText;
    private SheetPayLoadingView loadingView;
    private Button submitButton;
    private PayNewSafeKeyboardPopWindowController keyboard;
    private boolean inputEnabled = true;
    private boolean fromNewOpenPay = false;

    /**
     * Shows the payment error dialog. Choosing forget-password brings the safe keyboard back up.
     */
    private void showSecurityDialog(final String respCode, final String errMsg) {
        ErrorDialogPresenter presenter = new ErrorDialogPresenter(this, rootActivity);
        presenter.setForgetPwdListener(new ErrorDialogPresenter.ForgetPwdListener() {
            @Override
            public void onForgetPwd() {
                if (keyboard != null) {
                    keyboard.showKeyboard();
                }
            }
        });
        presenter.showErrorDialog(respCode, errMsg, isEbuy,true);
    }

    /**
     * Needs the keyboard from onCreate and the views found in onCreateView, so it must run after
     * both.
     */
    private void formatView() {
        // 给编辑框绑定键盘
        keyboard.bindEditText(editText);
        keyboard.showKeyboard();

        // 处理密码框输入监听事件
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled only when the input is longer than 5 characters, i.e. at 6 or
                // more.
                if (editable.toString().length() > 5) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });

        // 设置hint以及其字体大小
        String hint = editText.getHint().toString();
        SpannableString ss = new SpannableString(hint);    // 定义hint的值
        // 设置hint字体大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannableString(ss));

        // 设置标题回调
        titleBar.setOnTitleBarListener(new SheetPayTitleBar.TitleBarListener() {
            @Override
            public void onTitleAction(int action) {
                // Action 0 pops this fragment. Action 1 clears the input and fetches config with a
                // FastPayStatusListener. Other actions are ignored.
                switch (action) {
                    case 0:
                        getFragmentManager().popBackStack();
                        break;
                    case 1:
                        keyboard.clearText(editText);
                        DeviceStatisticsUtil.openRetrievePayPwd(rootActivity,new FastPayStatusListener(DenseSecurityPayFragment.this));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Undoes everything onClick locks. It runs on every resume and after a failed payment.
     */
    private void resetInputState() {
        inputEnabled = true;
        submitButton.setClickable(true);
        titleBar.setActionsClickable(true);
        editText.setEnabled(true);
        keyboard.clearText(editText);
        loadingView.setVisibility(View.GONE);
        if (keyboard != null) {
            keyboard.setInputEnabled(true);
        }
    }

    // 发起支付点击函数
    @Override
    public void onClick(View view) {
        // Without a network connection nothing is locked and no request is sent.
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_net_noconnection));
            return;
        }
        // Input stays locked while the request is pending, and isDialogShowing reports true during
        // that time.
        inputEnabled = false;
        submitButton.setClickable(false);
        titleBar.setActionsClickable(false);
        editText.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        if (keyboard != null) {
            keyboard.setInputEnabled(false);
            keyboard.hideKeyboard();
        }
        // The password is saved with type "2" before the request goes out.
        savePwdInfo(passwordEditText.getPassword(),"2");
        // 开始支付
        PayDialogFacade.getInstance().showSafeGuardDialog(getFragmentManager());
        sendPayRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request helper and result callback exist before any submit can happen.
        requestHelper = new FastPayNetHelper<>();
        resultCallback = new PaymentResultCallback();
        Bundle extras = getArguments();
        // The arguments must carry singleClickPayLeadInfo, because its serial number is read right
        // away.
        SingleClickPayNewLeadInfo leadInfo = extras.getParcelable("singleClickPayLeadInfo");
        fromNewOpenPay = getArguments().getBoolean("isFromNewOpenPay", false);
        singleClickPaySerialNo = leadInfo.getSingleClickPaySerialNo();
        // 安全键盘初始化（此时尚未和edittext绑定）
        keyboard = new PayNewSafeKeyboardPopWindowController(rootActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_fastpay_dense_fragment, null);
        interceptViewClickListener(rootView);
        clearPayTip(rootView);
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_dense_titlebar);
        passwordEditText = (DenseSecurityPasswordEditText) findView(rootView, R.id.sheet_pay_dense_edit);
        editText = passwordEditText.getEditText();
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_dense_loading);
        submitButton = (Button) findView(rootView, R.id.sheet_pay_dense_btn);
        submitButton.setOnClickListener(this);
        // 初始化完成后，给布局添加监听事件
        formatView();
        // Opened from the new open-pay flow, the left icon is back. Otherwise it is close, and the
        // right action is always forget-password.
        if (fromNewOpenPay) {
            titleBar.setTitleBar(R.string.paysdk_fastpay_open_title_text,
                    R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        } else {
            titleBar.setTitleBar(R.string.paysdk_fastpay_open_title_text,
                    R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        }

        // The loading view starts visible, and resetInputState hides it in onResume.
        loadingView.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard popup is hidden so it does not stay on screen while the fragment is paused.
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (inputEnabled) {
            resetInputState();
        }
    }

    @Override
    public boolean isDialogShowing() {
        // True exactly while a submitted payment has input locked.
        return !inputEnabled;
    }

    @Override
    protected void onPayFailed(String respCode, String errMsg) {
        // Input is unlocked on every failure. The error dialog appears only when the response code
        // is non-empty.
        resetInputState();
        if (!TextUtils.isEmpty(respCode)) {
            showSecurityDialog(respCode,errMsg);
        }
    }
}
