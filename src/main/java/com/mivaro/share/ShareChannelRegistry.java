package com.mivaro.share;

import com.mivaro.share.bean.ShareItem;
import com.mivaro.share.platform.QQFriendShare;
import com.mivaro.share.platform.QQZoneShare;
import com.mivaro.share.platform.WXShareHandler;
import com.mivaro.share.platform.WXTimelineShare2;
import com.mivaro.share.platform.WeiboShare;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys are the channel names accepted by ShareManager.share. HashMap order is not insertion order,
 * so display order comes from the caller's list or the default list.
 */
public class ShareChannelRegistry {
    public static final Map<String, ShareItem> channels = new HashMap<>();

    static {
        // Each entry holds icon, label, handler class and a channel tag.
        channels.put("WXChat", new ShareItem(R.drawable.share_sdk_weixin_friend, R.string.share_sdk_wechat_friend, WXShareHandler.class, "wechat"));
        channels.put("WXFriends", new ShareItem(R.drawable.share_sdk_weixin_friend_circle, R.string.share_sdk_wechat_circle, WXTimelineShare2.class, "moments"));
        channels.put("Weibo", new ShareItem(R.drawable.share_sdk_sina_weibo, R.string.share_sdk_sina_webo, WeiboShare.class, "weibo"));
        channels.put("QQChat", new ShareItem(R.drawable.share_sdk_qq, R.string.share_sdk_qq_friend, QQFriendShare.class, "qq"));
        channels.put("QQZone", new ShareItem(R.drawable.share_sdk_qzone, R.string.share_sdk_qzone, QQZoneShare.class, "qzone"));
    }
}
