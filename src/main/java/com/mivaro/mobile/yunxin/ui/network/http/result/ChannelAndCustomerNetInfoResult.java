package com.mivaro.mobile.yunxin.ui.network.http.result;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;

/**
 * Carries channel and customer info. getData always returns null, so read them through their own
 * getters. The error code is always 0 and the message null, whatever the result.
 */
public class ChannelAndCustomerNetInfoResult implements SuningNetResult {
    /* 请求结果 */
    private boolean result;
    private ChannelInfoEntity channelInfo;
    private CustomerInfoEntity customerInfo;


    public ChannelAndCustomerNetInfoResult(boolean result) {
        this.result = result;
    }

    @Override
    public boolean isSuccess() {
        return result;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    public ChannelInfoEntity getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfoEntity channelInfo) {
        this.channelInfo = channelInfo;
    }

    public CustomerInfoEntity getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoEntity customerInfo) {
        this.customerInfo = customerInfo;
    }
}
