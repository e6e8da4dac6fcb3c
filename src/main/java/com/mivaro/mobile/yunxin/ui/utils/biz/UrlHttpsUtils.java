package com.mivaro.mobile.yunxin.ui.utils.biz;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import text.CommonUtils2;

import java.net.URL;

public class UrlHttpsUtils {
    private static final String TAG = "UrlUtils";

    /**
     * Null or empty input comes back unchanged. The original string is also returned when there is
     * no filter, when the filter returns null, or when the string is not a valid URL, since the
     * MalformedURLException is caught below.
     */
    public static String getSuningFilterUrl(String source) {
        SuningLog.i(TAG,"_fun#getSuningFilterUrl source:" + source);
        if(TextUtils.isEmpty(source)) {
            return source;
        }
        try {
            SuningHurlStack.UrlFilter urlFilter = SuningCaller.getInstance().getTaskUrlFilter();
            if(null != urlFilter)
            {
                URL filterUrl = urlFilter.performFiltering(new URL(source));
                if(null != filterUrl) {
                    SuningLog.i(TAG,"_fun#getSuningFilterUrl filter:" + filterUrl.toString());
                    return filterUrl.toString();
                }
            }

        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#getSuningFilterUrl:", e, TAG);
        }
        return source;
    }

    /**
     * Hosts are matched by substring with the leading "//" and trailing "/". This catches both
     * http and https links but also matches such text anywhere in the URL. The check is
     * case-sensitive on the URL, while the environment name is compared ignoring case.
     */
    public static boolean isShortUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // The t.cn and dwz.cn services are accepted in every environment. Any environment other
        // than sit, pre or prd makes every URL count as not short.
        if (SuningUrl.ENVIRONMENT.equalsIgnoreCase("sit")) {
            if (url.contains("//tsit.shop-test.example/") || url.contains("//t.cn/") || url.contains("//dwz.cn/")
                    || url.contains("//msit.shop-test.example/dl/") || url.contains("//msit.shop-test.example/t/") || url.contains("//masit.shop-test.example/")
                    || url.contains("//codesit.shop-test-cn.example/") || url.contains("//codesit.shop-test.example/" )) {
                return true;
            }
        } else if (SuningUrl.ENVIRONMENT.equalsIgnoreCase("pre")) {
            if (url.contains("//tpre.shop-test.example/") || url.contains("//t.cn/") || url.contains("//dwz.cn/")
                    || url.contains("//mpre.shop-test.example/dl/") || url.contains("//mpre.shop-test.example/t/") || url.contains("//mapre.shop-test.example/")
                    || url.contains("//codepre.shop-test-cn.example/") || url.contains("//codepre.shop-test.example/")) {
                return true;
            }
        } else if (SuningUrl.ENVIRONMENT.equalsIgnoreCase("prd")) {
            if (url.contains("//t.shop-cn.example/") || url.contains("//t.cn/") || url.contains("//dwz.cn/")
                    || url.contains("//m.shop.example/dl/") || url.contains("//m.shop.example/t/") || url.contains("//ma.shop.example/")
                    || url.contains("//code.shop.example/") || url.contains("//code.shop-cn.example/")) {
                return true;
            }
        }
        return false;
    }
}
