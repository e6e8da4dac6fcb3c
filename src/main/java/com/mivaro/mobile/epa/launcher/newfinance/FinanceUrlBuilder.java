package com.mivaro.mobile.epa.launcher.newfinance;

import android.text.TextUtils;

import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;

import text.CommonUtils2;

/**
 * 对理财页的url进行参数拼装的类，使用单例方式
 */
public class FinanceUrlBuilder {

    private boolean enabled;
    private static FinanceUrlBuilder instance;

    /**
     * The switch is read once, on first use. A later change to "lcswitch" has no effect on this
     * instance. Only the exact status "close" disables the parameters; a missing item leaves them
     * enabled.
     */
    private FinanceUrlBuilder() {
        SwitchConfigManager2.SwitchItem item = SwitchConfigManager2.getInstance().getItem("lcswitch");
        if (item != null && TextUtils.equals("close", item.status)) {
            enabled = false;
        } else {
            enabled = true;
        }
    }

    public static FinanceUrlBuilder getInstance() {
        if (null == instance) {
            synchronized (FinanceUrlBuilder.class) {
                if (null == instance) {
                    instance = new FinanceUrlBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the URL unchanged when it is null or empty, or when the switch is closed. Empty ids
     * become "undefined". For example, "a/p?x=1" with eleid "E" and empty lccode gives
     * "a/p?x=1&eleid=E&lccode=undefined".
     */
    public String buildUrl(String url, String eleid, String lccode) {
        if (!com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(url) && enabled) {
            // 避免有多个了
            if (url.indexOf("?") > 0) {
                url = CommonUtils2.newBuilderTwo(url, "&eleid=").append(com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(eleid) ? "undefined" : eleid).append("&lccode=").append(com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(lccode) ? "undefined" : lccode).toString();
            } else {
                url = CommonUtils2.newBuilderTwo(url, "?eleid=").append(com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(eleid) ? "undefined" : eleid).append("&lccode=").append(com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(lccode) ? "undefined" : lccode).toString();
            }
        }
        return url;
    }

    /**
     * Same rules as buildUrl, with a trailing jrsrc parameter that also defaults to "undefined".
     */
    public String buildUrlWithSource(String url, String eleid, String lccode, String jrsrc) {
        if (!com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(url) && enabled) {
            // 避免有多个了
            if (url.indexOf("?") > 0) {
                url = CommonUtils2.newBuilderTwo(url, "&eleid=").append(com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(eleid) ? "undefined" : eleid).append("&lccode=").append(com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(lccode) ? "undefined" : lccode).append("&jrsrc=").append(com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(jrsrc) ? "undefined" : jrsrc).toString();
            } else {
                url = CommonUtils2.newBuilderTwo(url, "?eleid=").append(com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(eleid) ? "undefined" : eleid).append("&lccode=").append(com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(lccode) ? "undefined" : lccode).append("&jrsrc=").append(com.mivaro.mobile.epa.common.helper.CommonUtils2.isNullOrEmpty(jrsrc) ? "undefined" : jrsrc).toString();
            }
        }
        return url;
    }
}
