package com.mivaro.mobile.epa.register.net;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.oss.OssManager;

import java.util.Map;

/**
 * Links the OSS upload to setUserHeadImg. If the result is null or has no userHeadImg key, nothing
 * more happens and the listener is never called.
 */
class HeadImgUploadCallback implements OssManager.MapCallback{
    final HeadImageService owner;
    final UomBean bean;
    final NetDataListener listener;

    HeadImgUploadCallback(HeadImageService headImageService, UomBean uomBean, NetDataListener netDataListener) {
        owner=headImageService;
        bean=uomBean;
        listener=netDataListener;
    }

    @Override
    public void success(Map<String, String> filePathMap) {
        if (filePathMap != null && filePathMap.containsKey("userHeadImg")) {
            String imgDir = filePathMap.get("userHeadImg");
            owner.setUserHeadImg(bean,imgDir,listener);
        }
    }
}
