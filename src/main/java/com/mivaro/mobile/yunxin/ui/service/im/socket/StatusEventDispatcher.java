package com.mivaro.mobile.yunxin.ui.service.im.socket;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.ui.service.im.socket.listener.StatusListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <br>文件描述: socket连接 状态监听派发器
 */
public class StatusEventDispatcher {

    private static final String TAG = "StatusEventDispatcher";

    private static final StatusEventDispatcher INSTANCE = new StatusEventDispatcher();


    /**
     * The map is concurrent, but each status's list is a plain ArrayList. Listeners must not
     * register or unregister for a status from inside its onChanged while dispatch iterates that
     * list.
     */
    private Map<Status, List<StatusListener>> statuListeners = null;

    private StatusEventDispatcher() {
        statuListeners = new ConcurrentHashMap<>();
    }

    public static synchronized StatusEventDispatcher getInstance() {
        return INSTANCE;
    }


    private void removeStatusListener(List<StatusListener> list, StatusListener statusListener) {
        if (list == null || statusListener == null) {
            SuningLog.w(TAG, "_fun#removeStatusListener:remove invalid");
        }
        for (Iterator<StatusListener> it = list.iterator(); it.hasNext(); ) {
            StatusListener sl = it.next();
            // Matching is by identity, and every occurrence in the list is removed.
            if (statusListener == sl) {
                it.remove();
            }
        }
    }

    public void dispatch(Status status) {

        if (status != null) {
            List<StatusListener> statusLists = statuListeners.get(status);
            if (statusLists != null) {
                // Listeners run on the caller's thread, in the order they were registered.
                for (StatusListener listener : statusLists) {
                    listener.onChanged(status);
                }
            }
        }
    }

    /**
     * 注册一组事件监听器
     */
    public void registerStatusListener(Status[] stuaes, StatusListener statusListener) {
        if (stuaes == null || stuaes.length == 0 || statusListener == null) {
            SuningLog.w(TAG, "_fun#registerStatusListener:register invalid params");
            return;
        }
        for (Status status : stuaes) {
            // Each status is registered separately, so a listener already present for one status
            // is skipped only there.
            registerStatusListener(status, statusListener);
        }
    }


    /**
     * 注册事件监听器
     */
    public void registerStatusListener(Status status, StatusListener statusListener) {
        if (status == null || statusListener == null) {
            SuningLog.w(TAG, "_fun#registerStatusListener:register invalid params");
            return;
        }
        if (statuListeners.containsKey(status)) {

            List<StatusListener> statusLists = statuListeners.get(status);
            // Duplicates are detected with equals, while removal matches by identity.
            if (!statusLists.contains(statusListener)) {
                statusLists.add(statusListener);
            }
        } else {
            List<StatusListener> statusLists = new ArrayList<>();
            statusLists.add(statusListener);
            statuListeners.put(status, statusLists);
        }
    }


    public void unregisterStatusListener(StatusListener statusListener) {
        if (statusListener == null) {
            SuningLog.w(TAG, "_fun#unregisterStatusListener:unregister invalid listener");
            return;
        }
        Collection<List<StatusListener>> values = statuListeners.values();
        if (values != null) {
            for (List<StatusListener> listeners : values) {
                // The listener is removed under every status. Lists left empty stay in the map.
                removeStatusListener(listeners, statusListener);
            }
        }

    }

}
