package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;

import java.util.List;

/**
 * 功能：对群成员的各种操作统一抽取出来。
 */

public class GroupMemberCheckHelper {


    /**
     * 功能：判断是否存在组成员，
     */
    public static boolean checkMemberExistByIdAndAppCode(String friendId, String appcode, List<GroupMemberEntity> groupMemberEntityList) {
        // A member matches only when both the id and the app code are equal. An empty id or app
        // code, or a null list, gives false.
        if (TextUtils.isEmpty(friendId) || TextUtils.isEmpty(appcode) || groupMemberEntityList == null) {
            return false;
        }

        for (GroupMemberEntity entity : groupMemberEntityList) {
            if (friendId.equals(entity.getFriendId()) && appcode.equals(entity.getAppCode())) {
                return true;
            }
        }

        return false;
    }


    /**
     * 功能：根据Id和Appcode在群列表中拿到群成员。
     */
    public static GroupMemberEntity getMemberByIdAndAppCode(String friendId, String appcode, List<GroupMemberEntity> groupMemberEntityList) {
        // Returns the first member matching both the id and the app code. Returns null on empty
        // input or when nothing matches.
        if (groupMemberEntityList == null || groupMemberEntityList.isEmpty() || TextUtils.isEmpty(friendId) || TextUtils.isEmpty(appcode)) {
            return null;
        }
        for (GroupMemberEntity entity : groupMemberEntityList) {
            if (friendId.equals(entity.getFriendId()) && appcode.equals(entity.getAppCode())) {
                return entity;
            }
        }
        return null;

    }

    /**
     * 功能：判断两个群成员是否为同一个人（只比较成员Id）。
     */
    public static boolean memberEquals(String memberId1, String appcode1, String memberId2, String appcode2) {
        // The app codes are ignored. An empty id on either side gives false, even when both ids
        // are empty.
        if (TextUtils.isEmpty(memberId1) || TextUtils.isEmpty(memberId2)) {
            return false;
        }
        return memberId1.equals(memberId2);
    }

    /**
     * 功能：
     * 从群员数据库中查找指定群员信息。
     */
    public static GroupMemberEntity queryGroupMemberByIdAndAppCode(String friendId, String sSGroupId, String appcode, Context context) {
        // The group id is not checked and is passed on as given. The database call takes the group
        // id before the friend id.
        if (TextUtils.isEmpty(friendId) || TextUtils.isEmpty(appcode) || context == null) {
            return null;
        } else {
            return YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode(context,sSGroupId, friendId, appcode);
        }

    }


    /**
     * 功能：从群成员列表中删除群成员。
     */
    public static void removeMember(String id, String appcode, List<GroupMemberEntity> groupMemberEntityList) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(appcode) || groupMemberEntityList == null) {
            return;
        }

        // Walks backwards so that removing index i does not shift the entries still to visit.
        // Every matching entry is removed, not just the first.
        for (int i = groupMemberEntityList.size() - 1; i >= 0; i--) {
            GroupMemberEntity entity = groupMemberEntityList.get(i);

            if (id.equals(entity.getFriendId()) && appcode.equals(entity.getAppCode())) {
                groupMemberEntityList.remove(i);

            }
        }
    }

    public static boolean userIsManager(GroupMemberEntity memberEntity) {
        if (memberEntity == null) {
            return false;
        }
        // Only role "1" counts, so role "2", labelled as group owner in the adapter, gives false.
        return "1".equals(memberEntity.getGroupMemberRole());
    }


}
