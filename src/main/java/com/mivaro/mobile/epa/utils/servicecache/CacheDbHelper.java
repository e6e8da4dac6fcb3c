package com.mivaro.mobile.epa.utils.servicecache;

import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import static com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringQuietly;
import com.mivaro.mobile.epa.database.ResponseCacheDb;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.model.cache.OriginalUrlBean;
import com.mivaro.mobile.epa.model.cache.ServiceDataCacheBean;
import com.mivaro.mobile.epa.model.cache.UrlConfigFlagBean;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import text.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

public class CacheDbHelper {

    // Url Handle
    public static String[] parseUrlData(String originalUrl, boolean needDecrypt) {
        String url = originalUrl;
        String pageNo = "1";
        if (!TextUtils.isEmpty(url) && url.contains("&data=")) {
            int dataStart = url.indexOf("&data=") + "&data=".length();
            String data = url.substring(dataStart);
            try {
                data = URLDecoder.decode(data, "UTF-8");
                if (needDecrypt && (!data.contains("{") && !data.contains("="))) {
                    data = PbeCrypto.decrypt(data);
                }
                pageNo = extractPageNo(data);

            } catch (UnsupportedEncodingException e) {

            }
            if (!TextUtils.isEmpty(data)) {
                StringBuilder modifiedUrl = new StringBuilder();
                url = CommonUtils2.appendSubstringThen(url,0,dataStart,modifiedUrl,data);

                String originalUrlMsg = CommonUtils2.newBuilderString(" getOriginalUrl = ").append(modifiedUrl.toString()).toString();
            }
        }
        if (TextUtils.isEmpty(pageNo)) {
            pageNo = "1";
        }
        return new String[]{url, pageNo};
    }

    public static OriginalUrlBean parseOriginalUrl(String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) {
            return null;
        }
        String url = originalUrl;
        String pageNo = "";
        int judgeResult = RequestUrlCache.getCacheFlag(EPApp.instance, originalUrl);
        switch (judgeResult) {
            case 0:
                String[] result0 = parseUrlData(originalUrl, false);
                url = result0[0];
                pageNo = result0[1];
                break;
            case 1:
                String[] result1 = parseUrlData(originalUrl, true);
                url = result1[0];
                pageNo = result1[1];
                break;
            default:
                judgeResult = -1;
                break;
        }
        OriginalUrlBean beanUrl = new OriginalUrlBean();
        beanUrl.urlType = judgeResult;
        beanUrl.url = url;
        try {
            int pageNoInt = Integer.parseInt(pageNo);
            beanUrl.urlState = pageNoInt;
        } catch (Exception e) {
            beanUrl.urlState = 1;
        }
        return beanUrl;
    }

    private static String extractPageNo(String data) {
        String pageNo = "1";
        // 提取pageNo
        if (!TextUtils.isEmpty(data) && data.contains("pageNo")) {
            if (data.contains("{") && data.contains("}")) {
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    pageNo = getJsonStringQuietly(jsonObj, "pageNo");
                } catch (Exception e) {
                }
            } else if (data.contains("=")) {
                String[] params = data.split("&");
                for (String param : params) {
                    if (param.contains("pageNo")) {
                        pageNo = CommonUtils2.substringAfter(param, "", 1);
                        break;
                    }
                }
            }
        }
        return pageNo;
    }

    public static UrlConfigFlagBean parseConfigFlag(String cacheFlag) {
        boolean useable = false;
        UrlConfigFlagBean configFlagBean = null;
        int configVersion = -1;
        if (!TextUtils.isEmpty(cacheFlag) && cacheFlag.length() == 8) {
            configFlagBean = new UrlConfigFlagBean();
            for (int i = cacheFlag.length() - 1; i >= 6; i--) {
                String bitconfig = cacheFlag.substring(i, i + 1);
                switch (i) {
                    case 7:
                        useable = false;
                        if ("1".equals(bitconfig)) {
                            useable = true;
                        }
                        configFlagBean.enabled = useable;
                        break;
                    case 6:
                        configVersion = -1;
                        if ("1".equals(bitconfig)) {
                            configVersion = 1;
                        } else if ("0".equals(bitconfig)) {
                            configVersion = 0;
                        }
                        configFlagBean.configVersion = configVersion;
                        break;
                    default:
                        break;
                }
            }
        }
        return configFlagBean;
    }

    // Cache Handle
    private static String buildCacheKey(String encodedName) {
        String encodedNameFlag = encodedName;
        if (!TextUtils.isEmpty(encodedName) && encodedName.length() >= 2) {
            int length = encodedName.length();
            int half = length / 2;
            StringBuilder sb = new StringBuilder();
            encodedNameFlag = CommonUtils2.appendSubstring(encodedName,0,half,sb.append(length).append(encodedName.substring(half)).append(encodedName));
        }
        return encodedNameFlag;
    }

    public static String encodeResponseData(String encodedName, ApiResponse response) {
        String responseJson = "";
        if (response != null && response.getJSONObjectData() != null && ("0000".equals(response.getResponseCode()) || "".equals(response.getIsSuccess()))) {
            responseJson = response.getJSONObjectData().toString();
        }
        if (TextUtils.isEmpty(responseJson)) {
            return responseJson;
        }
        String key = "";
        if (TextUtils.isEmpty(encodedName)) {
            if (!TextUtils.isEmpty(responseJson)) {
                key = "CACHE_KEY_PLACEHOLDER";
                return PbeCrypto.encryptToHex(key, responseJson);
            }
            return key;
        }
        if (!TextUtils.isEmpty(encodedName) && !TextUtils.isEmpty(responseJson)) {
            key = buildCacheKey(encodedName);
            return PbeCrypto.encryptToHex(key, responseJson);
        }
        return key;
    }

    public static ApiResponse decodeCachedResponse(String encodedName, String responseCipherJson) {
        if (TextUtils.isEmpty(responseCipherJson)) {
            return null;
        }
        String responseJson = "";
        if (TextUtils.isEmpty(encodedName)) {
            if (!TextUtils.isEmpty(responseCipherJson)) {
                responseJson = PbeCrypto.decryptHex("CACHE_KEY_PLACEHOLDER", responseCipherJson);
            }
        } else if (!TextUtils.isEmpty(encodedName) && !TextUtils.isEmpty(responseCipherJson)) {
            responseJson = PbeCrypto.decryptHex(buildCacheKey(encodedName), responseCipherJson);
        }
        if (TextUtils.isEmpty(responseJson)) {
            return null;
        }

        ApiResponse response = null;
        if (!TextUtils.isEmpty(responseJson)) {
            JSONObject jsonMapFromCip = null;
            try {
                jsonMapFromCip = new JSONObject(responseJson);
                response = new ApiResponse();
                response.setJSONObjectData(jsonMapFromCip);
                response.setIsCacheData(true);
                response.setResponseCode("0000");
                response.setIsSuccess("");
            } catch (Exception e) {
            }
        }
        return response;
    }

    public static void updateCacheAsync(final long createTime, final long expireTime, final UrlConfigFlagBean config, final String request, final ApiResponse response) {
        if (config != null && !TextUtils.isEmpty(request)) {
            Thread deleteTh = new Thread() {
                @Override
                public void run() {
                    if (config.enabled) {// 开关开着，处理新的缓存
                        RequestUrlCache.setCacheFlag(EPApp.instance, request, config.configVersion);
                        OriginalUrlBean originalUrlBean = parseOriginalUrl(request);
                        if (originalUrlBean != null) {// 路径校验
                            if (originalUrlBean.urlState != 1) {
                                // 不可缓存
                            } else {
                                ServiceDataCacheBean cacheBean = new ServiceDataCacheBean();
                                switch (originalUrlBean.urlType) {
                                    case 0:
                                        cacheBean.encodedName = "";
                                        break;
                                    case 1:
                                        // 获取现在的登陆名

                                        String nameForCache = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
                                        if (TextUtils.isEmpty(nameForCache) && LogonUserInfoUtil.getUserLogonInfo() != null) {
                                            nameForCache = LogonUserInfoUtil.getUserLogonInfo().getLogonId();
                                        }
                                        if (TextUtils.isEmpty(nameForCache)) {
                                            return;
                                        }
                                        String cacheKey = nameForCache;
                                        cacheBean.encodedName = cacheKey;
                                        break;
                                    default:
                                        return;
                                }
                                cacheBean.encodedValue = originalUrlBean.url;
                                cacheBean.createTime = createTime;
                                cacheBean.expireTime = expireTime;
                                long lastAccessTimelong = expireTime;
                                if (expireTime != 0) {
                                    lastAccessTimelong += createTime;
                                }
                                cacheBean.lastAccessTime = lastAccessTimelong;
                                if (response == null || response.getJSONObjectData() == null || (!"0000".equals(response.getResponseCode()) && !"".equals(response.getIsSuccess()))) {
                                    // 非正常请求，不需要缓存
                                    return;
                                }
                                cacheBean.path = encodeResponseData(cacheBean.encodedName, response);

                                if (ResponseCacheDb.getInstance().exists(cacheBean.encodedName, cacheBean.encodedValue)) {
                                    ResponseCacheDb.getInstance().update(cacheBean);
                                } else {
                                    ResponseCacheDb.getInstance().insert(cacheBean);
                                }
                            }
                        }
                    } else {// 开关关闭，清除所有该url缓存
                        boolean hasCacheFlag = RequestUrlCache.hasCacheFlag(EPApp.instance, request);
                        if (hasCacheFlag) {
                            OriginalUrlBean originalUrlBean = parseOriginalUrl(request);
                            if (originalUrlBean != null) {
                                switch (originalUrlBean.urlType) {
                                    case 0:
                                        ResponseCacheDb.getInstance().deleteByUrl(originalUrlBean.url);
                                        break;
                                    case 1:
                                        // 获取现在的登陆名

                                        String nameForCache = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
                                        if (TextUtils.isEmpty(nameForCache) && LogonUserInfoUtil.getUserLogonInfo() != null) {
                                            nameForCache = LogonUserInfoUtil.getUserLogonInfo().getLogonId();
                                        }
                                        ResponseCacheDb.getInstance().deleteForUser(nameForCache, originalUrlBean.url);
                                        break;
                                    default:
                                        return;
                                }
                            }
                            RequestUrlCache.removeCacheFlag(EPApp.instance, request);
                        }
                    }
                }
            };
            deleteTh.start();
        }
    }

    public static void refreshCacheTime() {
        Thread deleteTh = new Thread(new Runnable() {

            @Override
            public void run() {
                long now = System.currentTimeMillis() / 1000;
                ResponseCacheDb.getInstance().deleteExpired(now);
            }
        });
        deleteTh.start();
    }
}
