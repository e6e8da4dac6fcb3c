package com.mivaro.mobile.epa.logon.fragment;

import android.text.TextUtils;

import com.example.slidingdraglayout.SlidingButtonLayout;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import text.CommonUtils2;

import java.util.Date;

class PasswordSlideListener implements SlidingButtonLayout.OnDragDoneListener {

    final LogonPwdFragment owner;

    PasswordSlideListener(LogonPwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinshDragDone(String position) {
        // Durations use server-synchronized time.
        final Date now = SyncServerTimeUtil.getSyncServerTime();
        // Name-field time is measured only if it is unset or the field is still focused, and a
        // focus time exists.
        if ((owner.logonNameTime == 0 || owner.isLogonNameFocal) && owner.logonNameFocalTime != null) {
            owner.logonNameTime = now.getTime() - owner.logonNameFocalTime.getTime();
        }
        if ((owner.logonPwdTime == 0 || owner.unusedFlag) && owner.logonPwdFocalTime != null) {
            owner.logonPwdTime = now.getTime() - owner.logonPwdFocalTime.getTime();
        }
        // More than 20 characters in either password field shows a toast instead of submitting.
        if ((owner.pwdInput != null && CommonUtils2.getEditTextLength(owner.pwdInput) > 20) || (!TextUtils.isEmpty(owner.securePwdEdit.getText()) && CommonUtils2.getTextLength(owner.securePwdEdit) > 20)) {
            ToastUtil.showMessage(ResUtil.getString(owner.getActivity(), R.string.logon_sdk_str_pwd_len_exceed));
        } else {
            owner.logon(position);
        }

        // One second later, the drag statistic is recorded and the slider reset, whatever the
        // outcome.
        owner.logonHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(owner.getActivity(), R.string.logon_statistics_pwd_slide_logon));
                owner.slider.reset();
            }
        }, 1000);
    }
}
