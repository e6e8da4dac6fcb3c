package com.mivaro.mobile.epa.register.support;

import android.content.Context;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;

import java.util.Map;

public class HeadImagePrefs {

    /**
     * headImage cache
     */
    public static Map<String, String> headImageCache;
    public static void saveHeadImageUrl(Context context, String data) {
        String logonId = ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getLogonId();
        if (context != null && !data.equals(PreferencesUtils.getString(context, logonId + "headImageUrl"))) {
            PreferencesUtils.putString(context, logonId + "headImageUrl", data);
        }
    }
}
