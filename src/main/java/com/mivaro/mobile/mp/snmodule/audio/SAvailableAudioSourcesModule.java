/*
 * Reports to JavaScript a fixed list of audio source names through the success callback.
 */
package com.mivaro.mobile.mp.snmodule.audio;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.SModuleConstants;

import java.util.ArrayList;
import java.util.List;

public class SAvailableAudioSourcesModule extends SBaseModule {

    @Override
    public String getName() {
        return SModuleConstants.MODULE_NAME_SAVAILABLEAUDIOSOURCESMODULE;
    }

    public SAvailableAudioSourcesModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getAvailableAudioSources(@Nullable Callback success, @Nullable Callback fail) {
        // When success is null the method returns without invoking any callback.
        if (success != null) {
            List<String> audioSourceList = new ArrayList<String>();
            audioSourceList.add("auto");
            audioSourceList.add("mic");
            audioSourceList.add("camcorder");

            WritableMap writableMap = Arguments.createMap();
            // The success payload is a map like {audioSources: ["auto", "mic", "camcorder"]}, in
            // that order.
            writableMap.putArray("audioSources", Arguments.fromList(audioSourceList));
            success.invoke(writableMap);
        }
    }
}
