package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.IdNoFourCodeValidator;
import com.mivaro.mobile.epa.riskcheckmanager.view.CommEdit;
import com.mivaro.mobile.epa.riskcheckmanager.view.ProgressDialogManager;
import text.CommonUtils2;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Collects four ID-number characters through a secure keyboard popup, shows one per box, and sends
 * them for validation as soon as the fourth arrives.
 */
public class IdNoLast4Fragment extends Fragment implements View.OnClickListener {

    private EditText inputEdit;
    /**
     * 切换验证方式的按钮
     */
    private View changeCheckMethodView;

    private IdNoFourCodeValidator requester;
    private LinearLayout last4Layout;
    private TextView[] digitViews = new TextView[4];
    /**
     * Mirrors what the boxes show: length stays between 0 and 4, and character i is shown in
     * digitViews[i].
     */
    private StringBuffer inputBuffer = new StringBuffer();
    private SafeKeyboardPopup keyboard;

    protected void initViews(View rootView) {
        /**
         * Change method
         */
        changeCheckMethodView = rootView.findViewById(R.id.change_check_method);
        changeCheckMethodView.setOnClickListener(this);
        // The switch-method link shows only when the manager status is not "1".
        if ("1".equals(RiskCheckManager.getInstance().getStatus())) {
            changeCheckMethodView.setVisibility(View.GONE);
        } else {
            changeCheckMethodView.setVisibility(View.VISIBLE);
        }

        last4Layout = (LinearLayout) rootView.findViewById(R.id.idno_last4_ll);
        last4Layout.setOnClickListener(this);
        //views
        TextView digit1 = (TextView) rootView.findViewById(R.id.idno_digit_one);
        TextView digit2 = (TextView) rootView.findViewById(R.id.idno_digit_two);
        TextView digit3 = (TextView) rootView.findViewById(R.id.idno_digit_three);
        TextView digit4 = (TextView) rootView.findViewById(R.id.idno_digit_four);
        digitViews[0] = digit1;
        digitViews[1] = digit2;
        digitViews[2] = digit3;
        digitViews[3] = digit4;
        CommEdit hide = (CommEdit) rootView.findViewById(R.id.idno_hide_digits);
        inputEdit = hide.getInputEdit();

        //SafeKeyboardPopup
        keyboard = new SafeKeyboardPopup(getActivity(), inputEdit, 0);
        // Only reacts when the hidden field grows. Removing characters is handled by the keyboard
        // delete listener.
        inputEdit.addTextChangedListener(new TextWatcher() {

            int before_length = 0;
            int after_length = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s != null && s.length() > 0) {
                    before_length = s.length();
                } else {
                    before_length = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }

                String input = s.toString();
                if (input != null && input.length() > 0) {
                    after_length = input.length();
                } else {
                    after_length = 0;
                }
                // Shrinking or same-length edits are ignored here, so a replaced character never
                // reaches the buffer.
                if (after_length <= before_length) {
                    return;
                }
                // Only the newest character is taken, e.g. text going from "12" to "123" appends
                // "3".
                String newEntered = String.valueOf(input.charAt(after_length - 1));
                // Once four characters are held, further typing is dropped until a delete frees a
                // slot.
                if (inputBuffer.length() < 4) {
                    inputBuffer.append(newEntered);
                    // The index is read after appending, so the first character lands in box 0 and
                    // the fourth in box 3.
                    digitViews[inputBuffer.length() - 1].setText(newEntered);
                    // Validation runs only on the step that reaches exactly four. The validator is
                    // created once and reused.
                    if (inputBuffer.length() == 4) {
                        // Logs a mask rather than the entered characters.
                        LogUtils.e(CommonUtils2.newBuilderString("短信 ").append("****").toString());
                        if (requester == null) {
                            requester = new IdNoFourCodeValidator();
                        }
                        requester.validateIdNoFourCode(inputBuffer.toString(), requestCallback, null);
                    }
                }
            }
        });

        keyboard.setActionListener(new NewSafeKeyboard.DeleteListener() {
            @Override
            public void OnDeleteClicked() {
                if (inputBuffer.length() > 0) {
                    // The box is cleared before the character is removed, because the index comes
                    // from the current length.
                    digitViews[inputBuffer.length() - 1].setText("");
                    inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                }
            }
        });
        keyboard.show();
    }

    public void interceptClicks(View root) {
        // Consumes taps on the background so they do not reach views underneath.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("onClick intercepted");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.idno_last4_ll) {
            if (keyboard != null) {
                keyboard.show();
            }
        } else if (id == R.id.change_check_method) {
            RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
            if (callBack != null) {
                callBack.callBack(RiskCheckManager.ResultCode2.CHANGE, "");
            }
            // The screen closes after reporting CHANGE, even when no callback is registered.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rcm_idno_last4, null, true);
        interceptClicks(rootView);
        initViews(rootView);
        return rootView;
    }

    private IdNoFourCodeValidator.IdNoFourCodeCallback requestCallback = new IdNoFourCodeValidator.IdNoFourCodeCallback() {
        @Override
        public void onFail(String errorCode, String msg) {
            ProgressDialogManager.getInstance().dismiss();
            // The progress dialog is dismissed before the activity check so it cannot outlive the
            // screen.
            if (RechargeUtil.isActivityNullOrFinishing(getActivity())) {
                return;
            }
            RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
            // Without a registered callback a failure only shows a toast, and the screen stays
            // open.
            if(callBack == null){
                RechargeUtil.showToast(msg);
                return;
            }
            // Only "RV01" ends the flow with FAIL. Any other code shows a toast and the user stays
            // on this screen.
            if ("RV01".equals(errorCode)) {
                callBack.callBack(RiskCheckManager.ResultCode2.FAIL, msg);//风控校验失败错误码
                RechargeUtil.showToast(msg);
                getActivity().finish();
            } else {
                RechargeUtil.showToast(msg);
            }
        }

        @Override
        public void success(String result) {
            ProgressDialogManager.getInstance().dismiss();
            if (RechargeUtil.isActivityNullOrFinishing(getActivity())) {
                return;
            }
            // Passes the result on as the JSON text {"idNoFourCodeValidateId": result}.
            HashMap map = CommonUtils2.singleEntryMap("idNoFourCodeValidateId", result);
            JSONObject jObj = new JSONObject(map);
            RiskCheckManager.getInstance().getVerifier().proceed(getActivity(),
                    RiskCheckManager.getInstance().getMobile(), null, jObj.toString());
            getActivity().finish();
        }
    };
}
