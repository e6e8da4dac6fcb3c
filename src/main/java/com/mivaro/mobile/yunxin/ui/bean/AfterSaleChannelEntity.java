package com.mivaro.mobile.yunxin.ui.bean;

import java.util.List;

/**
 * The channel list is stored by reference without copying, and it is null until set.
 */
public class AfterSaleChannelEntity extends MsgEntity {
    private List<ChannelItemEntity> mAfterSaleChannelList;
    public List<ChannelItemEntity> getAfterSaleChannelList() {
        return mAfterSaleChannelList;
    }

    public void setAfterSaleChannelList(List<ChannelItemEntity> afterSaleChannelList) {
        mAfterSaleChannelList = afterSaleChannelList;
    }

}
