package com.mivaro.mobile.yunxin.ui.service.im.manager;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.service.im.socket.listener.PacketOutListener;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * <br>文件描述: 消息追踪监听器，如果消息在一定时间内没有回调，但没收到消息回复，就认为消息失败。
 */
public class GroupSendMessageMonitor {

    private static final String TAG = "GroupSendMessageMonitor";

    /**
     * 定时检测消息是否过时的时间间隔
     */
    private static final int DEFAULT_TRACK_STEP_TIME = 10 * 1000;


    /**
     * One static single-thread scheduler, so at most one timeout check runs at a time. The check
     * also takes this object's lock, so it never overlaps track or cancelTrack.
     */
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    private static final GroupSendMessageMonitor INSTANCE = new GroupSendMessageMonitor();

    private Context mContext;

    /**
     * 检测是否正在跟踪消息
     */
    private volatile boolean isTracking = false;
    /**
     * 消息跟踪器
     */
    private Map<String, MessageOutListener> trackers = new ConcurrentHashMap<String, MessageOutListener>();
    /*
 * 报埋点
 */
    private boolean hasReport = false;
    private String bizType = "";

    private GroupSendMessageMonitor() {

    }

    /**
     * 是否能停止检测
     */
    private synchronized boolean canStopTrack() {
        return trackers.size() == 0;
    }

    /**
     * 检测会话中的消息是否超时
     */
    private synchronized void checkTrackMessage() {
        // Elapsed time is this value minus the listener's creation time, so both must come from
        // the same clock.
        long nowTime = DataUtils.getStepMessageTime();
        // The map is a ConcurrentHashMap, so removing entries inside this loop does not break the
        // iteration.
        for (Map.Entry<String, MessageOutListener> entry : trackers.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            MessageOutListener listener = entry.getValue();
            long timeSpace = nowTime - listener.getCreateTime();
            // The comparison is strict, and checks run only every 10 s, so a message can fail up
            // to one step after its timeout. Example: timeout 10000 ms, created 1000 ms before a
            // check: elapsed is 9000 ms at that check and 19000 ms when it fails.
            if (timeSpace > listener.getTimeOut()) {
                // 直接停止
                PacketOutListener l = cancelTrack(key);
                if (l != null) {
                    l.onFailed(key, 36865);
                }
            }
            //短息消息埋点
            if (!hasReport && "0400".equals(bizType)) {
                SuningLog.d(TAG, "_fun#checkTrackMessage:timeSpace = " + timeSpace);
                LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext, "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762", "",
                        LogStatisticsUtils.getLogCode("appsocketsend", "2100010"), "\u6d88\u606f\u56de\u6267\u6536\u53d6\u5931\u8d25-30\u79d2,\u6d88\u606fID\u4e3a" + key);
                if ("0001".equals(bizType)) {
                    LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext, "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762", "",
                            LogStatisticsUtils.getLogCode("appsocketsend", "2100010"), "\u6d88\u606f\u56de\u6267\u6536\u53d6\u5931\u8d25-30\u79d2,\u6d88\u606fID\u4e3a" + key, getClass());
                }
                hasReport = true;
                bizType = "";
            }
        }

    }

    public static GroupSendMessageMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * 开始检测监听器
     */
    private synchronized void startTracking() {
        // With nothing tracked, no further check is scheduled and the chain ends. The next track
        // call starts it again.
        if (canStopTrack()) {
            SuningLog.d(TAG, "_fun#startTracking:no track msg,stop tracking");
            return;
        }
        // The flag keeps only one check pending, even though every track call comes here.
        if (!isTracking) {
            SuningLog.d(TAG, "_fun#startTracking:start tracking");
            isTracking = true;
            executor.schedule(new Runnable() {
                @Override
                public void run() {
                    SuningLog.d(TAG, "Tracking message time out start");
                    checkTrackMessage();
                    // The flag is cleared before rescheduling, so the next call can queue another
                    // round. The chain keeps itself alive while messages remain.
                    isTracking = false;
                    startTracking();
                    SuningLog.d(TAG, "Tracking message time out end");
                }
            }, DEFAULT_TRACK_STEP_TIME, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 取消跟踪某条消息，并且返回此跟踪器
     *
     * @return 被取消的跟踪器，不存在时返回null
     */
    public synchronized MessageOutListener cancelTrack(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (trackers.containsKey(id)) {
            return trackers.remove(id);
        }
        return null;
    }

    /**
     * 停止所有跟踪器
     */
    public synchronized void stopTracking() {
        // A pending check is not cancelled. It finds no entries and does not reschedule.
        trackers.clear();
    }

    /**
     * 监听某条消息,并添加到跟踪器中
     */
    public synchronized void track(Packet<?> packet, MessageOutListener listener, Context mContext) {
        Header head = packet.getHead();
        String id = head.getId();
        // packet and its header must be non-null. An empty id or a null listener is ignored
        // silently.
        if (TextUtils.isEmpty(id) || listener == null) {
            return;
        }
        // These fields hold one value for the whole monitor. The latest track call overwrites them
        // for every message being tracked.
        bizType = head.getBiz();
        hasReport = false;
        this.mContext = mContext;
        // Tracking an id again replaces its old listener without calling it.
        cancelTrack(id);
        trackers.put(id, listener);
        startTracking();
    }
}
