package com.mivaro.mobile.module;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.router.BasePageRouter;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterUtils;

/**
 * What a module asks of the host: its registered services and its page router.
 */
public class BaseModule {

    /**
     * The service registered under the name (SuningService's names), or null.
     */
    public static SuningService getService(String name) {
        return BasePageRouter.getService(name);
    }

    /**
     * Opens the page with the given code; nothing happens until the host has set up its router.
     */
    public static void pageRouter(Context context, int mode, int code, Bundle extras) {
        PageRouterUtils router = PageRouterUtils.getInstance();
        if (router != null) {
            router.route(mode, code, "", extras);
        }
    }

    /**
     * Forwards a home-button link (a URL or page event) to the host's router.
     */
    public static void homeBtnForward(Context context, String url) {
        PageRouterUtils.homeBtnForward(url);
    }
}
