package com.mivaro.mobile.epa.oss;

import java.util.List;
import java.util.Map;

class ListUploadItemCallback implements OssManager.StringCallback {
    final String key;
    final ListUploadHandler outer;//持有外部类引用
    final Map results;
    final List list;//用于判断是否全部上传完成

    ListUploadItemCallback(ListUploadHandler outer, Map results, String tempkey, List list){
        this.outer =outer;
        this.results = results;
        this.key = tempkey;
        this.list = list;
    }

    @Override
    public void success(String uploadKey) {
        // Locked because uploads may finish on different threads; success fires only when the
        // count reaches the list size, so one failure means it never fires.
        synchronized (results) {
            results.put(key, uploadKey);
            if (results.size() == list.size()) {
                outer.successCallback.success(results);
            }
        }
    }
}
