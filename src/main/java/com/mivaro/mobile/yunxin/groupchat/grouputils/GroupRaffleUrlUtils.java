package com.mivaro.mobile.yunxin.groupchat.grouputils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;

/**
 * 群抽奖页面地址: the raffle's task list page of the environment (groupGameRaffleDetail), for one
 * raffle activity in one group; empty values are left out.
 */
public class GroupRaffleUrlUtils {

    public static String getRaffleTaskListUrl(Context context, String activityCode, String groupId,
                                              String catalogId, String fromType) {
        Uri.Builder builder = Uri.parse(YunxinChatConfig.getInstance(context).groupGameRaffleDetail).buildUpon();
        appendIfPresent(builder, "activityCode", activityCode);
        appendIfPresent(builder, "groupId", groupId);
        appendIfPresent(builder, "catalogId", catalogId);
        appendIfPresent(builder, "fromType", fromType);
        return builder.build().toString();
    }

    private static void appendIfPresent(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }
}
