package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.auth.Operator;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class FreePwdLogonFragment extends Fragment implements View.OnClickListener {
    private String pageName = CustomStatisticsProxy.getSANewPageName("", "", null);
    private Handler handler = new FreePwdHandler(this);

    private TextView titleText;
    private ImageView closeImage;
    private TextView accountText;
    private TextView hintText;
    private Button logonButton;

    private CheckBox protocolCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.logon_sdk_free_pwd_logon_fragment, null, true);
        titleText = (TextView) view.findViewById(R.id.tv_title_content);
        closeImage = (ImageView) view.findViewById(R.id.title_close);

        titleText.setText("");

        closeImage.setOnClickListener(this);
        accountText = (TextView) view.findViewById(R.id.iv_user_account);
        hintText = (TextView) view.findViewById(R.id.tv_free_pwd_hint);
        logonButton = (Button) view.findViewById(R.id.btn_free_pwd_logon);
        logonButton.setOnClickListener(this);
        protocolCheck = (CheckBox) view.findViewById(R.id.iv_free_pwd_protocol_select);
        protocolCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onProtocolToggled(buttonView, isChecked));
        accountText.setText(FunctionUtil.getFormatLogonId(LogonUserInfoUtil.getUserName()));
        logonButton.setEnabled(false);
        String hintStr = hintText.getText().toString();
        SpannableString spannableString = new SpannableString(hintStr);
        spannableString.setSpan(new AgreementSpan(this), hintStr.indexOf(""), hintStr.indexOf(""), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(spannableString);
        hintText.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        if (buttonId == R.id.title_close) {
            getActivity().onBackPressed();
        } else if (buttonId == R.id.btn_free_pwd_logon) {
            if (!protocolCheck.isChecked()) {
                ToastUtil.showMessage("请同意服务条款");
                return;
            }
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            ProgressViewDialog.getInstance().setCannotDissmis();
            AuthnHelper mAuthnHelper = AuthnHelper.getInstance(EpaKitsApplication.getInstance().getApplicationContext());
            mAuthnHelper.loginAuth("", "", response -> handleLoginResult(response));
        }

    }

    private void onProtocolToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            logonButton.setEnabled(true);
        } else {
            logonButton.setEnabled(false);
        }
    }

    private class FreePwdAuthCallback implements LogonPresenter.NoPwdLogonCallback {
        private Activity activity;
        private Fragment fragment;

        public FreePwdAuthCallback(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public void onFailure(String failureDescription, String loginId) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
                return;
            }
            View.OnClickListener confirmListener = (v) -> activity.onBackPressed();
            CustomAlertDialog.showNoTitleTwoBtn(fragment.getFragmentManager(), failureDescription, "使用其他账号", confirmListener, "", (v) -> cancelToken( loginId, v), false);
        }

        private void cancelToken(String loginId, View v) {
            LogonOperationUtil.getInstance().reportAccountError(loginId);
        }
    }

    private void handleLoginResult(JSONObject response) {
        if (response == null) {
            return;
        }
        LogUtils.d("LogonFreePwdSdkFragment", "UMcNoPwdLogonListener response: " + response.optString("resultCode"));
        LogonHelper.reportEventStatus0("", response.optString("resultCode"));

        if ("".equals(response.optString("resultCode"))) {
            String token = response.optString("token");
            if (!TextUtils.isEmpty(token)) {

                String account = response.optString("openId");
                ProgressViewDialog.getInstance().dismissProgressDialog();
                LogonOperationUtil.getInstance().bindHandler(handler);
                LogonPresenter.getInstance().noPwdLogin(getActivity(), Operator.CMCC.getCode(), token,
                        account, "", new FreePwdAuthCallback(getActivity(), FreePwdLogonFragment.this));
            } else {
                ToastUtil.showMessage("");
                ProgressViewDialog.getInstance().dismissProgressDialog();
            }
        } else {
            ToastUtil.showMessage(response.optString("resultDesc"));
            ProgressViewDialog.getInstance().dismissProgressDialog();
        }
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPauseForSA(getActivity(), "", "", pageName, "", null);
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResumeForSA(getActivity(), "", pageName, null);
        super.onResume();
    }

    static class FreePwdHandler extends Handler {
        WeakReference<FreePwdLogonFragment> fragmentRef;

        FreePwdHandler(FreePwdLogonFragment fragment) {
            fragmentRef = new WeakReference<FreePwdLogonFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FreePwdLogonFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            LogUtils.d("LogonFreePwdSdkFragment", "handleMessage: " + msg.what);
            LogonOperationUtil.getInstance().handleLogonResult(fragment, msg, "");
        }
    }

    final void openProtocolPage() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://wap.cmpassport.com/resources/html/contract.html");
            intent.setData(content_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
