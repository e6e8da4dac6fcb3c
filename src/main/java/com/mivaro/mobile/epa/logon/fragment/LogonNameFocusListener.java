package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.DateFormatUtil;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.presenter.SpaceVerifyCodeRequester;

import text.CommonUtils2;

import java.util.Date;

// 登录账号输入控件焦点事件处理
class LogonNameFocusListener implements View.OnFocusChangeListener {
    final LogonPwdFragment fragment;

    LogonNameFocusListener(LogonPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!v.hasFocus()) {
            fragment.dismissPopup();
            fragment.clearAccountImage.setVisibility(View.GONE);
            LogonUserInfoUtil.setToken(fragment.accountName != null ? fragment.accountName.replace(" ", "") : "");
            if (!StringUtil.isEmptyOrNull(fragment.accountName)) {
                SpaceVerifyCodeRequester.VerifyInfoType verifyType = SpaceVerifyCodeRequester.VerifyInfoType.ACCOUNT_LOGON;
                fragment.riskChecker.requestSpaceVerifyCode(fragment.getActivity(), verifyType, fragment.accountName.replace(" ", ""),
                        fragment.accountCallback);
            }
            LogonHelper.loadHeadImage(fragment.portraitView, EpaCommonUtils.getHeadImageUrl(fragment.accountName),
                    R.drawable.logon_sdk_yifubao_logo);
            if (LogonOperationUtil.getInstance().isFaceLoginAllowed(fragment.accountName)) {
                fragment.faceLogonAvailable = true;
            } else {
                fragment.faceLogonAvailable = false;
            }
            fragment.displayQuickLogonWayIcon();
            fragment.accountKeyboard.setDisorderEnabled(false);

            if (fragment.logonNameFocalTime != null) {
                Date currentDate = SyncServerTimeUtil.getSyncServerTime();
                fragment.logonNameTime = currentDate.getTime() - fragment.logonNameFocalTime.getTime();
                fragment.isLogonNameFocal = false;
                LogUtils.i("LogonPwdFragment",
                        CommonUtils2.newBuilderString("onFocusChange mLogonNameTime:").append(fragment.logonNameTime).toString());
            }
        } else {
            fragment.accountKeyboard.dismissPopup();
            if (fragment.accountInput.length() > 0) {
                fragment.clearAccountImage.setVisibility(View.VISIBLE);
            }

            if (fragment.useSecureKeyboard) {
                fragment.securePwdEdit.setDeleteButtonVisible(false);
            }

            fragment.logonNameFocalTime = SyncServerTimeUtil.getSyncServerTime();
            fragment.isLogonNameFocal = true;
            CommonUtils2.logInfoTagged("onFocusChange logonNameFocalTimeStr:",
                    DateFormatUtil.formatDate(DateFormatUtil.dateFormat, fragment.logonNameFocalTime), "LogonPwdFragment");
        }
    }
}
