package com.mivaro.service.ebuy.utils.routerUtil;

import android.os.Bundle;

import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * <p>
 * <b>PageRouterUtils</b> 页面跳转
 * </p>
 * 
 */
@Deprecated
public class PageRouterUtils {

    /**
     * Every forwarding call below is a no-op until init has received a non-null router.
     */
    private static IPageRouter mIPageRouter;

    private static PageRouterUtils mPageRouterUtils;

    private PageRouterUtils() {
    }

    /**
     * Only unregisters from the event bus. The router reference stays set, so forwarding calls
     * keep reaching it.
     */
    public static void destory() {
        EventBusProvider.unregister(mIPageRouter);
    }

    /**
     * Same as getDirectionActivity(7, virtualCode).
     */
    public static void getDirectionActivity(String virtualCode) {
        if (mIPageRouter != null) {
            mIPageRouter.getDirectionActivity(7, virtualCode);
        }
    }

    /**
     * Null until init has run at least once.
     */
    public static PageRouterUtils getInstance() {
        return mPageRouterUtils;
    }

    public static void homeBtnForward(String event) {
        if (mIPageRouter != null) {
            // Page id is null, and event is passed as the second argument.
            mIPageRouter.homeBtnForward(null, event);
        }
    }

    /**
     * A null router leaves the current one in place. The registration check keeps one router from
     * being registered twice.
     */
    public static void init(IPageRouter pageRouter) {
        if (null != pageRouter) {
            mIPageRouter = pageRouter;
            if (!EventBusProvider.isRegistered(pageRouter))
                EventBusProvider.register(pageRouter);
        }

        // The instance is created once and reused by every later init.
        if (null == mPageRouterUtils) {
            mPageRouterUtils = new PageRouterUtils();
        }
    }

    public void route(int type, String event, String content) {
        if (mIPageRouter != null) {
            mIPageRouter.route(type, event, content);
        }
    }

    public void setPageRouterListener(PageRouterListener pageRouterListener) {
        if (mIPageRouter != null) {
            mIPageRouter.setPageRouterListener(pageRouterListener);
        }
    }

    public static void getDirectionActivity(int fragmentId, String virtualCode) {
        if (mIPageRouter != null) {
            mIPageRouter.getDirectionActivity(fragmentId, virtualCode);
        }
    }

    public static void homeBtnForward(String event, String content) {
        if (mIPageRouter != null) {
            mIPageRouter.homeBtnForward(null, event, content);
        }
    }

    public void route(int type, String event, String virtualCode, Bundle arguments) {
        if (mIPageRouter != null) {
            mIPageRouter.route(type, event, virtualCode,arguments);
        }
    }

    public static void homeBtnForward(String pageid, String event, String content) {
        if (mIPageRouter != null) {
            mIPageRouter.homeBtnForward(pageid, event, content);
        }
    }

    public void route(int type, int code, String virtualCode) {
        if (mIPageRouter != null) {
            mIPageRouter.route(type, code, virtualCode);
        }
    }

    public void route(int type, int code, String virtualCode, Bundle arguments) {
        if (mIPageRouter != null) {
            mIPageRouter.route(type, code, virtualCode, arguments);
        }
    }

}
