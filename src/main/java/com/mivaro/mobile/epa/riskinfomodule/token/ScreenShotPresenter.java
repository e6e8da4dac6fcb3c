package com.mivaro.mobile.epa.riskinfomodule.token;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2;
import com.mivaro.mobile.epa.riskinfomodule.request.RiskHeaderRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class ScreenShotPresenter {

    /**
     * 截图成功上报
     *
     * @param title    图片标题
     * @param imageUrl 图片路径
     */

    public void reportScreenShot(String source, String title, String imageUrl, final RiskInfoProxy.SourceCallback callback) {
        // Title and url are URL-encoded here and again as part of the whole JSON below, so they
        // reach the body encoded twice.
        String url = DeviceInfoUtils2.getTradeServerUrl() + "safe/throwScreenShotEvent";
        HashMap<String, String> params = new HashMap<String, String>(3);
        params.put("source", source);
        params.put("title", urlEncode(title));
        params.put("url", urlEncode(imageUrl));

        String data = new JSONObject(params).toString();
        LogUtils.i("RUSSPresenter", "  reqData:" + data);

        // Body format: data=<URL-encoded JSON of source, title, url>. source is not encoded on its
        // own.
        String body = "data=" + urlEncode(data);
        LogUtils.i("RUSSPresenter", "  body:" + body);

        RiskHeaderRequest request = new RiskHeaderRequest(url, body, new ScreenShotSuccessListener(callback), new ScreenShotErrorListener(callback));
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, "RUSSPresenter");
    }


    /**
     * Null or empty input gives "". If UTF-8 is unsupported, the raw message is returned.
     */
    private String urlEncode(String message) {
        String result = "";
        if (StringUtil.isEmptyOrNull(message)) return result;
        try {
            result = URLEncoder.encode(message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.i("RUSSPresenter", e.toString());
            result = message;
        }
        return result;
    }
}
