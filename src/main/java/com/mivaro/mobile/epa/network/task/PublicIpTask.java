package com.mivaro.mobile.epa.network.task;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 获取IP任务
 */
public class PublicIpTask extends android.os.AsyncTask<String, Void, String> {

    private String tag;
    private ResultCallback callback;

    public PublicIpTask(String tag, ResultCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    /**
     * Returns "ip name" from the JSON service, or from the fallback page when the service gives no
     * IP. Returns an empty string when both fail.
     */
    @Override
    protected String doInBackground(String... params) {
        String param = ImageSaver.fetchContent("https://pv.sohu.com/cityjson?ie=utf-8");
        String ipName = "";
        // Needs an '=' after the first character. Only the text between the first and second '='
        // is parsed as JSON.
        if (!TextUtils.isEmpty(param) && param.indexOf("=") > 0) {
            String[] parts = param.split("=");
            if (parts.length >= 2) {
                try {
                    JSONObject data = new JSONObject(parts[1]);
                    ipName = RechargeUtil.optJsonStringOrEmpty(data, "cip");
                    // The name is appended only when an IP was found, so an empty ipName still
                    // triggers the fallback below.
                    if (!TextUtils.isEmpty(ipName)) {
                        ipName += " " + RechargeUtil.optJsonStringOrEmpty(data, "cname");
                    }
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            }
        }

        if (TextUtils.isEmpty(ipName)) {
            String baiduStr = ImageSaver.fetchContent("https://m.baidu.com/s?wd=ip");
            if (!TextUtils.isEmpty(baiduStr)) {
                int indexOfIp = baiduStr.indexOf("本机IP:");
                if (indexOfIp > 0) {
                    baiduStr = baiduStr.substring(indexOfIp);
                    indexOfIp = baiduStr.indexOf("</div>");
                    if (indexOfIp < 0) {
                        return "";
                    }
                    // The label "本机IP:" is 5 characters long, so substring(5) keeps only the text
                    // after it, up to the closing div.
                    ipName = baiduStr.substring(5, indexOfIp);
                    baiduStr = baiduStr.substring(indexOfIp + "</div>".length());
                    indexOfIp = baiduStr.indexOf("</div>");
                    if (indexOfIp > 0) {
                        baiduStr = baiduStr.substring(0, indexOfIp);
                        // The text after the last '>' before the next closing div is taken as the
                        // location name.
                        indexOfIp = baiduStr.lastIndexOf(">");
                        if (indexOfIp > 0) {
                            ipName += " " + baiduStr.substring(indexOfIp + 1);
                        }
                    }
                }
            }
        }
        return ipName;
    }

    /**
     * Runs on the main thread. An empty result is still delivered.
     */
    @Override
    protected void onPostExecute(String ipName) {
        if (callback != null) {
            callback.onResult(tag, ipName);
        }
    }
}
