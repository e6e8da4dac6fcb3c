// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// Services: the auth and message services of NIMClient, and their observers.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Services implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {
    static final int CODE_NETWORK_UNREACHABLE = 415;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Class<?>, List<Observer<?>>> observers = new HashMap<>();
    private MsgAttachmentParser attachmentParser;

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return new AbortableFuture<LoginInfo>() {
            private boolean aborted;

            @Override
            public boolean abort() {
                aborted = true;
                return true;
            }

            @Override
            public void setCallback(final RequestCallback<LoginInfo> callback) {
                if (callback == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!aborted) {
                            callback.onFailed(CODE_NETWORK_UNREACHABLE);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void logout() {
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(StatusCode.class, observer, register);
    }

    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        observe(OnlineClient.class, observer, register);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    MsgAttachmentParser getAttachmentParser() {
        return attachmentParser;
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(CustomNotification.class, observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(IMMessage.class, observer, register);
    }

    private synchronized void observe(Class<?> kind, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(kind, list);
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void deliver(Class<?> kind, Object event) {
        List<Observer<?>> list;
        synchronized (this) {
            List<Observer<?>> registered = observers.get(kind);
            list = registered == null ? new ArrayList<Observer<?>>() : new ArrayList<>(registered);
        }
        for (Observer observer : list) {
            observer.onEvent(event);
        }
    }
}
