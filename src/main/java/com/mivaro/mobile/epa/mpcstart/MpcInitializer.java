package com.mivaro.mobile.epa.mpcstart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.account.net.LogonFTISNetDataHelper;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.launcher.home.util.HomeAddIconListener;
import com.mivaro.mobile.epa.launcher.home.util.HomeAddIconResult;
import com.mivaro.mobile.epa.launcher.home.util.HomeAddIconUtil;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder;
import com.mivaro.mobile.epa.mpc.MpcConfig;
import com.mivaro.mobile.epa.mpc.home.ClearAddIconCallback;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

import java.util.HashMap;

import org.apache.http.client.CookieStore;
import org.jetbrains.annotations.NotNull;

/**
 * Description:启动mpc
 */
public class MpcInitializer {

    /**
     * Writes every handler into the MpcConfig companion, then launches with the given code. Each
     * call replaces all handlers set by any earlier call, including one made through
     * initAndStartWithParams.
     */
    public static void initAndStart(Activity activity, String code) {
        BillActionHandlerHolder.MpcLauncher launcher = BillActionHandlerHolder.Companion.getLauncher();
        // Both entry points use the same app id literal, so a change here must also be made in
        // initAndStartWithParams.
        launcher.withAppId("120001");

        MpcConfig.Companion.setVersion(EpaUtils.getVersionName(activity));
        MpcConfig.Companion.setSourceType(SourceConfig.SourceType.EPP_ANDROID);

        // The cookie store is taken from RequestManager at the moment of the call and given to
        // MpcConfig.
        CookieStore store = RequestManager.getInstance().getCookieStore();
        MpcConfig.Companion.setCookieStore(store);

        //错误回调
        BillActionHandlerHolder.ActivityCallback callBack = new BillActionHandlerHolder.ActivityCallback() {
            @Override
            public void onResult(@NotNull Activity activity, @NotNull String url) {
                // Errors are handled by routing the supplied url through PageRouterUtil, with the
                // flag set to true.
                PageRouterUtil.getInstance().gotoPageWithFlag(activity, url, true);
            }
        };
        MpcConfig.Companion.setErrorHandler(callBack);

        //其他页面跳转回调
        BillActionHandlerHolder.ContextCallback calback = new BillActionHandlerHolder.ContextCallback() {
            @Override
            public void onResult(@NotNull Context context, @NotNull String url) {
                // Every other page is opened in H5UCBaseActivity, with the url under key "url" and
                // "cache" set to true. Renaming either key changes what that page receives.
                Intent intent = new Intent(context, H5UCBaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("cache", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };
        MpcConfig.Companion.setListener(calback);

        //设置自动登录回调
        BillActionHandlerHolder.ResultCallback autoLogon = new BillActionHandlerHolder.ResultCallback() {
            @Override
            public void onResult(@NotNull final BillActionHandlerHolder.StatusCallback callback) {
                HandlerLogonOperation.getInstance();
                // The logon mode is set before autoLogon starts, so that request runs under it.
                LogonSdkManager.setLogonMode(-1);
                HandlerLogonOperation.getInstance().autoLogon(new UpdateCallback() {
                    @Override
                    public void onUpdate(Object o) {
                        // A null result reaches the else branch and reports false, as does any
                        // response code other than "0000". A non-null object that is not an
                        // ApiResponse throws ClassCastException here.
                        NetworkBean dealBean = (ApiResponse) o;
                        if (dealBean != null && "0000".equals(dealBean.getResponseCode())) {
                            callback.onStatusChanged(true);

                        } else {
                            callback.onStatusChanged(false);

                        }
                        // Once the status is reported, this callback is removed as an observer of
                        // LogonFTISNetDataHelper. Each StatusCallback is told the outcome of this
                        // logon exactly once.
                        LogonFTISNetDataHelper.getInstance().deleteObserver(this);

                    }
                }, "CHANNEL_AUTOLOGON_SERVICE");

            }

            @Override
            public void onResultWithContext(@NotNull Context context, @NotNull BillActionHandlerHolder.StatusCallback callback) {
                // The context is ignored; both entry points run the same autoLogon path.
                onResult(callback);
            }
        };
        MpcConfig.Companion.setNavigator(autoLogon);

        //设置自动添加快捷入口
        BillActionHandlerHolder.ActionCallback dataProvider=HomeAddIconUtil.isIconExisted("metroPayCode")?null:new BillActionHandlerHolder.ActionCallback() {
            @Override
            public void onAction(@NotNull Activity activity, @NotNull final BillActionHandlerHolder.MpcParams mpcParams) {
                HomeAddIconUtil.addIconByKey(activity, "metroPayCode", new HomeAddIconListener() {
                    @Override
                    public void callBack(HomeAddIconResult homeAddIconResult) {
                        // Only SUCCESS notifies MPC, and other results do nothing. The params
                        // object is cast to ClearAddIconCallback, so it must implement that
                        // interface.
                        if (HomeAddIconResult.SUCCESS == homeAddIconResult) {
                            ((ClearAddIconCallback) mpcParams).onIconAdded();
                        }
                    }
                });

            }
        };
        // Null is a valid value here and means the icon is already present.
        MpcConfig.Companion.setDataProvider(dataProvider);

        // The launch comes last, so the MPC flow starts with every handler above in place.
        launcher.startWithCode(activity,code);
    }

    /**
     * This repeats initAndStart step for step and differs only in launching with a parameter map.
     * Keep the two in step when changing either one.
     */
    public static void initAndStartWithParams(Activity activity, HashMap<String,String>params) {
        BillActionHandlerHolder.MpcLauncher launcher = BillActionHandlerHolder.Companion.getLauncher();
        launcher.withAppId("120001");


        MpcConfig.Companion.setVersion(EpaUtils.getVersionName(activity));
        MpcConfig.Companion.setSourceType(SourceConfig.SourceType.EPP_ANDROID);

        CookieStore store = RequestManager.getInstance().getCookieStore();
        MpcConfig.Companion.setCookieStore(store);

        //错误回调
        BillActionHandlerHolder.ActivityCallback callBack = new BillActionHandlerHolder.ActivityCallback() {
            @Override
            public void onResult(@NotNull Activity activity, @NotNull String url) {
                PageRouterUtil.getInstance().gotoPageWithFlag(activity, url, true);
            }
        };
        MpcConfig.Companion.setErrorHandler(callBack);

        //其他页面跳转回调
        BillActionHandlerHolder.ContextCallback calback = new BillActionHandlerHolder.ContextCallback() {

            @Override
            public void onResult(@NotNull Context context, @NotNull String url) {
                Intent intent = new Intent(context, H5UCBaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("cache", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };
        MpcConfig.Companion.setListener(calback);

        //设置自动登录回调
        BillActionHandlerHolder.ResultCallback autoLogon = new BillActionHandlerHolder.ResultCallback() {
            @Override
            public void onResult(@NotNull final BillActionHandlerHolder.StatusCallback callback) {
                HandlerLogonOperation.getInstance();
                LogonSdkManager.setLogonMode(-1);
                HandlerLogonOperation.getInstance().autoLogon(new UpdateCallback() {
                    @Override
                    public void onUpdate(Object o) {
                        NetworkBean dealBean = (ApiResponse) o;
                        if (dealBean != null && "0000".equals(dealBean.getResponseCode())) {
                            callback.onStatusChanged(true);

                        } else {
                            callback.onStatusChanged(false);

                        }
                        LogonFTISNetDataHelper.getInstance().deleteObserver(this);

                    }
                }, "CHANNEL_AUTOLOGON_SERVICE");
            }

            @Override
            public void onResultWithContext(@NotNull Context context, @NotNull BillActionHandlerHolder.StatusCallback callback) {
                onResult(callback);
            }
        };
        MpcConfig.Companion.setNavigator(autoLogon);

        //设置自动添加快捷入口
        BillActionHandlerHolder.ActionCallback dataProvider = HomeAddIconUtil.isIconExisted("metroPayCode") ? null : new BillActionHandlerHolder.ActionCallback() {

            @Override
            public void onAction(@NotNull Activity activity, @NotNull final BillActionHandlerHolder.MpcParams params) {
                HomeAddIconUtil.addIconByKey(activity, "metroPayCode", new HomeAddIconListener() {
                    @Override
                    public void callBack(HomeAddIconResult homeAddIconResult) {
                        if (HomeAddIconResult.SUCCESS == homeAddIconResult) {
                            ((ClearAddIconCallback) params).onIconAdded();
                        }
                    }
                });

            }
        };
        MpcConfig.Companion.setDataProvider(dataProvider);

        // The launch comes last so the handlers configured above are already set.
        launcher.startWithParams(activity,params);
    }

    public static void initAndStartDefault(Activity activity) {
        // Delegates with an empty code; the configuration is the same as in initAndStart.
        initAndStart(activity, "");
    }
}
