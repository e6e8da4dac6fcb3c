package com.mivaro.mobile.epa.waywardpay;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.LauncherMode;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.webview.H5UCBaseActivity;

public class WayWardPayActivity extends H5UCBaseActivity {
    String targetUrl = "";
    private boolean personalCenterMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CustomStatisticsProxy.setCustomDataEPA("tag_home_click", "任性付");
        personalCenterMode = getIntent().getBooleanExtra("isPersonalCenter", false);
        // The personal centre entry always uses the asset URL. Otherwise a non-empty "rxf"
        // launcher icon URL takes priority.
        if (personalCenterMode) {
            targetUrl = ServerUrls.getInstance().rxfAssetUrl;
        } else {
            Icon icon = LauncherMode.switchkeyIconMap.get("rxf");
            if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                targetUrl = icon.getUrl();
            } else {
                targetUrl = ServerUrls.getInstance().rxfAssetUrl;
            }
        }
        getIntent().putExtra("url", targetUrl);
        getIntent().putExtra("notice_function_key", "changeCreditPay");
        super.onCreate(savedInstanceState);
    }
}
