package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import text.CommonUtils2;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmPwdCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.SpwdValidator;
import com.mivaro.mobile.epa.riskcheckmanager.view.RcmSimplePasswordEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class SimplePwdCheckFragment extends Fragment {
    RcmSimplePasswordEditText passwordEdit;
    SpwdValidator checkRequester;
    SafeKeyboardPopup keyboard;

    SpwdValidator.SpwdCallback callback = new SpwdValidator.SpwdCallback() {
        @Override
        public void fail(String errMsg) {
            if (RechargeUtil.isActivityNullOrFinishing(getActivity()) || isDetached()) {
                return;
            }
            CommonUtils2.showMessage(errMsg);
            passwordEdit.clearText();
        }

        @Override
        public void success(String keyValue) {
            if (RechargeUtil.isActivityNullOrFinishing(getActivity()) || isDetached()) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (null != keyboard) {
                keyboard.dismiss(true);
            }
            Bundle bt = getActivity().getIntent().getExtras();
            String sessionCheck = null;
            if (bt != null) {
                sessionCheck = bt.getString("sessionCheck", "");
            }
            Bundle bundle = new Bundle();
            JSONObject jsonObject = null;
            JSONObject sessionObj = null;
            try {
                jsonObject = new JSONObject(keyValue);
                sessionObj = TextUtils.isEmpty(sessionCheck) ? new JSONObject() : new JSONObject(sessionCheck);
                sessionObj.put(jsonObject.getString("key"), jsonObject.getString("value"));
                bundle.putString("sessionCheck", sessionObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
                if (callBack != null) {
                    callBack.callBack(RiskCheckManager.ResultCode2.FAIL, "");
                    getActivity().finish();
                    return;
                }
                if (sessionObj == null) {
                    getActivity().finish();
                    return;
                }
            }
            RiskCheckManager.getInstance().getVerifier().proceed(getActivity(),
                    RiskCheckManager.getInstance().getMobile(), bundle, sessionObj.toString());
            getActivity().finish();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rcm_simplepwd_check, null);
        passwordEdit = (RcmSimplePasswordEditText) root.findViewById(R.id.simple_pwd_edit);
        keyboard = new SafeKeyboardPopup(getActivity(),
                passwordEdit.getEditText(),
                3, true);
        keyboard.setInputListener(new SimplePwdKeyboardListener(this));

        passwordEdit.setPasswordListener(new PasswordCompleteListener(this));

        if (getActivity() instanceof RcmPwdCheckActivity && ((RcmPwdCheckActivity) getActivity()).changeMethodEnabled) {
            root.findViewById(R.id.change_check_method).setOnClickListener(new BackClickListener(this));
            root.findViewById(R.id.change_check_method).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.change_check_method).setVisibility(View.GONE);
        }


        checkRequester = new SpwdValidator();

        ExchangeRmdNumBean info = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        if (!info.isSimplepwdLock()) {
            keyboard.show();
        } else {
            ToastUtil.showMessage(R.string.rcm_sdk_account_locked_info_simple);
        }

        return root;
    }

}
