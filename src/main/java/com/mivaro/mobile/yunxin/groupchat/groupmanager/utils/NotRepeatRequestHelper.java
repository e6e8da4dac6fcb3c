package com.mivaro.mobile.yunxin.groupchat.groupmanager.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The groups whose manager information was already asked for since the group list was last
 * loaded, so it is not asked for twice. Loading the group list starts it afresh; leaving a group
 * drops that group.
 */
public class NotRepeatRequestHelper {

    private final Map<String, Boolean> groupManagerMap = new ConcurrentHashMap<>();

    private static class Holder {
        static final NotRepeatRequestHelper INSTANCE = new NotRepeatRequestHelper();
    }

    public static NotRepeatRequestHelper getInstance() {
        return Holder.INSTANCE;
    }

    /** true the first time a group is asked about since the last reset, false after that */
    public boolean needRequest(String groupId) {
        return groupId != null && groupManagerMap.put(groupId, Boolean.TRUE) == null;
    }

    public void resetGroupManagerMap() {
        groupManagerMap.clear();
    }

    public void removeGroupId(String groupId) {
        if (groupId != null) {
            groupManagerMap.remove(groupId);
        }
    }
}
