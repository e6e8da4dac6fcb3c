package com.mivaro.mobile.paysdk.pay.activation;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.activation.request.ActivationRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码
 */
public class ActivationPasswordFragment extends PayBaseFragment {

    public static final String TAG = ActivationPasswordFragment.class.getSimpleName();

    private Map<String, Object> params;

    private Bundle args;

    String pwd;

    String hashedPwd;

    private ActivationRequest request;

    private ResultCallback callback;

    private View noticeLayout;

    private TextView salesMarquee, pwdCheckTip;

    private PayLeadInfo leadInfo;

    SecurityPasswordEditText pwdSetEdit;
    SecurityPasswordEditText pwdSetEditTwo;

    protected PayNewSafeKeyboardPopWindowController keyboard, keyboardConfirm;
    /**
     * Each keyboard pops up on its own at most once, on the first onResume spent in its mode.
     * Later resumes leave it hidden.
     */
    protected boolean firstKeyboardPending = true, confirmKeyboardPending = true;
    private CheckBox jotPayCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyboard = new PayNewSafeKeyboardPopWindowController(getActivity());
        keyboardConfirm = new PayNewSafeKeyboardPopWindowController(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These two page-statistic names are started here. setConfirmMode(true) pauses them, and
        // going back to the first entry starts them again.
        showHint(true, R.string.sdk_static_pay_fir_activate);
        showHint(true, R.string.paysdk_static_ebuy_standard_fir_activate);
        View view = inflater.inflate(R.layout.paysdk_fragment_eppsetpassword_layout, container, false);
        setHeadTitle(getString(R.string.paysdk_activation_title));

        interceptViewClickListener(view);

        noticeLayout = view.findViewById(R.id.notice_layout);

        salesMarquee = (TextView) view.findViewById(R.id.paysdk_sales_maqruee);

        pwdCheckTip = (TextView) view.findViewById(R.id.paysdk_pwd_check_tip);
        pwdSetEdit = (SecurityPasswordEditText) view.findViewById(R.id.skd_pwd_set_edit);
        pwdSetEdit.setOnNumCompletedListener(new PasswordCompletedListener(this));
        keyboard.bindEditText(pwdSetEdit.getEditText());
        keyboard.setKeyboardType(3);
        keyboard.setPopEnabled(true);
        keyboard.setKeyboardListener(new PasswordDeleteListener(this));
        pwdSetEditTwo = (SecurityPasswordEditText) view.findViewById(R.id.skd_pwd_set_edit_two);
        pwdSetEditTwo.setOnNumCompletedListener(new ConfirmPasswordCompletedListener(this));
        keyboardConfirm.bindEditText(pwdSetEditTwo.getEditText());
        keyboardConfirm.setKeyboardType(3);
        keyboardConfirm.setPopEnabled(true);
        keyboardConfirm.setKeyboardListener(new ConfirmPasswordDeleteListener(this));

       jotPayCheck = (CheckBox) view.findViewById(R.id.flashing_check);

        // This assumes arguments were always supplied. args is also read later, in setConfirmMode
        // and in the success callback.
        args = getArguments();
        if (args.containsKey("leadInfo")) {
            leadInfo = (PayLeadInfo) args.getParcelable("leadInfo");
        }

        // This starts in first-entry mode: both fields are cleared, the first keyboard is shown
        // and confirmMode ends up false.
        setConfirmMode(false);

        params = new HashMap<String, Object>();
        params.put("phoneNo", args.getString("activateMobileNo"));
        params.put("smsCode", AmountFormatter.getStringOrDefault(args, "code", ""));
        params.put("payOrderId", RenbeNix.getInstance().getPayOrderId());
        // quickAuthType is sent only together with a non-empty quickAuthId, and it is put even if
        // it is null.
        if (!TextUtils.isEmpty(args.getString("quickAuthId"))) {
            params.put("quickAuthId", args.getString("quickAuthId"));
            params.put("quickAuthType", args.getString("quickAuthType"));
        }

        if (!TextUtils.isEmpty(args.getString("salesDesc"))) {
            noticeLayout.setVisibility(View.VISIBLE);
            salesMarquee.setText(args.getString("salesDesc"));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // The checkbox appears only when leadJotPay is set, but its checked state is always sent
        // as openJotPay.
        if(args.getBoolean("leadJotPay", false)) {
            if(!TextUtils.isEmpty(args.getString("jotPayTip"))) {
                jotPayCheck.setText(args.getString("jotPayTip"));
            }
            jotPayCheck.setVisibility(View.VISIBLE);
        }
        
        request = new ActivationRequest();
        callback = new ResultCallback();
        request.setCompleteInfoCallback(callback);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(keyboard != null) {
            keyboard.hideKeyboard();
        }
        if(keyboardConfirm != null) {
            keyboardConfirm.hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the keyboard for the current mode is shown, and its pending flag is cleared first
        // so it shows once.
        if(keyboard != null && firstKeyboardPending && !confirmMode) {
            firstKeyboardPending = false;
            keyboard.showKeyboard();
        }
        if(keyboardConfirm != null && confirmKeyboardPending && confirmMode) {
            confirmKeyboardPending = false;
            keyboardConfirm.showKeyboard();
        }
    }

    private boolean confirmMode;

    int mismatchCount = 0;

    /**
     * This handles the reply to submitCompleteInfo. The loading dialog is dismissed before the
     * detach check so it never stays on screen after the page has gone.
     */
    class ResultCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object result) {
            CashierBean bean = (CashierBean) result;
            LoadingDialog2.getInstance().dismiss();
            if (VoiceUtils.isActivityOrFragmentDetached(ActivationPasswordFragment.this.getActivity(), ActivationPasswordFragment.this)) {
                return;
            }
            // "0000" is the only response code treated as success. Any other code shows the server
            // message in a dialog and keeps the user here.
            if ("0000".equals(bean.getResponseCode())) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_activate_success));
                RenbeNix.getInstance().setActivated(true);
                // The phone stored here comes from "mobileNo", not from "activateMobileNo", which
                // was sent in the request.
                RenbeNix.getInstance().setBindingCellPhone(args.getString("mobileNo"));
                RenbeNix.getInstance().setIdCardNum(args.getString("certNo"));
                RenbeNix.getInstance().setUserName(args.getString("cardHolderName"));
                
                // The account-freeze flow runs only when there is lead info, the pay is not
                // direct, and the lead asks for an ID card upload. Otherwise the SDK exits with
                // success.
                if (leadInfo != null && !RenbeNix.getInstance().isDirectPay && PayLeadHelper.getInstance().isUploadIdCardLead(leadInfo)) {
                    NewAccountFreezeManager.getInstance().startAccountFreeze(getActivity(), "", "", false, new SuccessCallback(this));
                } else {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }
            } else {
                Bundle bundle = new Bundle();
                CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
                bundle.putString("content", bean.getResponseMsg());
                CustomDialog2.setLeftClickListener(new CloseAndSucceedClickListener(this));
                CustomDialog2.showDialog(getFragmentManager(), bundle);
            }
        }
    }

    private void showHint(boolean isHint, int stringResId) {
        if (isHint) {
            DeviceStatisticsUtil.onFragmentResume(this, VoiceUtils.getPayString(stringResId));
        } else {
            DeviceStatisticsUtil.pauseFragment(this, VoiceUtils.getPayString(stringResId), TAG);
        }
    }
    /**
     * Switches between first entry (false) and confirm entry (true). confirmMode is assigned last,
     * so every step above still runs in the old mode. Page statistics for the second entry are
     * only swapped when entering confirm mode; callers going back swap them themselves.
     */
    public void setConfirmMode(boolean boo){
        if (boo) {
            pwdSetEdit.setVisibility(View.GONE);
            pwdSetEditTwo.setVisibility(View.VISIBLE);
            // The first field keeps its digits in confirm mode; only the return to first entry
            // clears both.
            keyboard.hideKeyboard();
            keyboardConfirm.showKeyboard();
            pwdCheckTip.setText(VoiceUtils.getPayString(R.string.paysdk_mobile_pwd_confirm_inittext));
            jotPayCheck.setVisibility(View.GONE);
            FragmentActivity fa = getActivity();
            // In confirm mode the header back button is removed, so leaving it goes through
            // onBackPressed.
            if(fa instanceof BaseActivity) {
                ((BaseActivity) fa).setHeadLeftBtn(null);
            }
            showHint(false, R.string.sdk_static_pay_fir_activate);
            showHint(false, R.string.paysdk_static_ebuy_standard_fir_activate);
            showHint(true, R.string.sdk_static_pay_sec_activate);
            showHint(true, R.string.paysdk_static_ebuy_standard_sec_activate);
        } else {
            pwdSetEdit.setVisibility(View.VISIBLE);
            pwdSetEditTwo.setVisibility(View.GONE);
            keyboardConfirm.hideKeyboard();
            keyboard.showKeyboard();
            pwdSetEdit.clear();
            pwdSetEditTwo.clear();
            pwdCheckTip.setText(VoiceUtils.getPayString(R.string.paysdk_set_simplepwd_tip));
            if(args.getBoolean("leadJotPay", false)) {
                jotPayCheck.setVisibility(View.VISIBLE);
            }
            dismissHeadLeftBtn2();

        }
        confirmMode = boo;
    }

    /**
     * Compares the two entries and, on a match, sends the activation request. With isCodeZero the
     * pwd and hashedPwd fields are compared and payPwd is the MD5 hex of pwd. Otherwise the
     * keyboard compares the two edit fields and pwd is sent unchanged.
     */
    final void submitPassword() {
        boolean matched = false;
        if(KeyboardConfig.getInstance().isCodeZero()) {
            matched = pwd.equals(hashedPwd);
        } else {
            matched = keyboard.isPasswordEqual(pwdSetEdit, pwdSetEditTwo);
        }
        if (matched) {
            // The mismatch count only covers consecutive failures, so a match resets it.
            mismatchCount = 0;
            LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
            if(KeyboardConfig.getInstance().isCodeZero()) {
                params.put("payPwd", FunctionUtils2.md5HexOf(pwd));
            } else {
                params.put("payPwd", pwd);
            }
            if(jotPayCheck.isChecked()){
                params.put("openJotPay", "1");
            } else {
                params.put("openJotPay", "0");
            }
            params.put("supportSecurityKeyboard", PaySwitchConfig.getSignMode());
            request.submitCompleteInfo(params);
            // Both fields are cleared straight after queuing the asynchronous request, whatever
            // the server later answers.
            pwdSetEdit.clear();
            pwdSetEditTwo.clear();
        } else {
            // 连续三次确认不一致时，回到第一次输入
            if (mismatchCount == 2) {
                // The count runs 0 to 1 to 2 over the first two mismatches, and the third resets
                // it to 0. The toast and the clearing below happen on every mismatch, including
                // this one.
                mismatchCount = 0;
                setConfirmMode(false);
                // setConfirmMode(false) does not swap the statistics back, so it is done here.
                showHint(false, R.string.sdk_static_pay_sec_activate);
                showHint(false, R.string.paysdk_static_ebuy_standard_sec_activate);
                showHint(true, R.string.sdk_static_pay_fir_activate);
                showHint(true, R.string.paysdk_static_ebuy_standard_fir_activate);
            } else {
                mismatchCount++;
            }
            ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_mobile_pwd_dismatch));
            pwdSetEditTwo.clear();
        }
    }

    /**
     * Asks for a new SMS code for the phone being activated.
     */
    final void getNewCode() {
        request.sendPhoneCode(args.getString("activateMobileNo"));
    }

    /**
     * Returns true when back was consumed by leaving confirm mode. It returns false in first-entry
     * mode so the caller handles back.
     */
    public boolean onBackPressed() {
        if (confirmMode) {
            // Leaving by back also resets the mismatch count, so a later confirm attempt starts
            // from zero.
            mismatchCount = 0;
            setConfirmMode(false);
            showHint(false, R.string.sdk_static_pay_sec_activate);
            showHint(false, R.string.paysdk_static_ebuy_standard_sec_activate);
            showHint(true, R.string.sdk_static_pay_fir_activate);
            showHint(true, R.string.paysdk_static_ebuy_standard_fir_activate);
            return true;
        }
        return false;
    }
}
