package com.altevan.bank;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.settings.PreferenceStore;

import com.altevan.FHLive;
import com.altevan.bank.busi.FHSwitch;
import com.altevan.bank.impl.CallState;
import com.altevan.bank.utils.StringUtil;
import com.altevan.bank.utils.SystemUtil;
import com.altevan.bank.utils.lanaguage.LanguageUtil;
import com.altevan.bean.AnsEvent;
import com.altevan.bean.FHLog;
import com.altevan.bean.UiEvent;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts a call. The call starts only after this instance's own "initLive" event comes back
 * carrying its startTime.
 */
public class FHLiveActivity extends Activity {

    /**
     * When true, backLiveActivity reopens this screen. It is set in onCreate, onRestart, on
     * fh_auto_back and on backMetting, and cleared by moveAppToFront and onDestroy.
     */
    public static boolean returnStartActivity = false;
    private String fhUId = "";
    private String callParams = "";
    private String startTime = "";
    private String extData = "";
    private int chatmode = FHBankParams.FH_CHAT_MODE_AUDIO;
    private int fhUType = 0;
    boolean isswitch = false;
    /**
     * Set only by the six-argument newInstance. backLiveActivity starts from it, so that overload
     * must have run first.
     */
    private static Activity appActivity;
    private FHLiveActivity activity;
    private FrameLayout flVideo;
    /**
     * Set through setCallBack. It is used without null checks throughout, so setCallBack must come
     * before launching.
     */
    private static FHBankCallBack fhBankCallBack;
    private boolean isOverlayBack = false;
    private LocationManager locationManager;
    /**
     * A non-null fix is handed to ansEvent so geocoding runs off the main thread.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (null != location) {
                EventBus.getDefault().post(new AnsEvent(location, "get_address_location"));
            } else {
                fhBankCallBack.onCallEvent(FHBankParams.FH_ON_ERROR, "访问定位权限失败，请在设置里开启定位权限！");
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the language stored under "lanaguage" before any resources are loaded.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, PreferenceStore.getInstance(newBase).getString("lanaguage", "")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        returnStartActivity = true;
        activity = this;
        // Resolved by name through MResource, which returns 0 if the layout is not found.
        setContentView(MResource.getIdByName(activity, "layout", "fh_activity_live"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().register(this);
        initView();
        initData();
        // If another instance's startTime is still pending, this one reports FH_NO_ONDESTROY and
        // finishes. Both branches add their startTime so that onDestroy's removePending stays
        // paired.
        if (CallState.isPendingEmpty()) {
            startTime = new Date().getTime() + "";
            CallState.addPending(startTime);
            // Posting instead of calling defers initBank and the call until after onCreate.
            // mainEvent acts only when the message equals this instance's startTime.
            EventBus.getDefault().post(new UiEvent(startTime + "", true, "initLive"));
        } else {
            startTime = new Date().getTime() + "";
            CallState.addPending(startTime);
            fhBankCallBack.onCallEvent(FHBankParams.FH_NO_ONDESTROY, "客户端无响应，请稍后再试！");
            moveAppToFront();
            finish();
        }
    }

    /**
     * ASYNC runs off the main thread, so the sleep and the Geocoder lookup do not block the UI.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void ansEvent(AnsEvent ansEvent) {
        if (null != ansEvent && (ansEvent.getType().equals("sleep") ||
                ansEvent.getType().equals("get_address_location"))) {
            if (ansEvent.getType().equals("sleep")) {
                // Posted from onResume after returning from request 101. Waits 200 ms, then runs
                // the float check on the main thread.
                SystemClock.sleep(200);
                EventBus.getDefault().post(new UiEvent("", true, "float_activity_back"));
            }
            if (ansEvent.getType().equals("get_address_location")) {
                Location location = (Location) ansEvent.getObj();
                String address = "";
                try {
                    Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                    // Without a geocoder backend, updates stop and the error is reported.
                    if (!Geocoder.isPresent()) {
                        locationManager.removeUpdates(locationListener);
                        fhBankCallBack.onCallEvent(FHBankParams.FH_ON_ERROR, "访问定位权限失败，请在设置里开启定位权限！");
                        return;
                    }

                    List<Address> addresses = geocoder.getFromLocation(
                            location.getLatitude(),
                            location.getLongitude(),
                            1
                    );

                    // An empty list makes get(0) throw. The catch below swallows it, and the empty
                    // address then reports the error.
                    if (null == addresses) {
                        return;
                    }

                    Address addressSearch = addresses.get(0);
                    if (null == addressSearch) {
                        return;
                    }

                    if (null != addressSearch.getThoroughfare()) {
                        // Format is admin area + locality + sub-locality, then a newline and the
                        // street or feature name. A null part is concatenated as the text "null".
                        address = addressSearch.getAdminArea() + addressSearch.getLocality() + addressSearch.getSubLocality() + "\n" + addressSearch.getThoroughfare();
                    } else if (null != addressSearch.getFeatureName()) {
                        address = addressSearch.getAdminArea() + addressSearch.getLocality() + addressSearch.getSubLocality() + "\n" + addressSearch.getFeatureName();
                    } else {
                        address = addressSearch.getAdminArea() + addressSearch.getLocality() + addressSearch.getSubLocality();
                    }
                    FHLive.getInstance().setAddress(address);
                    // Updates stop after a successful geocode. On other failures the listener stays
                    // registered until onDestroy and may fire again.
                    locationManager.removeUpdates(locationListener);
                } catch (Exception e) {
                }
                // An empty address, including after any caught exception, reports the error.
                // Otherwise the call proceeds with initCall.
                if (StringUtil.isEmpty(address)) {
                    fhBankCallBack.onCallEvent(FHBankParams.FH_ON_ERROR, "访问定位权限失败，请在设置里开启定位权限！");
                } else {
                    EventBus.getDefault().post(new UiEvent("", true, "initCall"));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(final UiEvent uiEvent) {

        if (null != uiEvent && (uiEvent.getType().equals("initLive") ||
                uiEvent.getType().equals("finishVideo") ||
                uiEvent.getType().equals("float_activity_back") ||
                uiEvent.getType().equals("fhMinLive") ||
                uiEvent.getType().equals("fh_auto_back") ||
                uiEvent.getType().equals("onQuit") ||
                uiEvent.getType().equals("upt_teller_id") ||
                uiEvent.getType().equals("getWaterStain") ||
                uiEvent.getType().equals("backMetting"))) {
            if (uiEvent.getType().equals("backMetting")) {
                // isOverlayBack means the resume came from the overlay request, so
                // returnStartActivity is left as it is.
                if (!isOverlayBack) {
                    returnStartActivity = true;
                }
            }
            if (uiEvent.getType().equals("getWaterStain")) {
                // "1" runs a location lookup before initCall. Any other value goes straight to
                // initCall.
                if (uiEvent.getMsg().equals("1")) {
                    getLoaction();
                } else {
                    EventBus.getDefault().post(new UiEvent("", true, "initCall"));
                }
            }
            if (uiEvent.getType().equals("upt_teller_id")) {
                fhBankCallBack.onVideoEvent(FHBankParams.FH_UPT_TELLER_ID, uiEvent.getMsg());
            }
            if (uiEvent.getType().equals("onQuit")) {
                fhBankCallBack.onCallEvent(FHBankParams.FH_CALL_TYPE_ON_QUIT, "");
                moveAppToFront();
                finish();
            }
            if (uiEvent.getType().equals("fh_auto_back")) {
                returnStartActivity = true;
                backLiveActivity(appActivity);
            }
            if (uiEvent.getType().equals("fhMinLive")) {
                addFloat();
            }
            if (uiEvent.getType().equals("float_activity_back")) {
                if (FHBank.getInstance().checkFloat(activity)) {
                    moveAppToFront();
                    FHBank.getInstance().addFloatView(activity, new VideoOnClickLisenter() {
                        @Override
                        public void onClick() {
                            fhBankCallBack.onVideoEvent(FHBankParams.FH_ONCLICK_FLOAT, "");
                        }
                    });
                    // Unlike addFloat, a missing permission here only shows a toast and makes no
                    // applyFloat request.
                    moveTaskToBack(true);
                } else {
                    Toast.makeText(activity, "没权限", Toast.LENGTH_SHORT).show();
                }
            }
            if (uiEvent.getType().equals("finishVideo")) {
                close();
            }
            if (uiEvent.getType().equals("initLive")) {
                // Ignores initLive events from other instances or from before startTime was set.
                if (StringUtil.isEmpty(startTime) || !uiEvent.getMsg().equals(startTime)) {
                } else {
                    // Runs before FHSwitch.call, so the notification, switch and bank parts
                    // already hold the callback.
                    initBank();
                    FHSwitch.getInstance().call(MResource.getIdByName(activity, "id", "fh_fl_video"), chatmode, callParams, extData);
                }
            }
        }
    }

    private void getLoaction() {
        try {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        } catch (SecurityException se) {
            fhBankCallBack.onCallEvent(FHBankParams.FH_ON_ERROR, "访问定位权限失败，请在设置里开启定位权限！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 marks a return from the overlay request. onResume then retries the float check,
        // and onRestart leaves the return flag alone.
        if (requestCode == 101) {
            isOverlayBack = true;
        }
    }

    private void initBank() {
        FHBankNotification.getInstance().init(fhBankCallBack);
        FHSwitch.getInstance().init(activity, fhBankCallBack);
        FHSwitch.getInstance().setPath("video.wav");
        FHBank.getInstance().init(activity, fhBankCallBack);
    }

    private void addFloat() {
        if (FHBank.getInstance().checkFloat(activity)) {
            moveAppToFront();
            FHBank.getInstance().addFloatView(activity, new VideoOnClickLisenter() {
                @Override
                public void onClick() {
                    fhBankCallBack.onVideoEvent(FHBankParams.FH_ONCLICK_FLOAT, "");
                }
            });
            moveTaskToBack(true);
        } else {
            // If this request returns with code 101, onResume retries through "sleep" and
            // float_activity_back.
            FHBank.getInstance().applyFloat(activity);
        }
    }

    private void close() {
        fhBankCallBack.onVideoEvent(FHBankParams.FH_VIDEO_END, "end");
        moveAppToFront();
        finish();
    }

    // Brings the host app's task (skipping the current one) back to the front.
    private void moveAppToFront() {
        // Cleared first, so backLiveActivity does not reopen this screen while the app's task is
        // brought forward.
        returnStartActivity = false;
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 30 tasks. Index 0, the current task, is dropped, then the first remaining
        // task of this package is moved to front.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(30);
        runningTasks.remove(0);
        for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
            if (taskInfo.topActivity.getPackageName().equals(getPackageName())) {
                int sdkInt = Build.VERSION.SDK_INT;
                activityManager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
    }

    private void initData() {
        // "" + null gives "null", so a missing extra becomes the text "null" and is not empty for
        // StringUtil.
        fhUId = "" + getIntent().getStringExtra("fhuid");
        fhUType = getIntent().getIntExtra("fhutype", 0);
        callParams = "" + getIntent().getStringExtra("callParams");
        extData = "" + getIntent().getStringExtra("extData");
        // Defaults to 3 (video), although the field starts at audio.
        chatmode = getIntent().getIntExtra("chatmode", 3);
        try {
            // Non-JSON input, including "null", is kept unchanged. getString throws when
            // "linktype" is absent, so "0" is filled in only for a present but empty value.
            JSONObject object = new JSONObject(callParams);
            if (StringUtil.isEmpty(object.getString("linktype"))) {
                object.put("linktype", "0");
            }
            callParams = object.toString();
        } catch (JSONException je) {
        }
    }

    private void initView() {
        flVideo = (FrameLayout) findViewById(MResource.getIdByName(activity, "id", "fh_fl_video"));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        FHBankNotification.getInstance().cancel();
        EventBus.getDefault().unregister(this);
        if (null != locationManager) {
            locationManager.removeUpdates(locationListener);
        }
        // Pairs with addPending in onCreate, so the next launch passes isPendingEmpty.
        CallState.removePending(startTime);
        SystemUtil.setIsmetting(false);
        returnStartActivity = false;
    }

    @Override
    public void onBackPressed() {
        moveAppToFront();
        moveTaskToBack(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot: the flag is cleared before posting "sleep".
        if (isOverlayBack) {
            isOverlayBack = false;
            EventBus.getDefault().post(new AnsEvent("", "sleep"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A normal restart re-allows backLiveActivity. A return from the overlay request leaves
        // the flag unchanged.
        if (!isOverlayBack) {
            returnStartActivity = true;
        }
    }

    @Override
    protected void onUserLeaveHint() {
        FHLog.addLog("[用户操作] 后台");
        super.onUserLeaveHint();
    }

    /**
     * Intent with no extras, used by backLiveActivity to reopen this screen.
     */
    public static Intent newInstance(Activity activity) {
        return new Intent(activity, FHLiveActivity.class);
    }

    /**
     * Also stores the caller in appActivity for later backLiveActivity calls.
     */
    public static Intent newInstance(Activity activity, String fhUId, int fhUType, int chatMode, String callParams, String extData) {
        appActivity = activity;
        Intent intent = new Intent(activity, FHLiveActivity.class);
        intent.putExtra("fhuid", fhUId);
        intent.putExtra("fhutype", fhUType);
        intent.putExtra("chatmode", chatMode);
        intent.putExtra("callParams", callParams);
        intent.putExtra("extData", extData);
        return intent;
    }

    public static void backLiveActivity(Activity activity) {
        // Acts only while the flag is set. Starts from the stored appActivity, with the passed
        // activity as the intent's context.
        if (returnStartActivity) {
            appActivity.startActivity(newInstance(activity));
        }
    }

    public static void setCallBack(FHBankCallBack callBack) {
        fhBankCallBack = callBack;
    }

}
