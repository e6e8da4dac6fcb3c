package com.sensetime.liveness.silent.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.sensetime.liveness.silent.FrameSaver;
import com.sensetime.liveness.silent.STLiveSilentLivenessActivity;
import com.sensetime.liveness.silent.activity.STLivePreCheckActivity;

/**
 * 管理活体检测可以执行的动作，以及一次活体检测的相关管理
 */

public class SessionManager {

    private static SessionManager instance;

    // 用户确认
    public ConfirmListener confirmListener;

    // 用户取消
    private CancelListener cancelListener;

    /**
     * 获取 SessionManager 单例
     *
     * @return {@link SessionManager} 单例
     */
    public static SessionManager getInstance() {
        // Lazy creation with a double check. The inner re-check stops two threads that both saw
        // null from each building an instance.
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开启一次新的活体检测
     */
    public void start(Context context, ConfirmListener confirmListener,
                      CancelListener cancelListener) {
        // When the context or confirm listener is missing, nothing starts and the listeners from
        // the previous start stay in place.
        if (context == null || confirmListener == null) {
            return;
        }

        // May be null, in which case notifyCancel becomes a no-op.
        this.cancelListener = cancelListener;

        this.confirmListener = confirmListener;

        context.startActivity(new Intent(context, STLivePreCheckActivity.class));
    }

    /**
     * 获取 license
     *
     * @return license 字节流
     */
    public byte[] getLicenseBytes() {
        return FrameSaver.getLicenseBytes();
    }

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void stopLiveness() {
        // Only an unfinished STLiveSilentLivenessActivity is restarted. Any other registered
        // activity is left alone.
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof STLiveSilentLivenessActivity) {
                ((STLiveSilentLivenessActivity) activity).restartLiveness();
            }
        }
    }

    public void notifyClosing(Context context) {
        Intent intent = new Intent("RESULT_CLOSING_SilentLivenessActivity");
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // Cleared after the broadcast, so stopLiveness does nothing until setActivity registers a
        // new activity.
        activity = null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void notifyCancel() {
        if (cancelListener == null) {
            return;
        }
        cancelListener.cancel();
    }
}
