// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// NIMClient: the entry point. There is no IM server here: a log-in never succeeds (it fails with
// code 415, network unreachable), the status stays UNLOGIN, and observers hear only what a run
// hands to NIMClient.deliver.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static boolean initialized;
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        Services services = new Services();
        SERVICES.put(AuthService.class, services);
        SERVICES.put(AuthServiceObserver.class, services);
        SERVICES.put(MsgService.class, services);
        SERVICES.put(MsgServiceObserve.class, services);
    }

    private NIMClient() {
    }

    public static void config(Context ctx, LoginInfo info, SDKOptions opts) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        options = opts == null ? new SDKOptions() : opts;
    }

    public static void init(Context ctx, LoginInfo info, SDKOptions opts) {
        config(ctx, info, opts);
        initSDK();
    }

    public static void initSDK() {
        initialized = context != null;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static StatusCode getStatus() {
        return StatusCode.UNLOGIN;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            throw new IllegalArgumentException("no service " + type.getName());
        }
        return (T) service;
    }

    /** Hands an event the run sends to the observers of that kind. */
    public static <T> void deliver(Class<T> kind, Object event) {
        ((Services) SERVICES.get(AuthService.class)).deliver(kind, event);
    }
}
