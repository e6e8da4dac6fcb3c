package com.mivaro.mobile.yunxin.ui.bean.group;

import java.util.List;

/**
 * totalPage is 0 when never set. The list stays null until set, so check it before iterating.
 */
public class GroupInfoListEntity {

    //页数
    private int totalPage = 0;
    //群组列表
    private List<GroupInfoEntity> groupInfoEntityList;

    public List<GroupInfoEntity> getGroupInfoEntityList() {
        return groupInfoEntityList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setGroupInfoEntityList(List<GroupInfoEntity> groupInfoEntityList) {
        this.groupInfoEntityList = groupInfoEntityList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
