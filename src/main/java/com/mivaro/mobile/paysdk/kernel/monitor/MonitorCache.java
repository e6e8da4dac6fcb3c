package com.mivaro.mobile.paysdk.kernel.monitor;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.paysdk.kernel.monitor.upload.MonitorUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 前端监控汇总单例，按监控场景记录接口响应码，上报时聚合
 */

public class MonitorCache {
    private static MonitorCache instance;
    /**
     * One list per scene, with records kept in the order added.
     */
    private Map<String, List<ResponseRecord>> recordsByScene; //key monitorScene

    MonitorCache() {
        recordsByScene = new HashMap<>();
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized MonitorCache getInstance() {
        if (null == instance) {
            instance = new MonitorCache();
        }
        return instance;
    }

    public void addRecord(String scene, int responseCode, String url) {
        // Scene is the grouping key, so records without one are dropped.
        if (null == scene) {
            return;
        }
        ResponseRecord record = new ResponseRecord(responseCode, url);
        // The first record for a scene creates its list.
        if (null == recordsByScene.get(scene)) {
            List<ResponseRecord> value = new ArrayList<>();
            value.add(record);
            recordsByScene.put(scene, value);
        } else {
            recordsByScene.get(scene).add(record);
        }
    }

    /**
     * An empty cache uploads nothing. Each scene becomes one JSON string, e.g.
     * {"monitorScene":"s","responseInfos":[{"responseCode":"200"}]}, with only codes reported. The
     * cache is cleared right after handing off, whatever the upload outcome, including when the
     * uploader returns early.
     */
    public void reportAndClear(String payOrderId) {
        if (null == recordsByScene || recordsByScene.isEmpty())
            return;
        MonitorUploader monitorUploader = new MonitorUploader();
        ArrayList<Object> data = new ArrayList<>();
        if (null != recordsByScene) {
            for (Map.Entry<String, List<ResponseRecord>> entry : recordsByScene.entrySet()) {
                Map<String, Object> infos = new HashMap<>();
                infos.put("monitorScene", entry.getKey());
                List<ResponseRecord> records = entry.getValue();
                List<Map<String, String>> recordInfo = new ArrayList<>();
                for (ResponseRecord record : records) {
                    Map<String, String> info = new HashMap<>();
                    // Codes are sent as strings, e.g. 200 becomes "200".
                    info.put("responseCode", record.getResponseCode() + "");
                    recordInfo.add(info);
                }
                infos.put("responseInfos", recordInfo);
                data.add(JSON.toJSONString(infos));
            }
        }
        monitorUploader.upload(payOrderId, data);
        clear();
    }

    public void clear() {
        if (null != recordsByScene) {
            recordsByScene.clear();
        }
    }

    class ResponseRecord {
        private int responseCode;

        ResponseRecord(int responseCode, String url) {
            this.responseCode = responseCode;
        }

        public int getResponseCode() {
            return responseCode;
        }

    }
}
