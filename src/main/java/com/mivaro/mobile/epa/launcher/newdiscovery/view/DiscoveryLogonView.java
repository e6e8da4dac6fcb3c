package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.net.request.UpdateCallback;

public class DiscoveryLogonView extends LinearLayout {

    private Context context;

    /**
     * Every constructor calls this after super, so the logon layout is added exactly once.
     */
    private void init(Context context) {
        this.context = context;
        this.setBackgroundResource(0);
        // A null root drops the XML root's layout params, so margins and gravity are set below
        // instead.
        View logonView = LinearLayout.inflate(context, R.layout.layout_discovery_logon, null);
        // 16 dp in pixels; at density 3.0 this gives 48.
        int pad = (int) (16 * App_Config.getAppMobileDensity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = pad;
        params.rightMargin = pad;
        params.gravity = Gravity.CENTER_VERTICAL;
        this.addView(logonView, params);

        View logonBtn = logonView.findViewById(R.id.discovery_logon_button);
        logonBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens logon with the constructor's context, no extra arguments and no update
                // callback.
                LogonProxyUtil.getInstance().startLogonActivity(DiscoveryLogonView.this.context, (Bundle) null, (UpdateCallback) null);
            }
        });
    }

    public DiscoveryLogonView(Context context) {
        super(context);
        this.init(context);
    }

    public DiscoveryLogonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public DiscoveryLogonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }
}
