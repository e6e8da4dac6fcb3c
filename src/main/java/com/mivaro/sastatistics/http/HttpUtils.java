package com.mivaro.sastatistics.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.mivaro.sastatistics.tools.JSONUtil;
import com.mivaro.sastatistics.tools.SdkLogger;
import com.mivaro.sastatistics.tools.entity.AbsBizData;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpUtils {
    private static final String TAG = "HttpTools";

    /**
     * Turns the items of one upload type into a JSON array string. An empty result means there is
     * nothing to send, and buildParams drops the upload in that case.
     */
    public static String buildBizJson(int type, List<AbsBizData.Info> valueList) {
        if (valueList.isEmpty()) {
            SdkLogger.warn(TAG, "biz data is empty!");
            return "";
        }

        switch (type) {
            // 事件存量数据
            case 8:
                JSONArray array = new JSONArray();
                for (AbsBizData.Info value : valueList) {
                    if (null != value) {
                        // For this type every non-null item must be a CustomEventInfo.
                        AbsBizData.CustomEventInfo eventInfo = (AbsBizData.CustomEventInfo) value;
                        // A failure in one item, such as a "safc" value that is not a JSON object,
                        // drops only that item.
                        try {
                            JSONObject object = new JSONObject();
                            object.put("event_name", eventInfo.eventName);
                            object.put("viewtp", eventInfo.viewtp);
                            object.put("ct", eventInfo.time);

                            // Takes "safc" out of the item's own map, so eventInfo no longer holds
                            // it after this call. Its string value is nested below as a parsed
                            // JSON object, not as a string.
                            String safc = eventInfo.eventDetail.remove("safc");
                            Map<String, Object> detailMap = new HashMap<>();
                            detailMap.putAll(eventInfo.eventDetail);
                            detailMap.put("safc", new JSONObject(safc));
                            object.put("event_detail", new JSONObject(detailMap));
                            array.put(object);
                        } catch (Throwable throwable) {
                            SdkLogger.warnWithThrowable(TAG, "stock data is error :", throwable);
                        }
                    }
                }
                // When every item was null or failed, return empty so that nothing is sent.
                if (array.length() == 0) {
                    return "";
                }
                return array.toString();

            // 按页面分组的事件数据
            case 9:
                // Groups events by page name. Group order follows the HashMap, not the input
                // order, and a null page name forms its own group.
                Map<String, AbsBizData.ExposureData> dataMap = new HashMap<>();
                for (AbsBizData.Info value : valueList) {
                    if (null != value) {
                        AbsBizData.CustomEventInfo eventInfo = (AbsBizData.CustomEventInfo) value;
                        String newPageName = eventInfo.newPageName;

                        AbsBizData.ExposureData exposureData = dataMap.get(newPageName);
                        if (null == exposureData) {
                            exposureData = new AbsBizData.ExposureData();
                            exposureData.newPageName = newPageName;
                            exposureData.exposureList = new ArrayList<>();
                        }
                        // The copy leaves out newPageName, which is carried once on the group.
                        // eventDetail is shared with the original, not copied.
                        AbsBizData.CustomEventInfo copyInfo = new AbsBizData.CustomEventInfo();
                        copyInfo.eventName = eventInfo.eventName;
                        copyInfo.viewtp = eventInfo.viewtp;
                        copyInfo.time = eventInfo.time;
                        copyInfo.eventDetail = eventInfo.eventDetail;
                        exposureData.exposureList.add(copyInfo);
                        dataMap.put(newPageName, exposureData);
                    }
                }
                return JSONUtil.toJson(dataMap.values());

            // 播放数据
            case 14:
            case 15:
            case 21:
            case 22:
                List<Map<String, Object>> playList = new ArrayList<>();
                for (AbsBizData.Info value : valueList) {
                    AbsBizData.PlayInfo absInfo = (AbsBizData.PlayInfo) value;
                    if (null != absInfo) {
                        Map<String, Object> playMap = new HashMap<>();
                        // Fields from info go in first, so ext, ct, id and viewtp overwrite any
                        // keys of the same name in it.
                        playMap.putAll(absInfo.info);
                        playMap.put("ext", absInfo.ext);
                        playMap.put("ct", absInfo.clientTime);
                        playMap.put("id", absInfo.id);
                        playMap.put("viewtp", absInfo.viewtp);
                        playList.add(playMap);
                    }
                }
                return JSONUtil.toJson(playList);
            default:
                return JSONUtil.toJson(valueList);
        }
    }

    /**
     * 解码
     *
     * @param enc str
     * @return string
     */
    public static String decode(String enc) {
        // Any failure, including null or malformed input, yields an empty string rather than an
        // exception.
        String string = "";
        try {
            string = URLDecoder.decode(enc, "UTF-8");
        } catch (Throwable t) {
            SdkLogger.error(TAG, "decode throwable " + t.toString());
        }
        return string;
    }

    /**
     * 编码
     *
     * @param dec str
     * @return string
     */
    public static String encode(String dec) {
        // Null and empty input both give an empty string.
        if (TextUtils.isEmpty(dec)) {
            return "";
        }
        String string = "";
        try {
            string = URLEncoder.encode(dec, "UTF-8");
        } catch (Throwable t) {
            SdkLogger.error(TAG, "encode throwable " + t.toString());
        }
        return string;
    }

    /**
     * 网络检测是否在线
     *
     * @param context 句柄
     * @return true/false
     */
    public static boolean isOnline(Context context) {
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // A network that is still connecting counts as online.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                return true;
            }

            SdkLogger.warn(TAG, "ConnectivityManager says we are not online");
            return false;
        } catch (SecurityException e) {
            // Without permission to read network state, the check cannot be made. It reports
            // online so that uploads are still attempted.
            SdkLogger.error(TAG, "Don't have permission to check " +
                    "connectivity, will assume we are online");

            return true;
        } catch (Exception e) {
            String msg = "network state other exception : " + e.getMessage();

            // Any other error is reported as offline.
            return false;
        }
    }
}
