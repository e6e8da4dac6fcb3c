package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmPwdCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.SpwdValidator;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Normal password check with a plain edit text and a show/hide toggle. The session-check data is
 * merged and handed to the verifier on success.
 */
public class PwdCheckFragment extends Fragment {

    private EditText pwdEdit;
    private ImageView pwdVisibleView;
    private Button okButton;
    private boolean pwdVisible = false;

    SafeKeyboardPopup keyboard;
    private SpwdValidator requester;

    private SpwdValidator.SpwdCallback callback = new SpwdValidator.SpwdCallback() {
        @Override
        public void fail(String msg) {
            CommonUtils2.showToastDismiss(msg);

        }

        @Override
        public void success(String result) {
            // Stops before touching the activity if it is gone or this fragment is detached.
            if (RechargeUtil.isActivityNullOrFinishing(getActivity()) || isDetached()) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (keyboard != null) {
                // Closes the secure keyboard before the activity finishes.
                keyboard.dismiss(true);
            }
            Bundle variables = getActivity().getIntent().getExtras();
            String sessionCheck = null;
            if (variables != null) {
                // A missing or empty extra starts a new JSON object. Otherwise the existing object
                // is extended.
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
                // Merge example: sessionCheck {"a":"1"} and result {"key":"b","value":"2"} give
                // {"a":"1","b":"2"}. The same key is overwritten.
                jObj.put(rlt.getString("key"), rlt.getString("value"));
                data.putString("sessionCheck", jObj.toString());
            } catch (JSONException e) {
                // With a callback registered, malformed JSON is reported as FAIL with an empty
                // message and the screen closes.
                e.printStackTrace();
                RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
                if (callBack != null){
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
                RiskClickTracker.reportClickNo(PwdCheckFragment.this, RiskClickTracker.ClickIndex.INDEX_ONE);
                getActivity().onBackPressed();
            } else if (id == R.id.pwd_visiable) {
                if (pwdVisible) {
                    pwdVisible = false;
                } else {
                    pwdVisible = true;
                }
                // The tag holds the current icon resource and drives the toggle. It is set only
                // when the toggle is shown.
                int resId = (Integer) v.getTag();
                if (R.drawable.rcm_sdk_logon_pwd_invisible == resId) {
                    pwdVisibleView.setImageResource(R.drawable.rcm_sdk_logon_pwd_visible);
                    pwdVisibleView.setTag(R.drawable.rcm_sdk_logon_pwd_visible);
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Keeps the caret at the end after the input type changes.
                    pwdEdit.setSelection(pwdEdit.getText().length());
                } else if (R.drawable.rcm_sdk_logon_pwd_visible == resId) {
                    pwdVisibleView.setImageResource(R.drawable.rcm_sdk_logon_pwd_invisible);
                    pwdVisibleView.setTag(R.drawable.rcm_sdk_logon_pwd_invisible);
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdEdit.setSelection(pwdEdit.getText().length());
                }
            } else if (id == R.id.ok) {
                RiskClickTracker.reportClickNo(PwdCheckFragment.this, RiskClickTracker.ClickIndex.INDEX_TWO);
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                // Sends the trimmed plain text with "0" and false. The SNSafeEditText screen sends
                // an encrypted payload with true instead.
                requester.validateSpwd("0", CommonUtils2.getTrimmedText(pwdEdit), callback, RechargeUtil.getUomForPwdCheck(), false);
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
        View rootView = inflater.inflate(R.layout.fragment_rcm_normalpwd_check, null);
        pwdEdit = ((CommEdit) rootView.findViewById(R.id.normal_pwd)).getEditText();
        // The switch-method link is active only when hosted by RcmPwdCheckActivity with
        // changeMethodEnabled set.
        if (getActivity() instanceof RcmPwdCheckActivity && ((RcmPwdCheckActivity) getActivity()).changeMethodEnabled) {
            rootView.findViewById(R.id.change_check_method).setOnClickListener(clickListener);
            rootView.findViewById(R.id.change_check_method).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.change_check_method).setVisibility(View.GONE);
        }
        pwdVisibleView = (ImageView) rootView.findViewById(R.id.pwd_visiable);

        // When modify-mobile is enabled the toggle is hidden and gets no tag, so the tag branch in
        // the click handler never runs.
        if (RiskCheckManager.getInstance().isModifyMobileEnabled()) {
            pwdVisibleView.setVisibility(View.GONE);
        } else {
            pwdVisibleView.setVisibility(View.VISIBLE);
            pwdVisibleView.setOnClickListener(clickListener);
            pwdVisibleView.setTag(R.drawable.rcm_sdk_logon_pwd_invisible);
        }


        // Starts masked, matching the "invisible" tag set above.
        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        okButton = (Button) rootView.findViewById(R.id.ok);
        // Disabled until the watcher sees at least six non-space characters.
        RechargeUtil.setButtonTextWhiteAlt(okButton, false);
        okButton.setOnClickListener(clickListener);

        pwdEdit.addTextChangedListener(textWatcher);
        keyboard = new SafeKeyboardPopup(getActivity(), pwdEdit, true);
        requester = new SpwdValidator();

        return rootView;
    }
}
