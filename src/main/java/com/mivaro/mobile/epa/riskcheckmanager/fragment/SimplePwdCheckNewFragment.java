package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import text.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmPwdCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.SpwdValidator;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.EncryptType;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.KeyboardType;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class SimplePwdCheckNewFragment extends Fragment {
    private SpwdValidator requester;
    private SNSafeEditText passwordEdit;
    private ImageView pwdOneImg;
    private ImageView pwdTwoImg;
    private ImageView pwdThreeImg;
    private ImageView pwdFourImg;
    private ImageView pwdFiveImg;
    private ImageView pwdSixImg;
    private ImageView[] pwds;
    StringBuilder pwdBuilder;
    String keyboardDisorderKey = "keyboardDisorder";//乱序开关

    private SpwdValidator.SpwdCallback callback = new SpwdValidator.SpwdCallback() {

        @Override
        public void fail(String errMsg) {
            if (RechargeUtil.isActivityNullOrFinishing(getActivity()) || isDetached()) {
                return;
            }
            CommonUtils2.showMessage(errMsg);
            clearDots();
        }

        @Override
        public void success(String keyValue) {
            if (RechargeUtil.isActivityNullOrFinishing(getActivity()) || isDetached()) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();

            //清除密码框密码
            clearPassword();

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
        View root = inflater.inflate(R.layout.fragment_rcm_simplepwd_check_new, null);
        pwdBuilder = new StringBuilder();
        pwdOneImg = (ImageView) root.findViewById(R.id.pwd_one_img);
        pwdTwoImg = (ImageView) root.findViewById(R.id.pwd_two_img);
        pwdFourImg = (ImageView) root.findViewById(R.id.pwd_four_img);
        pwdFiveImg = (ImageView) root.findViewById(R.id.pwd_five_img);
        pwdSixImg = (ImageView) root.findViewById(R.id.pwd_six_img);
        pwdThreeImg = (ImageView) root.findViewById(R.id.pwd_three_img);
        passwordEdit = (SNSafeEditText) root.findViewById(R.id.mSNSafeEditText);
        //设置传给后台的密码加密类型
        passwordEdit.setEncryptType(EncryptType.MD5);
        //设置键盘类型为数字键盘
        passwordEdit.setKeyboardType(KeyboardType.NUMBER);

        //乱序开关判断
        IModuleSwitch keyboardDisorderModule = SwitchCache.getFunctionItem(keyboardDisorderKey);
        if (keyboardDisorderModule != null&&"open".equals(((ModuleSwitchBean) keyboardDisorderModule).getStatus())) {
            // 开启乱序功能
            passwordEdit.setKeyboardEnabled(true);
        } else {
            // 关闭乱序功能
            passwordEdit.setKeyboardEnabled(false);
        }

        //设置passwordEdit可获得焦点
        passwordEdit.setFocusable(true);
        passwordEdit.setFocusableInTouchMode(true);
        passwordEdit.requestFocus();
        passwordEdit.showKeyboard();

        pwds = new ImageView[]{pwdOneImg, pwdTwoImg, pwdThreeImg, pwdFourImg, pwdFiveImg, pwdSixImg};

        passwordEdit.setDeleteListener(new PwdDeleteListener(this));
        passwordEdit.addTextChangedListener(new PwdTextWatcher(this));

        if (getActivity() instanceof RcmPwdCheckActivity && ((RcmPwdCheckActivity) getActivity()).changeMethodEnabled) {
            root.findViewById(R.id.change_check_method).setOnClickListener(new BackClickListener2(this));
            root.findViewById(R.id.change_check_method).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.change_check_method).setVisibility(View.GONE);
        }

        requester = new SpwdValidator();

        ExchangeRmdNumBean info = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        if (!info.isSimplepwdLock()) {

            passwordEdit.showKeyboard();
        } else {
            ToastUtil.showMessage(R.string.rcm_sdk_account_locked_info_simple);
        }
        return root;
    }

    public void clearDots() {
        if (pwdBuilder != null) {
            pwdBuilder.delete(0, 6);
        }
        for (ImageView view : pwds) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void clearPassword() {
        if (passwordEdit != null) {
            passwordEdit.clearInput();
        }
    }

    public void deleteLastDigit() {
        int length = pwdBuilder.toString().length();
        if (length == 0) {
            return;
        }
        if (length > 0 && length <= 6) {
            pwdBuilder.delete(length - 1, length);
        }
        pwds[length - 1].setVisibility(View.INVISIBLE);
    }

    public void onPasswordChanged() {
        String input = pwdBuilder.toString();
        int length = input.length();
        if (length <= 6) {
            pwds[length - 1].setVisibility(View.VISIBLE);
        }
        if (length == 6) {
            LogUtils.i("");
            LogUtils.i("");
            RiskClickTracker.reportClickNo(this, RiskClickTracker.ClickIndex.INDEX_ONE);
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            requester.validateSpwd("1", passwordEdit.buildEncryptedPayload(), callback, RechargeUtil.getUomForPwdCheck(), true);
            //清除密码框密码
            passwordEdit.clearInput();
            clearDots();
        }
    }
}
