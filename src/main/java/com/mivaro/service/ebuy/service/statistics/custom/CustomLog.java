package com.mivaro.service.ebuy.service.statistics.custom;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志封装基类
 */
public class CustomLog {
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_HTTP = 1;
    public static final int TYPE_LOCAL = 2;

    private int logType;                 //日志类型值
    private String moduleId;             //模块ID
    private long availableMemory;        //当前可用内存
    private String description;          //描述
    private String logTime;              //发生时间
    private String networkType;          //网络类型
    private int signalStrength;          //信号强度

    private static final String KEY_LOG_TYPE = "logType";
    private static final String KEY_MODULE_ID = "moduleId";
    private static final String KEY_AVAILABLE_MEMORY = "availableMemory";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_LOG_TIME = "logTime";
    private static final String KEY_NETWORK_TYPE = "networkType";
    private static final String KEY_SIGNAL_STRENGTH = "signalStrength";

    public CustomLog() {
        setLogType(TYPE_UNKNOWN);
    }

    public static class Filter {
        public final int logType;
        public final boolean appVersionHit;
        public final int uploadLevel;
        public final double maxDaySize;
        public final long uploadDuration;
        public final String moduleId;

        private boolean memberIdHit;
        private boolean isOverMaxSize;
        private final String[] memberIdArr;

        public Filter(JSONObject obj, String appVersion) {
            logType = obj.optInt("logType", TYPE_UNKNOWN);

            // 版本匹配逻辑
            String hitAppVersion = obj.optString("appVersion", "");
            if (TextUtils.isEmpty(hitAppVersion)) {
                appVersionHit = true;
            } else {
                appVersionHit = hitAppVersion.equals(appVersion);
            }

            uploadLevel = obj.optInt("uploadLevel", 0);

            String memberIdStr = obj.optString("memberIds", "");
            if (TextUtils.isEmpty(memberIdStr)) {
                memberIdArr = new String[0];
            } else {
                memberIdArr = memberIdStr.split(",");
            }

            this.moduleId = obj.optString("moduleId", "");

            long uploadSize = obj.optLong("uploadDuration", 2 * 60 * 1000L);
            this.uploadDuration = uploadSize < 2 * 60 * 1000L ? 2 * 60 * 1000L : uploadSize;

            this.maxDaySize = obj.optDouble("maxDaySize", 5);
        }

        public boolean isMemberIdHit() {
            return memberIdHit;
        }

        public boolean isOverMaxSize() {
            return isOverMaxSize;
        }

        public boolean isUrgent() {
            return uploadLevel == 1;
        }

        public void setDayUploadedSize(long sizeInByte) {
            isOverMaxSize = sizeInByte > maxDaySize * 1024 * 1024;
            SuningLog.d("CustomLogger", CommonUtils2.newBuilder("isOverMaxSize : ").append(isOverMaxSize).toString());
        }

        public void updateMemberId(String memberId) {
            if (memberIdArr == null || memberIdArr.length == 0) { // 表示所有会员都可以
                memberIdHit = true;
                return;
            }
            boolean hit = false;
            for (int i = 0; i < memberIdArr.length; i++) {
                if (memberIdArr[i].equals(memberId)) {
                    hit = true;
                    break;
                }
            }

            memberIdHit = hit;
        }

        public boolean filter(CustomLog log) {
            return !(log == null);
        }
    }

    public String getLogJSONString() {
        Map<String, Object> map = getLogMap();
        if (map == null || map.isEmpty()) {
            return "";
        }
        try {
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                obj.putOpt(entry.getKey(), entry.getValue());
            }
            return obj.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public Map<String, Object> getLogMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(KEY_LOG_TYPE, logType);
        map.put(KEY_MODULE_ID, moduleId);
        map.put(KEY_AVAILABLE_MEMORY, availableMemory);
        map.put(KEY_NETWORK_TYPE, networkType);
        map.put(KEY_SIGNAL_STRENGTH, signalStrength);
        map.put(KEY_LOG_TIME, logTime);
        map.put(KEY_DESCRIPTION, description);
        return map;
    }

    protected int getLogType() {
        return logType;
    }

    protected String getModuleId() {
        return moduleId;
    }

    public void setAvailableMemory(long availableMemory) {
        this.availableMemory = availableMemory;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }
}
