package com.mivaro.mobile.mp.snmodule.websocket;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.SModuleConstants;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The mini program's web socket: one connection at a time. What happens on it reaches JS as the
 * events onSocketOpen, onSocketMessage {data}, onSocketError {errMsg} and onSocketClose
 * {code, reason}.
 */
@ReactModule(name = SModuleConstants.MODULE_NAME_SWEBSOCKETMODULE)
public class SWebSocketModule extends SBaseModule {

    private static final int NORMAL_CLOSURE = 1000;

    private OkHttpClient client;
    private WebSocket webSocket;
    private volatile int generation;

    public SWebSocketModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return SModuleConstants.MODULE_NAME_SWEBSOCKETMODULE;
    }

    /**
     * options: url (ws:// or wss://) and header. A connection already open is closed first.
     */
    @ReactMethod
    public void connectSocket(ReadableMap options, Callback success, Callback fail) {
        String url = options != null && options.hasKey("url") ? options.getString("url") : null;
        if (TextUtils.isEmpty(url) || !(url.startsWith("ws://") || url.startsWith("wss://"))) {
            fail.invoke(error("connectSocket:fail invalid url"));
            return;
        }
        Request.Builder builder = new Request.Builder().url(url.replaceFirst("^ws", "http"));
        if (options.hasKey("header") && !options.isNull("header")) {
            ReadableMap header = options.getMap("header");
            ReadableMapKeySetIterator it = header.keySetIterator();
            while (it.hasNextKey()) {
                String key = it.nextKey();
                builder.header(key, header.getString(key));
            }
        }
        if (webSocket != null) {
            webSocket.close(NORMAL_CLOSURE, null);
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        final int id = ++generation;
        webSocket = client.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                if (id != generation) return;
                sendEventToJs("onSocketOpen", Arguments.createMap());
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                if (id != generation) return;
                WritableMap map = Arguments.createMap();
                map.putString("data", text);
                sendEventToJs("onSocketMessage", map);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                if (id != generation) return;
                WritableMap map = Arguments.createMap();
                map.putInt("code", code);
                map.putString("reason", reason);
                sendEventToJs("onSocketClose", map);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                if (id != generation) return;
                sendEventToJs("onSocketError", error(String.valueOf(t.getMessage())));
            }
        });
        success.invoke();
    }

    @ReactMethod
    public void sendSocketMessage(ReadableMap options, Callback success, Callback fail) {
        String data = options != null && options.hasKey("data") ? options.getString("data") : null;
        if (webSocket == null || data == null || !webSocket.send(data)) {
            fail.invoke(error("sendSocketMessage:fail"));
            return;
        }
        success.invoke();
    }

    /**
     * options: code (1000 by default) and reason.
     */
    @ReactMethod
    public void closeSocket(ReadableMap options, Callback success, Callback fail) {
        if (webSocket == null) {
            fail.invoke(error("closeSocket:fail not connected"));
            return;
        }
        int code = options != null && options.hasKey("code") ? options.getInt("code") : NORMAL_CLOSURE;
        String reason = options != null && options.hasKey("reason") ? options.getString("reason") : null;
        webSocket.close(code, reason);
        webSocket = null;
        success.invoke();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        if (webSocket != null) {
            webSocket.close(NORMAL_CLOSURE, null);
            webSocket = null;
        }
        super.onCatalystInstanceDestroy();
    }

    private static WritableMap error(String message) {
        WritableMap map = Arguments.createMap();
        map.putString("errMsg", message);
        return map;
    }
}
