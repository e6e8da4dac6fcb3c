package com.obrinor.jsykt.http.base.action;

import com.obrinor.jsykt.http.base.ObrinorSDKController;
import com.obrinor.jsykt.http.base.config.HttpMethod;

public abstract class AbstractBaseAction<T> {

    /**
     * 获取RequestEntity
     *
     * @return RequestEntity
     */
    public abstract ObrinorSDKController.RequestEntity getRequestEntity();

    /**
     * 获取RequestCallback
     *
     * @return RequestCallback
     */
    public abstract ObrinorSDKController.RequestCallback<T> getRequestCallback();

    /**
     * 获取Loading文案
     *
     * @return Loading文案
     */
    public String getLoadingMsg() {
        return "";
    }


    public abstract HttpMethod httpMethod();


    protected Class<T> getGenericTypeClass() {
        return null;
    }
}
