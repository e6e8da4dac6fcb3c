package com.mivaro.mobile.mp.snview.saudio;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.pplive.sdk.PPTVSdkMgr;
import com.pplive.sdk.PlayType;
import com.pplive.sdk.SDKType;
import com.mivaro.mobile.mp.snview.base.SBaseViewGroupManager;
import com.mivaro.mobile.mp.snview.svideo.DeviceUniqueUtil;
import com.mivaro.mobile.mp.util.SMPLog;

import text.CommonUtils2;

import java.io.File;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Manager for "SMPAudio". Each view carries an SAudioProps tag holding src and poster. The
 * playback mode is chosen only after all props of an update batch are applied.
 */
public class SAudioManager extends SBaseViewGroupManager<SAudio> {

    private static final String REACT_CLASS = "SMPAudio";

    @ReactProp(name = "name")
    public void setName(SAudio view, String name) {
        view.setName(name);
    }
    @ReactProp(name = "author")
    public void setAuthor(SAudio view, String author) {
        view.setAuthor(author);
    }

    @ReactProp(name = "src")
    public void setSrc(SAudio view, String src) {
        view.setUrl(src);
        // The tag is set in createViewInstance, so this cast holds for every view this manager
        // creates.
        SAudioProps props = (SAudioProps) view.getTag();
        props.setSrc(src);
    }

    @ReactProp(name = "loop")
    public void setLoop(SAudio view, boolean loop) {
        view.setLoop(loop);
    }

    @ReactProp(name = "controls")
    public void setDuration(SAudio view, boolean controls) {
        view.setControls(controls);
    }

    @ReactProp(name = "poster")
    public void setPoster(SAudio view, String poster) {
        view.setPoster(poster);
        SAudioProps props = (SAudioProps) view.getTag();
        props.setPoster(poster);
    }



    @Override
    protected SAudio createViewInstance(ThemedReactContext reactContext) {
        // Ten "%s=%s" pairs joined by '&' must be matched by exactly twenty arguments. For
        // example, the output starts "sdktype=...&versiontype=5&imei=...".
        String url = String.format("%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s", "sdktype", CommonUtils2.appendIntString2(new StringBuilder(), SDKType.DLNA_DMC.getValue(), ""), "versiontype", "5", "imei", DeviceUniqueUtil.getUniqueSerialNumber(), "appver", "5.1", "appid", "YOUR_APP_ID",
                "tunnel", "sdk_test", "SA_AppKey", "YOUR_SA_APP_KEY", "SA_EnableDebug", "0", "SA_SIT_PRD", "1", "version", "6");
        // The SDK init runs on every view creation. Any exception, such as getExternalCacheDir
        // returning null when external storage is unavailable, is only logged and the view is
        // still created.
        try {
            File file = new File(reactContext.getExternalCacheDir()
                    .getAbsolutePath() + "/logs");
            // The mkdirs result is not checked. The path is passed to init either way.
            if (!file.exists()) {
                file.mkdirs();
            }
            PPTVSdkMgr.getInstance().init(reactContext, null, url , null, file.getPath());
        } catch (Exception e) {
            SMPLog.e(e.toString());
        }

        SAudio audio = new SAudio(reactContext);
        // The tag must exist before any prop setter runs, because setSrc and setPoster cast it.
        audio.setTag(new SAudioProps());
        return audio;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each name is registered with a registration name equal to the event name.
        Map<String, Object> map = super.getExportedCustomDirectEventTypeConstants();
        map.put("onbindplay", MapBuilder.of("registrationName", "onbindplay"));
        map.put("onbindpause", MapBuilder.of("registrationName", "onbindpause"));
        map.put("onbindended", MapBuilder.of("registrationName", "onbindended"));
        map.put("onbindtimeupdate", MapBuilder.of("registrationName", "onbindtimeupdate"));
        map.put("onbindfullscreenchange", MapBuilder.of("registrationName", "onbindfullscreenchange"));
        map.put("onbindwaiting", MapBuilder.of("registrationName", "onbindwaiting"));
        map.put("onbinderror", MapBuilder.of("registrationName", "onbinderror"));
        return map;
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final SAudio view) {
        super.addEventEmitters(reactContext, view);
        view.setOnPlayStatusListener(new SAudio.OnPlayStatusListener() {
            @Override
            public void onBindended() {
                WritableMap map = Arguments.createMap();
                // Events go to JS keyed by the view's React id. This one has an empty payload.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onbindended", map);
            }

            @Override
            public void onBinderror(int errMsg) {
                // The int code reaches JS as detail.errMsg.
                WritableMap detail = Arguments.createMap();
                detail.putInt("errMsg", errMsg);

                WritableMap map = Arguments.createMap();
                map.putMap("detail", detail);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onbinderror", map);
            }

            @Override
            public void onBindpause() {
                WritableMap map = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onbindpause", map);
            }

            @Override
            public void onBindplay() {
                WritableMap map = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onbindplay", map);
            }

            @Override
            public void onBindtimeupdate(long td, long tt) {
                WritableMap map = Arguments.createMap();
                // Both longs are narrowed to int, so values outside the int range wrap. The
                // payload is {detail: {currentTime, duration}}.
                map.putInt("currentTime", (int) td);
                map.putInt("duration", (int) tt);

                WritableMap detail = Arguments.createMap();
                detail.putMap("detail", map);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onbindtimeupdate", detail);
            }

            @Override
            public void onBindwaiting() {
                WritableMap map = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onbindwaiting", map);
            }

            // These four callbacks emit no JS event.
            @Override
            public void onStop() {

            }

            @Override
            public void onCanplay() {

            }

            @Override
            public void onSeeking() {

            }

            @Override
            public void onSeeked() {

            }
        });
    }

    @Override
    protected void onAfterUpdateTransaction(SAudio view) {
        super.onAfterUpdateTransaction(view);
        SAudioProps props = (SAudioProps) view.getTag();
        String src = props.getSrc();
        // The mode is reset on every update, so a null or empty src always ends in mode 4.
        view.setMode(4); // 默认 url 模式

        if (!TextUtils.isEmpty(src)) {
            if (src.startsWith("https") || src.startsWith("http")) {
                view.setMode(4); // url form
            } else {
                view.setMode(2); // vid form
                view.setType(PlayType.LIVE.getValue());
                view.setVid(src);
            }
        }
        // The default poster goes only to the view, not to the props tag, so it is reapplied on
        // each update while the prop stays empty.
        if (TextUtils.isEmpty(props.getPoster())) {
            view.setPoster("https://y.gtimg.cn/music/photo_new/T002R300x300M000003rsKF44GyaSk.jpg?max_age=2592000");
        }
        // Runs last, after mode, vid and poster are settled.
        view.updateStatus();
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

}
