package com.mivaro.mobile.yunxin.groupchat.grouputils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 不显示的群消息版本: versions of notices that take a version but show no row (placeholders), per
 * group, so the chat can leave them out of its unread count. A version counts once.
 */
public class MsgUnreadHelper {

    private final Map<String, Set<Long>> hiddenVersions = new ConcurrentHashMap<>();

    private static class Holder {
        static final MsgUnreadHelper INSTANCE = new MsgUnreadHelper();
    }

    public static MsgUnreadHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void putSet(String groupId, long msgVersion) {
        if (groupId == null) {
            return;
        }
        Set<Long> versions = hiddenVersions.get(groupId);
        if (versions == null) {
            versions = ConcurrentHashMap.newKeySet();
            hiddenVersions.put(groupId, versions);
        }
        versions.add(msgVersion);
    }

    public int getUnreadCount(String groupId) {
        Set<Long> versions = groupId == null ? null : hiddenVersions.get(groupId);
        return versions == null ? 0 : versions.size();
    }

    public void clearMap(String groupId) {
        if (groupId != null) {
            hiddenVersions.remove(groupId);
        }
    }
}
