package com.mivaro.mobile.epa.riskcontrolkba.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * KBA 打开的页面（RiskControlKbaBaseActivity 创建时登记、销毁时移除）；finishAll 结束整个验证流程。
 */
public class ActivitiesManagerUtils {

    private static final ActivitiesManagerUtils INSTANCE = new ActivitiesManagerUtils();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivitiesManagerUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
