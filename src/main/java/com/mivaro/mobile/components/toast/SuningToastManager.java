package com.mivaro.mobile.components.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Handler singleton that shows queued custom toasts one at a time. Only the queue head is
 * displayed; its removal schedules the next one.
 */
public class SuningToastManager extends Handler {

    private static SuningToastManager mSuningToastManager;

    private AccessibilityManager mAccessibilityManager = null;


    /**
     * 队列保存SuningToast实例
     */
    private final Queue<SuningToast> mQueue;

    /**
     * SuningToast消息
     */
    private static final class Messages {
        private static final int ADD_SUNINGTOAST = 0x415354;
        private static final int DISPLAY_SUNINGTOAST = 0x445354;
        private static final int REMOVE_SUNINGTOAST = 0x525354;
    }

    /**
     * Binds to the calling thread's looper; getInstance uses this only when already on the main
     * thread.
     */
    private SuningToastManager() {
        mQueue = new LinkedBlockingQueue<SuningToast>();
    }

    private SuningToastManager(Looper mainLooper) {
        super(mainLooper);
        mQueue = new LinkedBlockingQueue<SuningToast>();
    }

    /**
     * 显示SuningToast, 并发送移除消息
     *
     * @param suningToast
     */
    private void displaySuningToast(final SuningToast suningToast) {
        // A toast already on screen is neither added again nor given a second removal message.
        if (suningToast.isShowing()) {
            return;
        }
        final WindowManager windowManager = suningToast.getWindowManager();
        final View suningToastView = suningToast.getView();
        final WindowManager.LayoutParams windowManagerParams = suningToast.getWindowManagerParams();
        if (windowManager != null) {
            try {
                // If addView fails, the toast is dropped from the queue and the next one is shown.
                windowManager.addView(suningToastView, windowManagerParams);
            } catch (Exception e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(this, e);
                }
                mQueue.remove(suningToast);
                showNextSuningToast();
                return;
            }

            if (mAccessibilityManager == null) {
                try {
                    // The AccessibilityManager is fetched through its non-public
                    // getInstance(Context) and cached. If that fails it stays null and is tried
                    // again on the next display.
                    Method m = AccessibilityManager.class.getDeclaredMethod("getInstance", Context.class);
                    m.setAccessible(true);
                    Object o = m.invoke(null, suningToastView.getContext());
                    if (o != null && o instanceof AccessibilityManager) {
                        mAccessibilityManager = (AccessibilityManager) o;
                    }
                } catch (Exception e) {
                    if (SuningLog.logEnabled) {
                        SuningLog.e(this, e);
                    }
                    mAccessibilityManager = null;
                }
            }

            // When accessibility is on, the toast's text is sent as a notification-state event.
            if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
                AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
                e.setClassName(SuningToastManager.class.getName());
                e.setPackageName(suningToastView.getContext().getPackageName());
                suningToastView.dispatchPopulateAccessibilityEvent(e);
                mAccessibilityManager.sendAccessibilityEvent(e);
            }
        }
        // Removal comes 500 ms after the duration, e.g. SHORT 1500 is removed after 2000 ms.
        sendMessageDelayed(suningToast, Messages.REMOVE_SUNINGTOAST, suningToast.getDuration() + 500);
    }

    /**
     * 获取SuningToast显示时间
     *
     * @param suningToast
     * @return long
     */
    private long getDuration(final SuningToast suningToast) {
        // Used when the head is still showing: the queue is checked again after duration plus 1000
        // ms.
        return suningToast.getDuration() + 1000L;
    }

    /**
     * 获取唯一的SuningToastManager实例, 非UI线程中使用主线程Looper
     *
     * @return SuningToastManager
     */
    protected static synchronized SuningToastManager getInstance() {
        // Synchronized so only one instance is made. Off the main thread the main looper is passed
        // in explicitly, so messages are always handled on the main thread.
        if (mSuningToastManager != null) {
            return mSuningToastManager;
        } else {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                mSuningToastManager = new SuningToastManager(Looper.getMainLooper());
            } else {
                mSuningToastManager = new SuningToastManager();
            }
            return mSuningToastManager;
        }
    }

    /**
     * 发送消息的封装
     *
     * @param suningToast
     * @param messageType
     * @param messageDelay
     */
    private void sendMessageDelayed(final SuningToast suningToast, final int messageType, final long messageDelay) {
        final Message message = obtainMessage(messageType);
        message.obj = suningToast;
        sendMessageDelayed(message, messageDelay);
    }

    /**
     * 提取下个SuningToast显示, 发送消息
     */
    private void showNextSuningToast() {
        if (mQueue.isEmpty()) {
            return;
        }

        // peek leaves the toast queued; it leaves the queue only when removeSuningToast polls it.
        final SuningToast suningToast = mQueue.peek();

        if (!suningToast.isShowing()) {
            final Message message = obtainMessage(Messages.ADD_SUNINGTOAST);
            message.obj = suningToast;
            sendMessage(message);
        } else {
            sendMessageDelayed(suningToast, Messages.DISPLAY_SUNINGTOAST, getDuration(suningToast));
        }
    }

    /**
     * 添加SuningToast到队列中
     *
     * @param suningToast
     */
    protected void add(SuningToast suningToast) {
        // LinkedBlockingQueue accepts adds from any thread; the display itself goes through the
        // handler.
        mQueue.add(suningToast);
        showNextSuningToast();
    }

    /**
     * 取消所有SuningToast
     */
    protected void cancelAllSuningToasts() {
        // Pending messages are dropped first so no queued toast gets displayed after the queue is
        // cleared.
        removeMessages(Messages.ADD_SUNINGTOAST);
        removeMessages(Messages.DISPLAY_SUNINGTOAST);
        removeMessages(Messages.REMOVE_SUNINGTOAST);
        for (SuningToast suningToast : mQueue) {
            if (suningToast.isShowing()) {
                // Only toasts currently on screen were added to the window, so only they need
                // removeView.
                suningToast.getWindowManager().removeView(suningToast.getView());
            }
        }
        mQueue.clear();
    }

    /**
     * 实现handleMessage, 对队列进行控制
     *
     * @param msg Message对象
     */
    @Override
    public void handleMessage(final Message msg) {
        SuningToast suningToast = (SuningToast) msg.obj;

        switch (msg.what) {
            case Messages.ADD_SUNINGTOAST:
                displaySuningToast(suningToast);
                break;

            case Messages.DISPLAY_SUNINGTOAST:
                showNextSuningToast();
                break;

            case Messages.REMOVE_SUNINGTOAST:
                removeSuningToast(suningToast);
                break;

            default:
                super.handleMessage(msg);
        }
    }

    /**
     * 将SuningToast从队列中移除
     *
     * @param suningToast
     */
    protected void removeSuningToast(SuningToast suningToast) {
        final WindowManager windowManager = suningToast.getWindowManager();
        final View suningToastView = suningToast.getView();
        if (windowManager != null) {
            // poll drops whatever toast is at the queue head.
            mQueue.poll();
            try {
                // A removeView failure is only logged; the next toast is still scheduled.
                windowManager.removeView(suningToastView);
            } catch (Exception e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(e.getMessage());
                }
            }
            // The next toast is considered 500 ms after this one is removed.
            sendMessageDelayed(suningToast, Messages.DISPLAY_SUNINGTOAST, 500);
        }
    }
}
