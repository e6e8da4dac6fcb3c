package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.paypwdmanager.c.StatisticsHelper;

class PayPwdSetNewInputWatcher implements TextWatcher {
    final PayPwdSetNewActivity activity;

    PayPwdSetNewInputWatcher(PayPwdSetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear at the end of this method fires this watcher again with empty text, and that
        // call must be ignored.
        if (s.toString().length() == 0) {
            return;
        }
        // Digits live only in pwdBuilder. Anything typed after six digits is dropped by the clear
        // below.
        if (activity.pwdBuilder.length() < 6) {
            activity.pwdBuilder.append(s.toString(), 0, Math.min(s.length(), 6 - activity.pwdBuilder.length()));
            int pwdLen = activity.pwdBuilder.toString().length();
            if (pwdLen <= 6) {
                int imgLen = activity.pwdImages.length;
                // The dot at index pwdLen - 1 becomes visible. For example, the third digit
                // reveals pwdImages[2].
                activity.pwdImages[pwdLen - 1].setVisibility(View.VISIBLE);
            }
            // Reaching exactly six shows the loading dialog, submits the request and records a
            // click event. Later input cannot append again.
            if (pwdLen == 6) {
                com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().show(activity);
                activity.pwdRequest.submit(activity.modifyListener);
                StatisticsHelper.trackClickEvent(
                        activity.getString(R.string.ppm_statics_page_setpwd_pageid),
                        activity.getString(R.string.ppm_statics_page_setpwd_modeid),
                        activity.getString(R.string.ppm_statics_page_setpwd_eleidid));
            }
        }
        // Keeps the field empty so each keystroke arrives as fresh text.
        s.delete(0, s.length());
    }
}
