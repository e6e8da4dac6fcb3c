package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.view.View;

import com.mivaro.mobile.epa.redpacketenvelope.c.UrlConfig;
import com.mivaro.mobile.epa.redpacketenvelope.utils.RedEnvelopeHelper;

class OpenLinkClickListener implements View.OnClickListener {

    final RedEnvelopeSmsActivity activity;

    OpenLinkClickListener(RedEnvelopeSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The host is read from the UrlConfig singleton on every click, so later config changes
        // apply without rebinding.
        RedEnvelopeHelper.gotoPage(this.activity, UrlConfig.getInstance().host);
    }
}
