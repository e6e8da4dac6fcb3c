package com.mivaro.mobile.epa.oss;

import com.mivaro.mobile.epa.oss.e.UploadInfoBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 介绍：批量上传封装list 回调回来数据，遍历上传
 */
class ListUploadHandler implements OssManager.ListCallback{
    /**
     * Starts one upload per returned info; all item callbacks share one LinkedHashMap, so the
     * success map is ordered by completion.
     */
    final OssManager.MapCallback successCallback;
    final OssManager.FailCallback failureCallback;
    final Map dataMap;

    ListUploadHandler(OssManager uploadManager, Map tempMap, OssManager.MapCallback successCallback, OssManager.FailCallback failureCallback) {
        this.dataMap = tempMap;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void success(List<UploadInfoBean> infoList) {
        LinkedHashMap keyMap = new LinkedHashMap();//上传之后key:value
        // Position i of infoList is paired with the i-th key, so infoList must be no longer than
        // dataMap.
        Object[] fileNames = dataMap.keySet().toArray();//一定不能点remove()方法，否则原来的map会跟着被修改
        for (int i = 0; i < infoList.size(); i++) {
            String key = (String) fileNames[i];
            UploadInfoBean infoBean = infoList.get(i);
            // Each file gets its own item callback sharing keyMap and infoList, which together
            // decide when the batch is complete.
            OssManager.getInstance().uploadFile(infoBean.url,(byte[])dataMap.get(key), infoBean.fileName, infoBean.outTime,infoBean.token, infoBean.currentTime,new ListUploadItemCallback(this,keyMap, key, infoList), failureCallback);
        }
    }
}
