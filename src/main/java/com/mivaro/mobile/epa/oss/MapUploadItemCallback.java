package com.mivaro.mobile.epa.oss;

import java.util.List;
import java.util.Map;

class MapUploadItemCallback implements OssManager.StringCallback {
    final String key;
    final MapUploadHandler outer;//持有外部类引用
    final Map results;
    final List list;//用于判断是否全部上传完成

    MapUploadItemCallback(MapUploadHandler outer, Map results, String tempkey, List list){
        this.outer =outer;
        this.results = results;
        this.key = tempkey;
        this.list = list;
    }

    @Override
    public void success(String uploadKey) {
        // Guarded by the shared map; keys are distinct, so the size equals the list size exactly
        // once, when the last upload succeeds.
        synchronized (results) {
            results.put(key, uploadKey);
            if (results.size() == list.size()) {
                outer.successCallback.success(results);
            }
        }
    }
}
