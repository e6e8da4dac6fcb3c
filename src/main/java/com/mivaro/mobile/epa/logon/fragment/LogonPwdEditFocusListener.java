package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.DateFormatUtil;

import text.CommonUtils2;

import java.util.Date;

class LogonPwdEditFocusListener implements View.OnFocusChangeListener {
    final LogonPwdFragment fragment;

    LogonPwdEditFocusListener(LogonPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ImageView pwdDelImg = fragment.pwdEdit.getEditDelImg();
        if (!v.hasFocus()) {
            fragment.pwdKeyboard.setDisorderEnabled(false);
            fragment.dismissPopup();
            pwdDelImg.setVisibility(View.GONE);
            if (fragment.logonPwdFocalTime != null) {
                Date currentDate = SyncServerTimeUtil.getSyncServerTime();
                fragment.logonPwdTime = currentDate.getTime() - fragment.logonPwdFocalTime.getTime();
                fragment.isLogonPwdFocal = false;
            }
            LogUtils.i("LogonPwdFragment", CommonUtils2.newBuilderString(
                    "mLogonPwdEdit onFocusChange mLogonPwdTime:").append(fragment.logonPwdTime).toString());
        } else {
            if (fragment.clearAccountImage != null) {
                fragment.clearAccountImage.setVisibility(View.GONE);
            }
            fragment.pwdKeyboard.dismissPopup();
            if (fragment.pwdInput.length() > 0) {
                pwdDelImg.setVisibility(View.VISIBLE);
            }

            fragment.logonPwdFocalTime = SyncServerTimeUtil.getSyncServerTime();
            fragment.isLogonPwdFocal = true;
            CommonUtils2.logInfoTagged("mLogonPwdEdit onFocusChange logonPwdFocalTimeStr:",
                    DateFormatUtil.formatDate(DateFormatUtil.dateFormat, fragment.logonPwdFocalTime), "LogonPwdFragment");

        }
    }
}
