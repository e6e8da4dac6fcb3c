package com.mivaro.mobile.yunxin.ui.bean;

import java.util.List;

/**
 * One page of push messages plus the page count. totalPage starts at 0, and the list is null until
 * it is set.
 */
public class PushMsgListEntity {
    private int totalPage = 0;
    private List<PushMsgEntity> pushMsgEntityList;

    public List<PushMsgEntity> getPushMsgEntityList() {
        return pushMsgEntityList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setPushMsgEntityList(List<PushMsgEntity> pushMsgEntityList) {
        this.pushMsgEntityList = pushMsgEntityList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        // totalPage is printed in quotes even though it is an int.
        return "PushMsgListEntity{" +
                "pushMsgEntityList='" + pushMsgEntityList + '\'' +
                ", totalPage='" + totalPage + '\'' +
                '}';
    }
}
