package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmPwdCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.SpwdValidator;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.KeyboardType;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;
import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Variant of PwdCheckFragment that uses SNSafeEditText and sends an encrypted payload instead of
 * the plain text.
 */
public class NewPwdCheckFragment extends Fragment {

    private SNSafeEditText pwdEdit;
    private Button okButton;
    private SpwdValidator requester;

    private SpwdValidator.SpwdCallback callback = new SpwdValidator.SpwdCallback() {
        @Override
        public void fail(String msg) {
            CommonUtils2.showToastDismiss(msg);

        }

        @Override
        public void success(String result) {
            if (RechargeUtil.isActivityNullOrFinishing(getActivity()) || isDetached()) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Only dismisses the keyboard on the main thread. The field contents are left as they
            // are.
            clearPassword();
            Bundle variables = getActivity().getIntent().getExtras();
            String sessionCheck = null;
            if (variables != null) {
                // A missing or empty extra starts a new JSON object. Otherwise result key/value is
                // added to it, overwriting the same key.
                sessionCheck = variables.getString("sessionCheck", "");
            }
            JSONObject jObj = null;
            Bundle data = new Bundle();
            try {
                JSONObject rlt = new JSONObject(result);
                if (TextUtils.isEmpty(sessionCheck)) {
                    jObj = new JSONObject();
                } else {
                    jObj = new JSONObject(sessionCheck);
                }
                jObj.put(rlt.getString("key"), rlt.getString("value"));
                data.putString("sessionCheck", jObj.toString());
            } catch (JSONException e) {
                // With a callback registered, malformed JSON is reported as FAIL with an empty
                // message and the screen closes.
                e.printStackTrace();
                RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
                if (callBack != null) {
                    callBack.callBack(RiskCheckManager.ResultCode2.FAIL, "");
                    getActivity().finish();
                    return;
                }
                if (jObj == null) {
                    getActivity().finish();
                    return;
                }
            }
            RiskCheckManager.getInstance().getVerifier().proceed(getActivity(),
                    RiskCheckManager.getInstance().getMobile(), data, jObj.toString());
            getActivity().finish();
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.change_check_method) {
                RiskClickTracker.reportClickNo(NewPwdCheckFragment.this, RiskClickTracker.ClickIndex.INDEX_ONE);
                getActivity().onBackPressed();
            } else if (id == R.id.ok) {
                RiskClickTracker.reportClickNo(NewPwdCheckFragment.this, RiskClickTracker.ClickIndex.INDEX_TWO);
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                // The payload is built by the safe edit text, and true is passed where the
                // plain-text screen passes false.
                requester.validateSpwd("0", pwdEdit.buildEncryptedPayload(), callback, RechargeUtil.getUomForPwdCheck(),true);
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The delete button shows only while the field holds text.
            if(!TextUtils.isEmpty(pwdEdit.getText()) && CommonUtils2.getTextLength(pwdEdit) > 0){
                pwdEdit.setDeleteButtonVisible(true);
            }else {
                pwdEdit.setDeleteButtonVisible(false);
            }
            // Spaces are removed before counting, so "a b c d e" counts 5 and the button stays
            // disabled.
            String pwd = pwdEdit.getText().toString().trim().replaceAll(" ", "");
            //密码去掉空格后不少于6位时按钮可用
            if (pwd != null && pwd.length() >= 6) {
                RechargeUtil.setButtonTextWhiteAlt(okButton, true);
            } else {
                RechargeUtil.setButtonTextWhiteAlt(okButton, false);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rcm_normalpwd_check_new, null);
        pwdEdit = (SNSafeEditText) rootView.findViewById(R.id.mSNSafeEditText);
        if (getActivity() instanceof RcmPwdCheckActivity && ((RcmPwdCheckActivity) getActivity()).changeMethodEnabled) {
            rootView.findViewById(R.id.change_check_method).setOnClickListener(clickListener);
            rootView.findViewById(R.id.change_check_method).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.change_check_method).setVisibility(View.GONE);
        }

        if (RiskCheckManager.getInstance().isModifyMobileEnabled()) {
            // Original characters are shown only when modify-mobile is disabled.
            pwdEdit.setShowOriginalData(false);
        } else {
            pwdEdit.setShowOriginalData(true);
        }
        pwdEdit.showKeyboard();

        // The delete button starts in line with any text already present.
        if (CommonUtils2.getTextLength(pwdEdit) < 1) {
            pwdEdit.setDeleteButtonVisible(false);
        } else {
            pwdEdit.setDeleteButtonVisible(true);
        }
        pwdEdit.setKeyboardType(KeyboardType.CHARACTER);

        okButton = (Button) rootView.findViewById(R.id.ok);
        // Disabled until the watcher sees at least six non-space characters.
        RechargeUtil.setButtonTextWhiteAlt(okButton, false);
        okButton.setOnClickListener(clickListener);

        pwdEdit.addTextChangedListener(textWatcher);
        requester = new SpwdValidator();

        return rootView;
    }

    public void clearPassword(){
        // Null before onCreateView, so calling this early does nothing.
        if(pwdEdit != null) {
            pwdEdit.dismissKeyboardOnMainThread();
        }
    }
}
