package com.mivaro.mobile.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.utils.routerUtil.IPageRouter;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 页面路由基类：根据页面编码分发跳转，以9开头的编码交给插件路由处理。
 */
public abstract class BasePageRouter implements IPageRouter {
    public static Map<String, SuningService> services;
    private static BasePageRouter instance = null;

    protected BasePageRouter() {
        instance = this;
    }

    public static BasePageRouter getInstance() {
        return instance;
    }

    /**
     * Throws for a null or empty name; returns null when no service map is set or the name is not
     * registered.
     */
    public static SuningService getService(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            throw new RuntimeException("module name is null");
        }
        return (services != null && services.size() > 0 && services.containsKey(moduleName)) ? services.get(moduleName) : null;
    }

    String stringKey, intKey;
    protected int mode, code;
    protected String url;
    protected Bundle extras;
    protected Context context;
    private List<LoginListener> loginListeners;
    protected PageRouterListener routerListener;

    protected abstract void openIntentPage(Intent intent);

    protected abstract void openBundlePage(Bundle bundle);

    protected abstract void openPluginPage(DLIntent intent);

    protected abstract void openUrlPage(String url);

    protected abstract void openPageWithBundle(Bundle bundle);

    protected abstract void openWebPage(String title);

    protected abstract void openPageFromLogin(Intent intent);

    protected abstract void openPageAfterLogin(Intent intent);

    protected abstract void openCollectPage();

    protected abstract void openCartPage(Intent intent);

    protected abstract void openSearchPage(String intent);

    protected abstract void openLoginPage();

    protected abstract void openVideoPage();

    protected abstract void openScanPage(Intent intent);

    protected abstract void openTopicPage();

    protected abstract void openOrdersPage();

    protected abstract void openNotifyPage();

    protected abstract void openRankPage();

    protected abstract void openShopPage(Intent intent);

    protected abstract void openEventPage();

    protected abstract void openRefundPage(Intent intent);

    protected abstract void openCategoryPage(Bundle bundle);

    protected abstract void openSupportPage();

    protected abstract void openHelpPage(Intent intent);

    protected abstract void openMessagesPage();

    protected abstract void openGiftPage(Intent intent);

    protected abstract void openMorePage();

    protected abstract void openVipPage();

    protected abstract void openCityPage();

    protected abstract void openLivePage();

    protected abstract void openBrandPage();

    protected abstract void openWishlistPage();

    protected abstract void openSettingsPage(Intent intent);

    protected abstract void openCheckoutPage();

    protected abstract void openProductPage(String intent);

    protected abstract void openCouponPage(Intent intent);

    protected abstract void openFavoritesPage();

    protected abstract void openAccountPage(Intent intent);

    protected abstract void openAddressPage(Intent intent);

    protected abstract void openSaleTab();

    protected abstract void openHomeTab();

    protected abstract void openBrowsePage(Intent intent);

    protected abstract void openRecordPage(Intent intent);

    protected abstract void openPromotionPage(Intent intent);

    protected abstract void openReviewPage(Intent intent);

    /**
     * Only the first decimal digit is tested, so 9, 95 and 9001 all count as plugin codes; a
     * negative code starts with a minus sign and never does.
     */
    protected boolean isPluginCode(int code) {
        String codeStr = String.valueOf(code);
        return !TextUtils.isEmpty(codeStr) && String.valueOf(codeStr).startsWith("9");
    }

    @Override
    public void startWebView(Intent intent) {
    }

    @Override
    public void startHome() {

    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {
    }

    /**
     * Returns true when the code was handled. Every matched code, including the no-op codes 1014
     * and 1003, finishes the activity before returning.
     */
    protected boolean dispatchCode(int code) {
        DLIntent intent = new DLIntent();
        intent.putExtra("source", mode);
        // Removes the ad keys from the caller's Bundle itself, then copies what is left into the
        // intent.
        if (extras != null) {
            extras.remove("adTypeCode");
            extras.remove("adId");
            intent.putExtras(extras);
        }
        // Created after the copy above, so it adds nothing to the intent.
        if (extras == null) {
            extras = new Bundle();
        }
        boolean result = true;
        if (code == 1008) {
            openLoginPage();
        } else if (code == 1022) {
            openHelpPage(intent);
        } else if (code == 1137) {
            openReviewPage(intent);
        } else if (code == 1052) {
            openCouponPage(intent);
        } else if (code == 1053) {
            openRecordPage(intent);
        } else if (code == 1031) {
            // For 1031, 1130 and 1043, finishActivity still runs as soon as runAfterLogin returns,
            // whether or not the handler has run yet.
            runAfterLogin(new IntentHandler() {
                @Override
                public void handleIntent(Intent intent) {
                    openCartPage(intent);
                }
            }, intent);
        } else if (code == 1013 || code == 1180) {
            openPromotionPage(intent);
        } else if (code == 1014) {
            // 已处理，无需跳转
        } else if (code == 1130) {
            runAfterLogin(new IntentHandler() {
                @Override
                public void handleIntent(Intent intent) {
                    openPageFromLogin(intent);
                }
            }, intent);
        } else if (code == 1023) {
            openRefundPage(intent);
        } else if (code == 1254) {
            openGiftPage(intent);
        } else if (code == 1043) {
            runAfterLogin(new IntentHandler() {
                @Override
                public void handleIntent(Intent intent) {
                    openPageAfterLogin(intent);
                }
            }, intent);
        } else if (code == 1044) {
            openShopPage(intent);
        } else if (code == 1045) {
            openScanPage(intent);
        } else if (code == 1002) {
            openPluginPage(intent);
        } else if (code == 1001) {
            startHome();
        } else if (code == 1227) {
            openIntentPage((Intent) intent);
        } else if (code == 1004) {
            openAccountPage(intent);
        } else if (code == 1003) {
            // 已处理，无需跳转
        } else if (code == 1005) {
            openSettingsPage(intent);
        } else if (code == 3004) {
            openCityPage();
        } else if (code == 3005) {
            openVipPage();
        } else if (code == 3006) {
            openHomeTab();
        } else if (code == 3008) {
            openSaleTab();
        } else if (code == 3007) {
            openWishlistPage();
        } else if (code == 3022) {
            openNotifyPage();
        } else if (code == 3023) {
            openFavoritesPage();
        } else if (code == 3029) {
            openMorePage();
        } else if (code == 3009) {
            openSearchPage(url);
        } else if (code == 3018) {
            openBrowsePage(intent);
        } else if (code == 3017) {
            openAddressPage(intent);
        } else if (code == 3016) {
            openCheckoutPage();
        } else if (code == 3027) {
            openOrdersPage();
        } else if (code == 3015) {
            openCollectPage();
        } else if (code == 3028) {
            openMessagesPage();
        } else if (code == 3024) {
            openVideoPage();
        } else if (code == 3012) {
            openLivePage();
        } else if (code == 3011) {
            openBrandPage();
        } else if (code == 3026) {
            openEventPage();
        } else if (code == 3013) {
            openTopicPage();
        } else if (code == 3019) {
            openRankPage();
        } else if (code == 3010) {
            openProductPage(url);
        } else if (code == 3025) {
            openSupportPage();
        } else if (code == 2001) {
            openUrlPage(url);
        } else if (code == 3002) {
            // These branches declare a local Bundle that shadows the extras field, so the caller's
            // extras are not passed on.
            Bundle extras = new Bundle();
            extras.putInt(intKey, 3002);
            extras.putString(stringKey, url);
            openPageWithBundle(extras);
        } else if (code == 3003) {
            Bundle extras = new Bundle();
            extras.putInt(intKey, 3003);
            extras.putString(stringKey, url);
            openPageWithBundle(extras);
        } else if (code == 3001) {
            Bundle extras = new Bundle();
            extras.putString(stringKey, url);
            openBundlePage(extras);
        } else if (code == 3020) {
            Bundle extras = new Bundle();
            extras.putInt(intKey, 3020);
            openPageWithBundle(extras);
        } else if (code == 3014) {
            openWebPage(url);
        } else if (code == 3021) {
            Bundle extras = new Bundle();
            extras.putString(stringKey, url);
            openCategoryPage(extras);
        } else {
            result = false;
        }
        if (result) {
            finishActivity();
            return true;
        }
        // 1017 has no branch, so it falls through to here and counts as handled without finishing
        // the activity.
        return code == 1017;
    }

    /**
     * Runs the handler at once when logged in; otherwise it waits for a login result, runs the
     * handler only on result 1 and finishes the activity on any other result.
     */
    protected void runAfterLogin(IntentHandler handler, Intent intent) {
        if (isLoggedIn()) {
            handler.handleIntent(intent);
        } else {
            requireLogin(new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    if (result == 1) {
                        handler.handleIntent(intent);
                    } else {
                        finishActivity();
                    }
                }
            });
        }
    }

    protected boolean isLoggedIn() {
        UserService userInstance = getUserService();
        return userInstance != null ? userInstance.isLogin() : false;
    }

    /**
     * Only modes 2 and 3 close the hosting screen, and only when the context is an Activity.
     */
    protected void finishActivity() {
        if (mode == 3 || mode == 2) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Delivers one result to every pending login listener and then clears the list, so each is
     * notified once: 1 when logged in, 3 otherwise. Null entries are skipped.
     */
    @Override
    public void onSuningEvent(UserEvent event) {
        if (loginListeners == null || loginListeners.isEmpty()) {
            return;
        }
        int loginTag = 1;
        if (!isLoggedIn()) {
            loginTag = 3;
        }
        for (LoginListener loginListener : loginListeners) {
            if (loginListener == null) {
                continue;
            }
            loginListener.onLoginResult(loginTag);
        }
        loginListeners.clear();
    }

    /**
     * Shows the toast, then lets the listener, if set, open a fallback page.
     */
    protected void showPageNotFound() {
        SuningToast.showMessage(context, "您访问的页面不见了，请尝试更新版本后再试");
        if (routerListener != null) {
            routerListener.startDefaultPage();
        }
    }

    @Override
    public void route(int mode, String code, String url) {
        route(mode, code, url, null);
    }

    @Override
    public void setPageRouterListener(PageRouterListener listener) {
        routerListener = listener;
    }

    /**
     * A null or empty code shows the not-found message; a non-numeric code makes parseInt throw
     * NumberFormatException.
     */
    @Override
    public void route(int mode, String code, String url, Bundle extras) {
        if (TextUtils.isEmpty(code)) {
            showPageNotFound();
            return;
        }
        route(mode, Integer.parseInt(code.trim()), url, extras);
    }

    @Override
    public void route(int mode, int code, String url) {
        route(mode, code, url, null);
    }

    /**
     * Each call overwrites mode, code, url and extras, so the router keeps only the latest
     * request. The plugin path never calls finishActivity.
     */
    @Override
    public void route(int mode, int code, String url, Bundle extras) {
        this.mode = mode;
        this.code = code;
        this.url = url;
        this.extras = extras;
        boolean route = true;
        // Codes starting with 9 never reach dispatchCode, so a 9xxx branch there would be
        // unreachable.
        if (isPluginCode(this.code)) {
            PluginRouter pr = new PluginRouter(context);
            pr.source = mode;
            pr.code = code;
            pr.extras = extras;
            route = pr.launchForCode(pr.code);
        } else {
            route = dispatchCode(this.code);
        }
        if (!route) {
            showPageNotFound();
        }
    }

    /**
     * While listeners are pending, a new listener is only added, at most once, and no further
     * login is started, so all waiters share one result. When already logged in, the listener gets
     * 1 at once and is not stored.
     */
    public synchronized void requireLoginWithId(LoginListener listener, String fromId) {
        if (loginListeners == null) {
            loginListeners = new ArrayList<LoginListener>();
        } else {
            if (!loginListeners.isEmpty()) {
                if (!loginListeners.contains(listener)) {
                    loginListeners.add(listener);
                }
                return;
            }
        }
        if (!isLoggedIn()) {
            loginListeners.add(listener);
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(fromId)) {
                intent.putExtra("loginId", fromId);
            }
        } else {
            if (listener != null) {
                listener.onLoginResult(1);
            }
        }
    }

    public synchronized void requireLogin(LoginListener listener) {
        requireLoginWithId(listener, null);
    }

    public UserService getUserService() {
        return (UserService) getService("user");
    }
}
