package com.mivaro.service.ebuy.utils.routerUtil;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;

/**
 * The host's page router, which PageRouterUtils forwards to. It also takes the user's log-on
 * changes and the app's exit from the event bus.
 */
public interface IPageRouter extends EventBusSubscriber {

    void route(int mode, String code, String url);

    void route(int mode, String code, String url, Bundle extras);

    void route(int mode, int code, String url);

    void route(int mode, int code, String url, Bundle extras);

    void setPageRouterListener(PageRouterListener listener);

    void getDirectionActivity(int fragmentId, String virtualCode);

    void homeBtnForward(String event, String content);

    void homeBtnForward(String pageId, String event, String content);

    void startWebView(Intent intent);

    void startHome();
}
