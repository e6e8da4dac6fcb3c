package com.mivaro.mobile.mp.snmodule.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.mobile.mp.snmodule.SBaseModule;

/**
 * Reads and writes the system clipboard's primary clip as plain text for JS.
 */
public class ClipBoardModule extends SBaseModule {

    ReactApplicationContext reactContext;

    public ClipBoardModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "SClipBoardModule";
    }

    @ReactMethod
    public void getClipboardData(Callback successCallback, Callback failCallback) {
        ClipboardManager clipboard = (ClipboardManager) this.reactContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty clipboard is reported through failCallback instead of returning an empty
        // string.
        if (!clipboard.hasPrimaryClip()) {
            failCallback.invoke("failed no data");
            return;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        // Only the first item is read, and its text is returned under the key "data".
        ClipData.Item item = clipData.getItemAt(0);
        CharSequence text = item.getText();
        if (text == null) {
            failCallback.invoke("failed no data");
            return;
        }
        String str = text.toString();
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("data", str);
        successCallback.invoke(writableMap);
    }

    @ReactMethod
    public void setClipboardData(ReadableMap readableMap, Callback successCallback, Callback failCallback) {
        if (readableMap.hasKey("data")) {
            ClipboardManager clipboard = (ClipboardManager) this.reactContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is stored as a plain-text clip with a null label.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, readableMap.getString("data")));
            successCallback.invoke("success set ClipData");
        } else {
            failCallback.invoke("failed no data");
        }
    }
}
