package com.mivaro.mobile.epa.oss;

import com.mivaro.mobile.epa.oss.e.UploadInfoBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 介绍：批量上传封装map 回调回来数据，遍历上传
 */
class MapUploadHandler implements OssManager.ListCallback{
    /**
     * Same pairing as ListUploadHandler: the i-th info uploads the bytes of the i-th dataMap key,
     * and results gather in one shared map.
     */
    final OssManager.MapCallback successCallback;
    final OssManager.FailCallback failureCallback;
    final Map dataMap;

    MapUploadHandler(OssManager uploadManager, Map tempMap, OssManager.MapCallback successCallback, OssManager.FailCallback failureCallback) {
        this.dataMap = tempMap;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void success(List<UploadInfoBean> infoList) {
        LinkedHashMap map = new LinkedHashMap();
        // The key array is indexed by infoList position, so infoList must not be longer than
        // dataMap.
        Object[] fileNames = dataMap.keySet().toArray();//一定不能点remove()方法，否则原来的map会跟着被修改
        for (int i = 0; i < infoList.size(); i++) {
            String key = (String) fileNames[i];
            UploadInfoBean infoBean = infoList.get(i);
            // One item callback per file, all sharing map and infoList to detect the last
            // completion.
            OssManager.getInstance().uploadFile(infoBean.url,(byte[]) dataMap.get(key), infoBean.fileName, infoBean.outTime,infoBean.token, infoBean.currentTime, new MapUploadItemCallback(this,map, key, infoList), failureCallback);
        }
    }
}
