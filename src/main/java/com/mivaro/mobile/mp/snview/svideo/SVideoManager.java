package com.mivaro.mobile.mp.snview.svideo;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.pplive.sdk.PPTVSdkMgr;
import com.mivaro.mobile.mp.snmodule.system.SystemInterface;
import com.mivaro.mobile.mp.snview.base.SBaseViewGroupManager;
import com.mivaro.mobile.mp.util.SMPLog;
import com.mivaro.oneplayer.commonutils.DefaultConstants;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * View manager for the JS component SMPVideo. One instance serves every video view, so hasSetIp
 * and mPlayerConfigsMap are shared: the last value set by any view applies to every later update
 * transaction.
 */
public class SVideoManager extends SBaseViewGroupManager<SVideoController> {

    private static final String REACT_CLASS = "SMPVideo";

    private SystemInterface systemInterface;

    /**
     * Set once any view receives a non-empty playBackupIP and never cleared here. From then on
     * every transaction sets DefaultConstants.DEF_ENVIRONMENT.
     */
    private boolean hasSetIp;

    private Map<String,String> mPlayerConfigsMap;

    /**
     * Copies only string-valued entries and logs and drops the rest, so {a:"1", b:2} becomes
     * {a=1}. A null map gives an empty map.
     */
    private Map<String, String> toStringHashMap(ReadableMap readableMap) {
        Map<String, String> map = new HashMap<String, String>();
        if (readableMap != null) {
            ReadableMapKeySetIterator iterator = readableMap.keySetIterator();

            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                if (readableMap.getType(key) == ReadableType.String) {
                    map.put(key, readableMap.getString(key));
                } else {
                    SMPLog.e("StatisticsModule", "key" + key + "is not String type");
                }
            }
        }
        return map;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each key must equal the name passed to receiveEvent below. registrationName is the same
        // string, so JS listens on a prop with exactly that name.
        Map<String, Object> eventTypeConstants = super.getExportedCustomDirectEventTypeConstants();
        eventTypeConstants.put("onbindplay", MapBuilder.of("registrationName", "onbindplay"));
        eventTypeConstants.put("onbindpause", MapBuilder.of("registrationName", "onbindpause"));
        eventTypeConstants.put("onbindended", MapBuilder.of("registrationName", "onbindended"));

        eventTypeConstants.put("onbindtimeupdate", MapBuilder.of("registrationName", "onbindtimeupdate"));
        eventTypeConstants.put("onbindfullscreenchange", MapBuilder.of("registrationName", "onbindfullscreenchange"));

        eventTypeConstants.put("onbindclickrate", MapBuilder.of("registrationName", "onbindclickrate"));
        eventTypeConstants.put("onbindwaiting", MapBuilder.of("registrationName", "onbindwaiting"));
        eventTypeConstants.put("onbinderror", MapBuilder.of("registrationName", "onbinderror"));

        eventTypeConstants.put("onbindadinfo", MapBuilder.of("registrationName", "onbindadinfo"));
        eventTypeConstants.put("onbindcantplay", MapBuilder.of("registrationName", "onbindcantplay"));
        eventTypeConstants.put("onbindreport", MapBuilder.of("registrationName", "onbindreport"));
        eventTypeConstants.put("onbindclickskipad", MapBuilder.of("registrationName", "onbindclickskipad"));

        return eventTypeConstants;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
    }

    @ReactProp(name = "autoplay")
    public void setAutoplay(SVideoController VideoController, boolean autoplay) {
        // Also cached in the tag so onAfterUpdateTransaction can decide whether to start playback.
        VideoController.setAutoplay(autoplay);
        ((SVideoProps) VideoController.getTag()).setAutoPlay(autoplay);
    }

    @ReactProp(name = "danmuBtn")
    public void setDanmuBtn(SVideoController VideoController, boolean danmuBtn) {
        VideoController.setShowDanmuBtn(danmuBtn);
    }

    @ReactProp(name = "danmuList")
    public void setDanmuList(SVideoController VideoController, ReadableArray danmuList) {
        VideoController.setDanmuList(danmuList.toArrayList());
    }

    @ReactProp(name = "deepEyeAppID")
    public void setDeepEyeAppID(SVideoController VideoController, String deepEyeAppID) {
        VideoController.setDeepEyeAppID(deepEyeAppID);
    }

    @ReactProp(name = "deepEyeContentID")
    public void setDeepEyeContentID(SVideoController VideoController, String deepEyeContentID) {
        VideoController.setDeepEyeContentID(deepEyeContentID);
    }

    @ReactProp(name = "direction")
    public void setDirection(SVideoController VideoController, int direction) {
        VideoController.setDirection(direction);
    }

    @ReactProp(name = "duration")
    public void setDuration(SVideoController VideoController, int duration) {
        VideoController.setDurationTime(duration);
    }

    @ReactProp(name = "enableDanmu")
    public void setEnableDanmu(SVideoController VideoController, boolean enableDanmu) {
        VideoController.setEnableDanmu(enableDanmu);
    }

    @ReactProp(name = "enableProgressGesture")
    public void setEnableProgressGesture(SVideoController VideoController, boolean enableProgressGesture) {
        VideoController.setEnableProgressGesture(enableProgressGesture);
    }

    @ReactProp(name = "ext")
    public void setExt(SVideoController VideoController, ReadableMap ext) {
        // A null prop returns early, so the controller keeps its previous ext map.
        if (ext == null) {
            SMPLog.e("StatisticsModule", "extReadableMap is null");
            return;
        }
        VideoController.setPlayerExtMap(toStringHashMap(ext));
    }

    @ReactProp(name = "ft")
    public void setFt(SVideoController VideoController, int ft) {
        VideoController.setCurrentFt(ft);
    }

    @ReactProp(name = "initialTime")
    public void setInitialTime(SVideoController VideoController, int initialTime) {
        VideoController.setInitialTime(initialTime);
    }

    @ReactProp(name = "isDeepEye")
    public void setIsDeepEye(SVideoController VideoController, boolean isDeepEye) {
        VideoController.setIsDeepEye(isDeepEye);
    }

    @ReactProp(name = "isNeedPlayAd")
    public void setIsNeedPlayAd(SVideoController VideoController, int isNeedPlayAd) {
        VideoController.setIsNeedPlayAd(isNeedPlayAd);
    }

    @ReactProp(name = "isPauseWithAD")
    public void setIsPauseWithAD(SVideoController VideoController, boolean isPauseWithAD) {
        VideoController.setIsPauseWithAD(isPauseWithAD);
    }

    @ReactProp(name = "loop")
    public void setLoop(SVideoController VideoController, boolean loop) {
        VideoController.setLoop(loop);
    }


    @ReactProp(name = "mode")
    public void setMode(SVideoController VideoController, String mode) {
        VideoController.setPosterScaleType(mode);
    }

    @ReactProp(name = "muted")
    public void setMuted(SVideoController VideoController, boolean muted) {
        VideoController.setMuted(muted);
    }

    @ReactProp(name = "objectFit")
    public void setObjectFit(SVideoController VideoController, String objectFit) {
        VideoController.setObjectFit(objectFit);
    }

    @ReactProp(name = "pageGesture")
    public void setPageGesture(SVideoController VideoController, boolean pageGesture) {
        VideoController.setPageGesture(pageGesture);
    }

    @ReactProp(name = "playBackupIP")
    public void setPlayBackupIP(SVideoController VideoController, String playBackupIP) {
        // Only a non-empty value raises the flag. Clearing the prop later does not lower it.
        if (!TextUtils.isEmpty(playBackupIP)) {
            hasSetIp = true;
        }
        VideoController.setPlayBackupIP(playBackupIP);
    }

    @ReactProp(name = "playType")
    public void setPlayType(SVideoController VideoController, int playType) {
        // playType 1 or 2 gives mode 2; 0 and every other value, for example 3, give mode 4. The
        // raw playType is still passed to setType.
        int mode = 4;
        if (playType != 0) {
            if (1 == playType || 2 == playType) {
                mode = 2;
            }
        }
        VideoController.setMode(mode);
        VideoController.setType(playType);
    }

    @ReactProp(name = "playerConfigs")
    public void setPlayerConfigs(SVideoController VideoController, ReadableMap playerConfig) {
        // On null the previous map stays in mPlayerConfigsMap and is still used to build the SDK
        // extra string.
        if (playerConfig == null) {
            SMPLog.e("StatisticsModule", "playerConfigsReadableMap is null");
            return;
        }
        // Kept on the manager as well as on the view because onAfterUpdateTransaction builds the
        // SDK parameters from it.
        mPlayerConfigsMap = toStringHashMap(playerConfig);
        VideoController.setPlayerConfigsMap(mPlayerConfigsMap);
    }

    @ReactProp(name = "poster")
    public void setPoster(SVideoController VideoController, String poster) {
        // Cached in the tag so the poster is reapplied after each update transaction.
        VideoController.setPoster(poster);
        ((SVideoProps) VideoController.getTag()).setPoster(poster);
    }

    @ReactProp(name = "rateButton")
    public void setRateButton(SVideoController VideoController, boolean rateButton) {
        VideoController.setRateButtonShow(rateButton);
    }

    @ReactProp(name = "rates")
    public void setRates(SVideoController VideoController, ReadableArray rates) {
        VideoController.setRates(rates.toArrayList());
    }

    @ReactProp(name = "showCenterPlayBtn")
    public void setShowCenterPlayBtn(SVideoController VideoController, boolean centerPlayButton) {
        VideoController.setShowCenterPlayBtn(centerPlayButton);
    }

    @ReactProp(name = "showFullscreenBtn")
    public void setShowFullScreenBtn(SVideoController VideoController, boolean showFullScreenBtn) {
        VideoController.setShowFullscreenBtn(showFullScreenBtn);
    }
    @ReactProp(name = "showPlayBtn")
    public void setShowPlayBtn(SVideoController VideoController, boolean showPlayBtn) {
        VideoController.setShowPlaybtn(showPlayBtn);
    }

    @ReactProp(name = "showProgress")
    public void setShowProgress(SVideoController VideoController, boolean progress) {
        VideoController.setShowProgress(progress);
    }

    @ReactProp(name = "sourceDesc")
    public void setSourceDesc(SVideoController VideoController, String sourceDesc) {
        VideoController.setSourceDesc(sourceDesc);
    }

    @ReactProp(name = "src")
    public void setSrc(SVideoController VideoController, String src) {
        // Cached in the tag alongside the URL handed to the controller.
        VideoController.setUrl(src);
        ((SVideoProps) VideoController.getTag()).setSrc(src);
    }

    /**
     * Optional. When it is null, the device id falls back to ANDROID_ID or a random UUID.
     */
    public void setSystemInterface(SystemInterface systemInterface) {
        this.systemInterface = systemInterface;
    }

    @ReactProp(name = "token")
    public void setToken(SVideoController VideoController, String token) {
        VideoController.setToken(token);
    }

    @ReactProp(name = "username")
    public void setUserName(SVideoController VideoController, String username) {
        VideoController.setUserName(username);
    }

    @ReactProp(name = "vid")
    public void setVid(SVideoController VideoController, String vid) {
        VideoController.setVid(vid);
    }

    @ReactProp(name = "videoname")
    public void setVideoName(SVideoController VideoController, String videoname) {
        VideoController.setVideoName(videoname);
    }

    @ReactProp(name = "sid")
    public void setsid(SVideoController VideoController, String sid) {
        VideoController.setSid(sid);
    }

    /**
     * Handles the controls prop and forwards it to setControls.
     */
    @ReactProp(name = "controls")
    public void setDuration(SVideoController VideoController, boolean controls) {
        VideoController.setControls(controls);
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final SVideoController view) {
        // Routes each controller callback to a JS event on this view's id. Payloads are empty maps
        // unless noted.
        super.addEventEmitters(reactContext, view);

        view.setOnPlayStatusListener(new SVideoController.OnPlayStatusListener() {
            @Override
            public void onBindAdInfo(String linkUrl, int adPlayType) {
                // A null or empty link sends no event at all.
                if (TextUtils.isEmpty(linkUrl)){
                    return;
                }else{
                    WritableMap event = Arguments.createMap();
                    event.putString("linkUrl", linkUrl);
                    event.putInt("adType", adPlayType);

                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                            view.getId(),
                            "onbindadinfo",
                            event);
                }
            }

            @Override
            public void onBindCantPlay() {
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onbindcantplay",
                        event);
            }

            @Override
            public void onBindClickRate(int rate, String rateName, boolean isLogin) {
                WritableMap event = Arguments.createMap();
                // The rate is sent as a string, so 3 becomes "3". watch carries the login flag.
                event.putString("ft", rate + "");
                event.putString("ftname", rateName);
                event.putBoolean("watch", isLogin);

                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onbindclickrate",
                        event);
            }

            @Override
            public void onBindClickSkipAd() {
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onbindclickskipad",
                        event);
            }

            @Override
            public void onBindReport() {
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onbindreport",
                        event);
            }

            @Override
            public void onBinderror(final ErrorInfo errorInfo) {
                WritableMap event = Arguments.createMap();
                event.putString("error", errorInfo.getError());
                event.putString("errorMessage", errorInfo.getErrorMessage());
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onbinderror",
                        event);
            }

            @Override
            public void onBindfullScreenchange(final boolean isFullScreen, final String direction) {
                // The payload is nested under detail, for example {detail:{fullScreen:true,
                // direction:...}}.
                WritableMap mapDetail = Arguments.createMap();

                if (isFullScreen) {
                    mapDetail.putBoolean("fullScreen", true);
                } else {
                    mapDetail.putBoolean("fullScreen", false);
                }

                mapDetail.putString("direction", direction);

                WritableMap event = Arguments.createMap();
                event.putMap("detail", mapDetail);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onbindfullscreenchange",
                        event);
            }

            @Override
            public void onBindpause() {
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onbindpause",
                        event);
            }

            @Override
            public void onBindplay() {
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onbindplay",
                        event);
            }

            @Override
            public void onBindtimeupdate(final long currentPosition, final long duration) {
                WritableMap mapDetail = Arguments.createMap();

                // Longs are narrowed to int, so values beyond Integer.MAX_VALUE wrap.
                mapDetail.putInt("currentTime", (int) currentPosition);
                mapDetail.putInt("duration", (int) duration);

                WritableMap event = Arguments.createMap();
                event.putMap("detail", mapDetail);

                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onbindtimeupdate",
                        event);
            }

            @Override
            public void onBindwaiting() {
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onbindwaiting",
                        event);
            }

            // Seeking and stop produce no JS event.
            @Override
            public void onSeeking() {

            }

            @Override
            public void onStop() {
            }

            @Override
            public void onBindended() {
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onbindended",
                        event);
            }
        });
    }

    /**
     * 动态替换插入子View
     * @param SVideoController
     * @param child
     * @param index
     */
    @Override
    public void addView(SVideoController SVideoController, View child, int index) {
        // Children go to the controller's cover layer instead of the ViewGroup itself. getChildAt,
        // getChildCount and the remove methods read the same list, which keeps React's child
        // indices consistent.
        SVideoController.addCoverView(child,index);
    }

    /**
     * 动态替换插入子View列表
     * @param SVideoController
     * @param childList
     */
    @Override
    public void addViews(SVideoController SVideoController, List<View> childList) {
        SVideoController.addCoverViews(childList);
    }

    @Override
    protected SVideoController createViewInstance(ThemedReactContext reactContext) {
        // The props tag must be set here, because the prop setters and onAfterUpdateTransaction
        // cast getTag() to SVideoProps.
        SVideoController SVideoController = new SVideoController(reactContext);
        SVideoController.setTag(new SVideoProps());
        return SVideoController;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
    /**
     * 动态替换获取子View
     * @param SVideoController
     * @param index
     * @return
     */
    @Override
    public View getChildAt(SVideoController SVideoController, int index) {
       return  SVideoController.getCoverChildAt(index);
    }
    /**
     * 动态替换获取子View的个数
     * @param SVideoController
     * @return
     */
    @Override
    public int getChildCount(SVideoController SVideoController) {
        return SVideoController.getCoverChildCount();
    }

    /**
     * 动态替换删除所有子View
     * @param SVideoController
     */
    @Override
    public void removeAllViews(SVideoController SVideoController) {
        SVideoController.removeAllCoverViews();
    }

    /**
     * 动态替换删除指定的子View
     * @param SVideoController
     * @param view
     */
    @Override
    public void removeView(SVideoController SVideoController, View view) {
        SVideoController.removeCoverView(view);
    }
    /**
     * 动态替换删除指定index的子View
     * @param SVideoController
     * @param index
     */
    @Override
    public void removeViewAt(SVideoController SVideoController, int index) {
        SVideoController.removeCoverViewAt(index);
    }

    @Override
    protected void onAfterUpdateTransaction(SVideoController view){
        // Runs after each batch of prop updates for this view. Everything below, including SDK
        // init and initView, repeats on every prop change, not just once.
        super.onAfterUpdateTransaction(view);
        // Depends on the shared flag, so a backup IP set on any view affects all views.
        if (hasSetIp) {
            DefaultConstants.DEF_ENVIRONMENT = "sit";
        }
        // Device id sources in order: the host's SystemInterface, then ANDROID_ID on API 29 and
        // above, otherwise a new random UUID on each call. The fallback id is therefore not stable
        // across transactions.
        String deviced ="";
        if (systemInterface != null && view.getCurrentActivity() != null) {
            deviced = systemInterface.deviceId(view.getCurrentActivity());
        }else if (Build.VERSION.SDK_INT > 28 && view.getCurrentActivity() != null){
            deviced = Settings.Secure.getString(view.getCurrentActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        }else {
            deviced = UUID.randomUUID().toString();
        }
        // Default SDK extra string: tunnel=3018&terminalCategory=19.
        String extra = String.format("%s=%s&%s=%s", "tunnel", "3018", "terminalCategory", "19");
        // Only an appid key switches to config-driven values. Missing tunnel or currentscene keys
        // are formatted as the text null.
        if (mPlayerConfigsMap != null && mPlayerConfigsMap.containsKey("appid")) {
            String appkey = mPlayerConfigsMap.get("appid");
            String currentScene = mPlayerConfigsMap.get("currentscene");
            extra = String.format("%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s", "tunnel", mPlayerConfigsMap.get("tunnel"), "terminalCategory", "19", "appid", appkey, "scenes", currentScene, "imei", deviced, "sports", mPlayerConfigsMap.get("statisticsPlatForm"));
        }

        if (view.getContext() != null) {
            // A null external cache dir throws inside the try and is only logged. initView below
            // still runs.
            try {
                File logFile = new File(view.getContext().getExternalCacheDir().getAbsolutePath() + "/logs");
                if (!logFile.exists()) {
                    logFile.mkdirs();
                }
                // The SDK gets <external cache>/logs as its log directory, created first if
                // absent.
                PPTVSdkMgr.getInstance().init(view.getContext(), null, extra, null, logFile.getPath());
            }catch (Exception e){
                SMPLog.e(e.toString());
            }
            view.initView(view.getContext());
        }

        // The tag was set in createViewInstance.
        SVideoProps props = (SVideoProps)view.getTag();
        props.getSrc();

        String poster = props.getPoster();
        // An empty poster is not applied, so the controller keeps the poster it already has.
        if (!TextUtils.isEmpty(poster)) {
            view.setPoster(poster);
        }

        view.updateStatus();

        // The isPlaying check stops repeated transactions from restarting a video that is already
        // playing.
        if (props.isAutoPlay() && !view.isPlaying()) {
            view.performPlay();
        }
    }

}
