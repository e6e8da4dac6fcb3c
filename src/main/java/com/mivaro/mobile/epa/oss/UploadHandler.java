package com.mivaro.mobile.epa.oss;

import com.mivaro.mobile.epa.oss.e.UploadInfoBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 介绍：批量上传封装回调回来数据，遍历上传
 */
class UploadHandler implements OssManager.ListCallback{
    /**
     * Like the other handlers but with an inline callback; key, map and infoList are final so the
     * anonymous class can capture them.
     */
    final OssManager.MapCallback successCallback;
    final OssManager.FailCallback failureCallback;
    final Map dataMap;

    UploadHandler(OssManager uploadManager, Map tempMap, OssManager.MapCallback successCallback, OssManager.FailCallback failureCallback) {
        this.dataMap = tempMap;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void success(final List<UploadInfoBean> infoList) {
        final LinkedHashMap map = new LinkedHashMap();
        // Index i pairs infoList with the i-th map key; infoList must not outnumber the keys.
        Object[] fileNames = dataMap.keySet().toArray();//一定不能点remove()方法，否则原来的map会跟着被修改
        for (int i = 0; i < infoList.size(); i++) {
            final String key = (String) fileNames[i];
            UploadInfoBean infoBean = infoList.get(i);
            OssManager.getInstance().uploadFile(infoBean.url,(byte[]) dataMap.get(key), infoBean.fileName, infoBean.outTime, infoBean.token, infoBean.currentTime,new OssManager.StringCallback() {
                @Override
                public void success(String uploadKey) {
                    // Uploads can complete on different threads, hence the lock; the batch
                    // callback fires once all infoList entries have a key, and never if any upload
                    // fails.
                    synchronized (map) {
                        map.put(key, uploadKey);
                        if (map.size() == infoList.size()) {
                            successCallback.success(map);
                        }
                    }
                }
            }, failureCallback);
        }
    }
}
