package com.mivaro.mobile.epa.ui.moreinfo.fingerprint;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * Makes the agreement part of a fingerprint pay hint clickable (fingerprint settings, pay
 * settings). A click opens the fingerprint protocol URL
 * in H5UCBaseActivity through the extra key "url".
 */
public class AgreementSpan extends ClickableSpan {
    final BaseFragment fragment;

    public AgreementSpan(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Intent agreement = new Intent(fragment.getActivity(), H5UCBaseActivity.class);
        Bundle b = new Bundle();
        String agreementUrl = EndpointConfig.getInstance().fingerprintProtocolUrl;
        b.putString("url", agreementUrl);
        agreement.putExtras(b);
        fragment.startActivity(agreement);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Blue, not underlined, 13dp converted to pixels, so the link size stays the same across
        // screen densities.
        ds.setColor(CommonUtils2.getAppColorById(R.color.blue_txt));
        ds.setTextSize(EpaUtils.dpToPx(fragment.getActivity(), 13.0F));
        ds.setUnderlineText(false);
    }
}
