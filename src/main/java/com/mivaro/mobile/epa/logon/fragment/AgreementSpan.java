package com.mivaro.mobile.epa.logon.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

class AgreementSpan extends ClickableSpan {
    final FreePwdLogonFragment fragment;

    AgreementSpan(FreePwdLogonFragment parent) {
        fragment = parent;
    }

    @Override
    public void onClick(View widget) {
        fragment.openProtocolPage();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ResUtil.getColor(fragment.getActivity(), R.color.logon_sdk_color_247CF0));
        ds.setTextSize(LogonHelper.dpToPx(fragment.getActivity(), 13.0F));
        ds.setUnderlineText(false);
    }
}
