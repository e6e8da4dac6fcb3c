package com.mivaro.service.ebuy.service.statistics.custom;

import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求日志封装类
 */
public class CustomHttpLog extends CustomLog {
    private String httpUrl;           //http请求链接
    private long requestTime;         //请求时间
    private int responseCode;         //请求的HTTP响应码
    private long resDataSize;         //响应数据大小
    private long jsonParseTime;       //json解析时间
    private String cookie;            //Cookie
    private String protocol;          //通信协议

    private static final String KEY_HTTP_URL = "httpUrl";
    private static final String KEY_REQUEST_TIME = "requestTime";
    private static final String KEY_RESPONSE_CODE = "responseCode";
    private static final String KEY_RES_DATA_SIZE = "resDataSize";
    private static final String KEY_JSON_PARSE_TIME = "jsonParseTime";
    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_PROTOCOL = "protocol";


    public CustomHttpLog() {
        setLogType(CustomLog.TYPE_HTTP);
    }

    public static class Filter extends CustomLog.Filter {
        public final long requestTime;

        public Filter(JSONObject obj, String appVersion) {
            super(obj, appVersion);
            requestTime = obj.optLong("requestTime", 3000L);
        }

        @Override
        public boolean filter(CustomLog log) {
            boolean isHit = super.filter(log);
            if (!isHit) {
                return false;
            }
            if (!(log instanceof CustomHttpLog)) {
                return false;
            }
            CustomHttpLog httpLog = (CustomHttpLog) log;

            return httpLog.requestTime > requestTime;
        }
    }

    @Override
    public Map<String, Object> getLogMap() {
        Map<String, Object> map = super.getLogMap();
        map.put(KEY_HTTP_URL, httpUrl);
        map.put(KEY_REQUEST_TIME, requestTime);
        map.put(KEY_RESPONSE_CODE, responseCode);
        map.put(KEY_RES_DATA_SIZE, resDataSize);
        map.put(KEY_JSON_PARSE_TIME, jsonParseTime);
        map.put(KEY_COOKIE, cookie);
        map.put(KEY_PROTOCOL, protocol);
        return map;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setJsonParseTime(long jsonParseTime) {
        this.jsonParseTime = jsonParseTime;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setResDataSize(long resDataSize) {
        this.resDataSize = resDataSize;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
