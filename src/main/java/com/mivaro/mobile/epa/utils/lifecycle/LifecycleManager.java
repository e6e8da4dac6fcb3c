package com.mivaro.mobile.epa.utils.lifecycle;

import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.epa.utils.ActivityStack;

/**
 * 应用注册的页面生命周期记录（ActivityStack、ActivityLifecycleCallbackImpl）的统一入口：
 * 退出应用、结束全部页面之后调用 clear，进程留存时不再持有已结束的页面与旧的前台计数。
 */
public class LifecycleManager {
    private static final LifecycleManager INSTANCE = new LifecycleManager();

    private LifecycleManager() {
    }

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        ActivityStack.getInstance().clear();
        ActivityLifecycleCallbackImpl.getInstance().clear();
    }
}
