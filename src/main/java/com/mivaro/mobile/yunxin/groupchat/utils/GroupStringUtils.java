package com.mivaro.mobile.yunxin.groupchat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;

public class GroupStringUtils {

    //判断字符串中是否有特殊字符并进行替换
    public static String replaceContentHasSpecialStr(Context mContext, String editContent, String userId, String nickName) {

        // Null or empty content yields "", never null.
        if (TextUtils.isEmpty(editContent)) {
            return "";
        }
        // Without a context, user id or nick name, the content is returned with its placeholders
        // still in it.
        if (mContext == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(nickName)) {
            return editContent;
        }
        //判断account是否为自己
        boolean isOwner = false;// 是否是自己
        if (!TextUtils.isEmpty(userId) && userId.equals(DataBaseManager.getLoginId(mContext))) {
            isOwner = true;
        }
        // {nickName} is replaced before {admin}, so a nick name that contains "{admin}" is
        // replaced as well. For another user "A", "{nickName} and {admin}" gives "A and 管理员".
        if (editContent.contains("{nickName}")) {
            if (isOwner) {
                editContent = editContent.replace("{nickName}", "您");
            } else {
                editContent = editContent.replace("{nickName}", nickName);
            }
        }
        if (editContent.contains("{admin}")) {
            if (isOwner) {
                editContent = editContent.replace("{admin}", "您");
            } else {
                editContent = editContent.replace("{admin}", "管理员");
            }
        }
        return editContent;
    }
}
