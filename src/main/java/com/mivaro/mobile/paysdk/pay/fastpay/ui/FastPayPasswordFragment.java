package com.mivaro.mobile.paysdk.pay.fastpay.ui;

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
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.result.ErrorDialogPresenter;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayNetHelper;
import text.CommonUtils2;

/**
 * Full password entry page, opened for pwdType "2". Input is locked while a payment request is in
 * flight and unlocked on resume or on failure.
 */
public class FastPayPasswordFragment extends FastPayHandlerFragment implements View.OnClickListener {
    private View rootView;
    private SheetPayTitleBar titleBar;
    private EditText passwordEdit;
    private SheetPayLoadingView loadingView;
    private Button confirmButton;
    PayNewSafeKeyboardPopWindow keyboard;
    private boolean inputEnabled = true;

    private void formatView() {
        // handleTouchUp is called with no view and no event, the same call the forget-password
        // callback makes.
        this.keyboard.bindEditText(this.passwordEdit);
        this.keyboard.handleTouchUp(null, null);
        this.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only from six characters on; at five or fewer it stays
                // disabled.
                if (s.toString().length() > 5) {
                    FastPayPasswordFragment.this.confirmButton.setEnabled(true);
                } else {
                    FastPayPasswordFragment.this.confirmButton.setEnabled(false);
                }
            }
        });
        // Re-applies the hint at 14dp so its size does not follow the field's text size. getHint()
        // must not be null here, or this throws.
        String hintText = this.passwordEdit.getHint().toString();
        SpannableString spannableString = new SpannableString(hintText);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(ass, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.passwordEdit.setHint(new SpannableString(spannableString));
        this.titleBar.setOnTitleBarListener(new SheetPayTitleBar.TitleBarListener() {
            @Override
            public void onTitleAction(int action) {
                // Action 0 closes this page. Action 1 clears the typed text and fetches the SDK
                // config; a SUCCESS result asks the activity to swap in the simple password page
                // on its next resume.
                switch (action) {
                    case 0:
                        FastPayPasswordFragment.this.getFragmentManager().popBackStack();
                        break;

                    case 1:
                        FastPayPasswordFragment.this.passwordEdit.setText("");

                        DeviceStatisticsUtil.openRetrievePayPwd(
                                FastPayPasswordFragment.this.rootActivity,
                                new FastPayPwdResultListener(FastPayPasswordFragment.this));
                        break;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestHelper = new FastPayNetHelper<>();
        this.resultCallback = new FastPayResponseCallback();
        // Read from the activity intent, which the activity refills from saved state after
        // recreation.
        this.singleClickPaySerialNo = this.getActivity().getIntent().getStringExtra("singleClickPaySerialNo");
        // Created here because onCreateView uses it in formatView.
        this.keyboard = new PayNewSafeKeyboardPopWindow(this.rootActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.paysdk_fastpay_dense_old_fragment, null);
        interceptViewClickListener(this.rootView);
        clearPayTip(this.rootView);

        this.titleBar = (SheetPayTitleBar) findView(this.rootView, R.id.sheet_pay_dense_titlebar);
        this.passwordEdit = (EditText) findView(this.rootView, R.id.sheet_pay_dense_edit);
        this.loadingView = (SheetPayLoadingView) findView(this.rootView, R.id.sheet_pay_dense_loading);
        this.confirmButton = (Button) findView(this.rootView, R.id.sheet_pay_dense_btn);
        this.confirmButton.setOnClickListener(this);

        formatView();
        titleBar.setTitleBar(R.string.paysdk_fastpay_open_title_text,
                R.drawable.paysdk2_close,
                R.string.paysdk_forget_pwd);
        // Hidden again by resetInputState when onResume runs.
        this.loadingView.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public boolean isDialogShowing() {
        // A dialog counts as showing while input is locked, which is while a request is in flight.
        return !this.inputEnabled;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.keyboard != null) {
            this.keyboard.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.inputEnabled) {
            resetInputState();
        }
    }

    /**
     * Undoes everything onClick locks, and also clears the typed password.
     */
    private void resetInputState() {
        this.inputEnabled = true;
        this.confirmButton.setClickable(true);
        this.titleBar.setActionsClickable(true);
        this.passwordEdit.setEnabled(true);
        this.passwordEdit.setText("");

        this.loadingView.setVisibility(View.GONE);
        if (keyboard != null) {
            this.keyboard.setShowEnabled(true);
        }
    }

    @Override
    protected void onPayFailed(String errorCode, String errorMsg) {
        resetInputState();

        // An empty or null errorCode only resets input and shows no dialog.
        if (!TextUtils.isEmpty(errorCode)) {
            ErrorDialogPresenter errorDialogPresenter =
                    new ErrorDialogPresenter(this, this.rootActivity);
            // Forget-password from the error dialog goes back to the secure keyboard.
            errorDialogPresenter.setForgetPwdListener(new FastPayKeyboardCallback(this));
            errorDialogPresenter.showErrorDialog(errorCode, errorMsg, this.isEbuy, true);
        }
    }

    @Override
    public void onClick(View v) {
        // With no network, nothing is locked and no request is sent, so the user can tap again.
        if (!FunctionUtils2.isNetworkAvailable()) {
            ToastUtil.showMessage(VoiceUtils
                    .getPayString(R.string.paysdk_net_noconnection));

            return;
        }

        // Locks input before the request so a second tap cannot send it twice; onPayFailed or
        // onResume unlocks it.
        this.inputEnabled = false;
        this.confirmButton.setClickable(false);
        this.titleBar.setActionsClickable(false);
        this.passwordEdit.setEnabled(false);

        this.loadingView.setVisibility(View.VISIBLE);
        if (keyboard != null) {
            this.keyboard.setShowEnabled(false);
            this.keyboard.dismiss();
        }

        savePwdInfo(CommonUtils2.getTrimmedText(this.passwordEdit), "2");
        sendPayRequest();
    }
}
