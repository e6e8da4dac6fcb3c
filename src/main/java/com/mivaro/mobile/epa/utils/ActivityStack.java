package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mivaro.mobile.epa.account.state.AccountState;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的页面栈：EPApp 把它注册为页面生命周期回调，创建时入栈、销毁时出栈，并记录前台的页面数。
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;
    private int startedCount;
    private int resumedCount;
    private volatile boolean logon;
    private volatile boolean updating;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** 最后创建、尚未销毁的页面，没有时为 null。 */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized boolean hasTopActivity() {
        return !activities.isEmpty();
    }

    /** 最近回到前台的页面（销毁后为 null）。 */
    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    public synchronized int size() {
        return activities.size();
    }

    public int getStackSize() {
        return size();
    }

    public int getActivityCount() {
        return size();
    }

    /** 当前页面的类名，用作统计的来源页；没有页面时为 ""。 */
    public synchronized String getUomSource() {
        Activity activity = currentActivity != null ? currentActivity : getTopActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    public String getCurrentPage() {
        return getUomSource();
    }

    /** The page name the requests' operation statistics carry (as getUomSource). */
    public String getSessionId() {
        return getUomSource();
    }

    public String getUomParam() {
        return getUomSource();
    }

    public String getActivityName() {
        return getUomSource();
    }

    public synchronized boolean isAppForeground() {
        return startedCount > 0;
    }

    public boolean isInBackground() {
        return !isAppForeground();
    }

    /** 没有处于 resumed 状态的页面。 */
    public synchronized boolean isPaused() {
        return resumedCount <= 0;
    }

    /** 用户是否已登录：登录成功时置为 true，登出时置回 false。 */
    public boolean isLogon() {
        return logon;
    }

    public void setLogon(boolean logon) {
        this.logon = logon;
    }

    /** 退出时置上的锁（AccountState.locked）：锁住时消息与推送先经启动页。 */
    public boolean isLocked() {
        return AccountState.locked;
    }

    /** 版本升级进行中：此时点开的消息先经启动页。 */
    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /** 首页正在重建（AccountState.restarting）。 */
    public boolean isRestarting() {
        return AccountState.restarting;
    }

    /** 退出应用后忘掉记下的页面与前台计数，进程留存时不再持有已结束的页面。 */
    public synchronized void clear() {
        activities.clear();
        currentActivity = null;
        startedCount = 0;
        resumedCount = 0;
    }

    /** 结束栈中所有页面。 */
    public void finishAll() {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 结束栈顶以外的页面。 */
    public void finishOthers() {
        List<Activity> copy;
        Activity top;
        synchronized (this) {
            copy = new ArrayList<>(activities);
            top = getTopActivity();
        }
        for (Activity activity : copy) {
            if (activity != top && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumedCount++;
        currentActivity = activity;
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (resumedCount > 0) {
            resumedCount--;
        }
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
