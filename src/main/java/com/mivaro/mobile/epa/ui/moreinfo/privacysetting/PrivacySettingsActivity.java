package com.mivaro.mobile.epa.ui.moreinfo.privacysetting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.epa.sminip.proxy.SNFMPProxy;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.messagecenter.bean.SwitchSettings;
import com.mivaro.mobile.epa.messagecenter.l.PushSwitchManager;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.privacysetting.PrivacySwitchRequest.SwitchQueryCallback;
import com.mivaro.mobile.epa.ui.moreinfo.privacysetting.PrivacySwitchRequest.SwitchUpdateCallback;
import com.mivaro.mobile.epa.utils.NoLeakHandler;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 权限管理
 */
public class PrivacySettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page name used by the analytics pause and resume calls. It is set in onCreate.
     */
    private String statisticsPageName = "";

    //权限声明
    private String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    //权限状态文案：打开/关闭
    private String statusOnText;
    private String statusOffText;

    /**
     * These texts are filled in onResume from requiredPermissions. Tapping any of them opens the
     * system app details screen.
     */
    private TextView locationStatusView; //地理位置权限状态
    private TextView cameraStatusView; //相机权限状态
    private TextView audioStatusView; //麦克风权限状态
    private TextView contactsStatusView; //联系人权限状态
    private TextView galleryStatusView; //存储权限状态
    /**
     * Both switch images are drawn from stored per-user flags, never straight from a server reply;
     * see refreshSwitchStates.
     */
    private ImageView advertStatusView; //广告开关
    private PushSwitchManager pushManager;
    PrivacySwitchRequest switchRequest;
    ImageView personAdvertStatusView;
    //推送注册标志
    private static final String PUSH_SWITCH_SP_KEY = "registerpersonpushflag";
    //个性化推荐开关标志
    static final String AD_KEY = "recommendContent";
    //个性化推荐开关标志新
    static final String ADVERT_KEY = "personadvertflag";
    /**
     * All four codes lead to the same refreshSwitchStates call. Each callback writes its flag
     * first and then posts, so the redraw reads the value just written.
     */
    Handler handler;
    private static final int WHAT_PUSH_SWITCH = 1;
    private static final int WHAT_PUSH_SWITCH_PERSON = 2;
    private static final int WHAT_QUERY_SWITCH = 3;
    private static final int WHAT_PUSH_SWITCH_NEW = 4;

    /**
     * Result of the push switch query started in onResume. A failed query leaves the stored flag
     * and the image as they were.
     */
    private PushSwitchManager.QuerySwitchCallback pushListener = new PushSwitchManager.QuerySwitchCallback() {
        @Override
        public void queryFail(String s, String s1) {}

        @Override
        public void onSwitchesLoaded(SwitchSettings switchSettings) {
            // Flags are stored per user under md5(userNo) plus a suffix, e.g. the md5 hex followed
            // by "registerpersonpushflag". With no user number nothing is stored, but the refresh
            // is still posted.
            String mobile = LogonUserInfoUtil.getUserLogonInfo().getUserNo();
            if(!TextUtils.isEmpty(mobile)) {
                mobile = com.mivaro.mobile.epa.utils.CommonUtils2.md5(mobile);
                if(switchSettings.isSwitchOn("personalizedSwitch"))
                    PreferenceUtil.putBoolean(PrivacySettingsActivity.this,mobile + PUSH_SWITCH_SP_KEY,true);
                else
                    PreferenceUtil.putBoolean(PrivacySettingsActivity.this,mobile + PUSH_SWITCH_SP_KEY,false);
            }

            handler.sendEmptyMessage(WHAT_PUSH_SWITCH);

        }
    };
    /**
     * Reply to the push switch change started from the advert row.
     */
    private PushSwitchManager.SetSwitchCallback personalizedSwitchListener = new PushSwitchManager.SetSwitchCallback() {
        @Override
        public void onSwitchError(String s, String s1) {
            // The progress dialog opened by the tap is closed on both outcomes.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.register_advert_error));
            // The stored flag is not changed on error, so the refresh puts the image back to its
            // state before the tap.
            handler.sendEmptyMessage(WHAT_PUSH_SWITCH_PERSON);
        }

        @Override
        public void onSwitchUpdated(String string, boolean bool) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            String mobile = LogonUserInfoUtil.getUserLogonInfo().getUserNo();
            if(!TextUtils.isEmpty(mobile)) {
                mobile = com.mivaro.mobile.epa.utils.CommonUtils2.md5(mobile);
                if(bool)
                    PreferenceUtil.putBoolean(PrivacySettingsActivity.this,mobile + PUSH_SWITCH_SP_KEY,false);
                else
                    PreferenceUtil.putBoolean(PrivacySettingsActivity.this,mobile + PUSH_SWITCH_SP_KEY,true);
            }
            handler.sendEmptyMessage(WHAT_PUSH_SWITCH_PERSON);
        }
    };


    /**
     * Result of the personalized recommendation query started in onResume. The server value
     * overwrites the stored flag. Errors are ignored and the last stored value stays on screen.
     */
    private SwitchQueryCallback queryListener = new SwitchQueryCallback() {

        @Override
        public void onSwitchLoaded(boolean switchValue) {
            //保存当前个性化信息开关状态
            String mobile = LogonUserInfoUtil.getUserLogonInfo().getUserNo();
            if(!TextUtils.isEmpty(mobile)) {
                mobile = com.mivaro.mobile.epa.utils.CommonUtils2.md5(mobile);
                if(switchValue)
                    PreferenceUtil.putBoolean(PrivacySettingsActivity.this,mobile + ADVERT_KEY,true);
                else
                    PreferenceUtil.putBoolean(PrivacySettingsActivity.this,mobile + ADVERT_KEY,false);
            }
            handler.sendEmptyMessage(WHAT_QUERY_SWITCH);
        }

        @Override
        public void onSwitchError(String s, String s1) {
        }
    };

     /**
      * Package-visible because AdvertSwitchConfirmListener passes it to updateSwitch.
      */
     SwitchUpdateCallback advertSwitchListener = new SwitchUpdateCallback() {

        @Override
        public void onSwitchUpdated(String key, boolean newValue) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            String mobile = LogonUserInfoUtil.getUserLogonInfo().getUserNo();
            if(!TextUtils.isEmpty(mobile)) {
                mobile = com.mivaro.mobile.epa.utils.CommonUtils2.md5(mobile);
                if(!newValue)
                    PreferenceUtil.putBoolean(PrivacySettingsActivity.this,mobile + ADVERT_KEY,false);
                else
                    PreferenceUtil.putBoolean(PrivacySettingsActivity.this,mobile + ADVERT_KEY,true);
            }
            handler.sendEmptyMessage(WHAT_PUSH_SWITCH_NEW);
        }

        @Override
        public void onSwitchError(String s, String s1) {
            ProgressViewDialog.getInstance().dismissProgressDialog();

            ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.register_advert_error));

            // The flag is untouched after an error, so this refresh undoes the image change made
            // on tap.
            handler.sendEmptyMessage(WHAT_PUSH_SWITCH_NEW);
        }
    };

    /**
     * 打开H5
     */
    private void openUrl(String url) {
        // Empty URLs are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PageRouterUtil.getInstance().gotoPageWithFlag(this, url, true);
    }

    /**
     * 打开系统应用详情
     */
    private void openAppSettings() {
        // Permissions are not changed inside the app. Every status row opens this system screen,
        // and onResume re-reads the grants when the user comes back.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);
    }

    /**
     * 刷新开关状态
     */
    private void refreshSwitchStates() {
        // Without a logged-in user number neither image is touched, and both keep their layout
        // state.
        String mobile = LogonUserInfoUtil.getUserLogonInfo().getUserNo();
        if(!TextUtils.isEmpty(mobile)) {
            mobile = com.mivaro.mobile.epa.utils.CommonUtils2.md5(mobile);
            String key = mobile + PUSH_SWITCH_SP_KEY;
            SharedPreferences sp = getSharedPreferences("com.mivaro.mobile.epa_preferences",
                MODE_PRIVATE);
            // A missing key reads as true, so a switch shows on until a value has been stored for
            // this user.
            if (sp.getBoolean(key, true)) {
                advertStatusView.setImageResource(R.drawable.on);
            } else {
                advertStatusView.setImageResource(R.drawable.off);
            }
            //个性化推荐开关状态刷新
            String adKey = mobile + ADVERT_KEY;
            SharedPreferences adsp = getSharedPreferences("com.mivaro.mobile.epa_preferences",
                MODE_PRIVATE);
            if (adsp.getBoolean(adKey, true)) {
                personAdvertStatusView.setImageResource(R.drawable.on);
            } else {
                personAdvertStatusView.setImageResource(R.drawable.off);
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.privacy_account_auth_manage_info: //账号授权管理
                CommonUtils2.trackCommonClick("privacy", "agreement", "accountAuthManage", "", "", "", "");
                int sdkVersion = android.os.Build.VERSION.SDK_INT;
                // The prd check compares the lowercased environment name. Only prd, PRE/PREXG and
                // PREJB load a mini program page; in any other environment the tap only records
                // tracking.
                if ("prd".equals(EndpointConfig.currentEnv.toString().toLowerCase()))
                    SNFMPProxy.getInstance().loadSMP(this,SNFMPProxy.getInstance().getSMPHost() + getResources().getString(R.string.snmnp_epa_account_auth_manage_prd));
                else if (EndpointConfig.currentEnv == EndpointConfig.EnvType.PREXG
                        || EndpointConfig.currentEnv == EndpointConfig.EnvType.PRE) {
                    SNFMPProxy.getInstance().loadSMP(this,SNFMPProxy.getInstance().getSMPHost() + getResources().getString(R.string.snmnp_epa_account_auth_manage_prexg));
                } else if(EndpointConfig.currentEnv == EndpointConfig.EnvType.PREJB){
                    SNFMPProxy.getInstance().loadSMP(this,SNFMPProxy.getInstance().getSMPHost() + getResources().getString(R.string.snmnp_epa_account_auth_manage_pre));
                }
                break;
            case R.id.privacy_location_protocol: //地理位置权限说明
                CommonUtils2.trackCommonClick("privacy", "agreement", "location", "", "", "", "");
                openUrl("https://static.wallet.example/eppClientApp/html/privacy/location.html");
                break;
            case R.id.privacy_location_status: //打开地理位置权限
                CommonUtils2.trackCommonClick("privacy", "settings", "location", "", "", "", "");
                openAppSettings();
                break;
            case R.id.privacy_camera_protocol: //相机权限说明
                CommonUtils2.trackCommonClick("privacy", "agreement", "camera", "", "", "", "");
                openUrl("https://static.wallet.example/eppClientApp/html/privacy/camera.html");
                break;
            case R.id.privacy_camera_status: //打开相机权限
                CommonUtils2.trackCommonClick("privacy", "settings", "camera", "", "", "", "");
                openAppSettings();
                break;
            case R.id.privacy_audio_protocol: //麦克风权限说明
                CommonUtils2.trackCommonClick("privacy", "agreement", "microphone", "", "", "", "");
                openUrl("https://static.wallet.example/eppClientApp/html/privacy/microphone.html");
                break;
            case R.id.privacy_audio_status: //打开麦克风权限
                CommonUtils2.trackCommonClick("privacy", "settings", "microphone", "", "", "", "");
                openAppSettings();
                break;
            case R.id.privacy_contacts_protocol: //联系人权限说明
                CommonUtils2.trackCommonClick("privacy", "agreement", "contacts", "", "", "", "");
                openUrl("https://static.wallet.example/eppClientApp/html/privacy/contacts.html");
                break;
            case R.id.privacy_contacts_status: //打开联系人权限
                CommonUtils2.trackCommonClick("privacy", "settings", "contacts", "", "", "", "");
                openAppSettings();
                break;
            case R.id.privacy_gallery_protocol: //存储权限说明
                CommonUtils2.trackCommonClick("privacy", "agreement", "photos", "", "", "", "");
                openUrl("https://static.wallet.example/eppClientApp/html/privacy/photos.html");
                break;
            case R.id.privacy_gallery_status: //打开存储权限
                CommonUtils2.trackCommonClick("privacy", "settings", "photos", "", "", "", "");
                openAppSettings();
                break;
            case R.id.privacy_advert_status: //打开广告权限

                // Without a network the tap returns before any image change or request.
                if(!com.mivaro.mobile.epa.utils.CommonUtils2.isNetworkConnected()) {
                    ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.register_advert_nonet));
                    return;
                }

                // With no user number nothing happens after the network check.
                String mobile = LogonUserInfoUtil.getUserLogonInfo().getUserNo();
                if(!TextUtils.isEmpty(mobile)) {
                    mobile = com.mivaro.mobile.epa.utils.CommonUtils2.md5(mobile);
                    String key = mobile + PUSH_SWITCH_SP_KEY;
                    SharedPreferences sp = getSharedPreferences("com.mivaro.mobile.epa_preferences",
                        MODE_PRIVATE);
                    // bool is the current stored state, with on as the default. The image is
                    // flipped before the request, and the refresh after the reply corrects it.
                    boolean bool = sp.getBoolean(key, true);
                    if (!bool) {
                        advertStatusView.setImageResource(R.drawable.on);
                        CommonUtils2.trackCommonExposure("JR010505002100050003","div20200220143505873","pit20200220143608911",
                            "","","","","");
                    }else{
                        advertStatusView.setImageResource(R.drawable.off);
                        CommonUtils2.trackCommonExposure("JR010505002100050003","div20200220143505873","pit20200220143709540",
                            "","","","","");
                    }
                    ProgressViewDialog.getInstance().showProgressDialog(PrivacySettingsActivity.this);

                    // Requests the opposite of the stored state, e.g. stored true sends false.
                    pushManager.setSwitch("personalizedSwitch",!bool,personalizedSwitchListener);
                }
                break;
            case R.id.privacy_person_advert_status:

                if(!com.mivaro.mobile.epa.utils.CommonUtils2.isNetworkConnected()) {
                    ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.register_advert_nonet));
                    return;
                }

                String mobile1 = LogonUserInfoUtil.getUserLogonInfo().getUserNo();
                if(!TextUtils.isEmpty(mobile1)) {
                    mobile1 = com.mivaro.mobile.epa.utils.CommonUtils2.md5(mobile1);
                    String key = mobile1 + ADVERT_KEY;
                    SharedPreferences sp = getSharedPreferences("com.mivaro.mobile.epa_preferences",
                        MODE_PRIVATE);
                    boolean bool = sp.getBoolean(key, true);

                    // Turning personalized recommendation off needs confirmation in a dialog, and
                    // AdvertSwitchConfirmListener sends that request. Turning it on is sent at
                    // once.
                    if (bool) {
                        //个性化推荐开关关闭前需弹框提示
                        CustomAlertDialog.showTitleTwoBtn(getFragmentManager(), "温馨提示",getResources().getString(R.string.register_person_advert_tips),"确定",new AdvertSwitchConfirmListener(PrivacySettingsActivity.this,bool),"取消",new AdvertSwitchCancelListener(PrivacySettingsActivity.this),false);
                        //定制需求埋点
                        CommonUtils2.trackCommonExposure("JR010505002100050003","div20200220143505873","pit20200220143720913",
                            "","","","","");
                        CommonUtils2.trackCommonExposure("JR010505002100050003","div20200220143505873","pit20200220143756574",
                            "","","","","");
                    } else {
                        //定制需求埋点
                        CommonUtils2.trackCommonClick("JR010505002100050003","div20200220143505873","pit20200220143608911",
                            "","","","");
                        personAdvertStatusView.setImageResource(R.drawable.on);
                        ProgressViewDialog.getInstance().showProgressDialog(PrivacySettingsActivity.this);

                        // "switchValue" becomes a field in the request body next to switchName;
                        // see PrivacySwitchRequest.updateSwitch.
                        switchRequest.updateSwitch("switchValue",!bool,advertSwitchListener);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        setHeadTitle(R.string.privacy_settings_title);
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        // The handler must exist before any callback can post to it. The first queries only start
        // in onResume, after onCreate.
        handler = new PrivacyHandler(this);
        statisticsPageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_privacymanager_pageid),
                getString(R.string.sa_privacymanager_pagetitle), null);
        statusOnText = CommonUtils2.getAppStringById(R.string.privacy_settings_status_on);
        statusOffText = CommonUtils2.getAppStringById(R.string.privacy_settings_status_off);

        locationStatusView = (TextView) findViewById(R.id.privacy_location_status);
        locationStatusView.setOnClickListener(this);
        cameraStatusView = (TextView) findViewById(R.id.privacy_camera_status);
        cameraStatusView.setOnClickListener(this);
        audioStatusView = (TextView) findViewById(R.id.privacy_audio_status);
        audioStatusView.setOnClickListener(this);
        contactsStatusView = (TextView) findViewById(R.id.privacy_contacts_status);
        contactsStatusView.setOnClickListener(this);
        galleryStatusView = (TextView) findViewById(R.id.privacy_gallery_status);
        galleryStatusView.setOnClickListener(this);
        advertStatusView = (ImageView) findViewById(R.id.privacy_advert_status);
        advertStatusView.setOnClickListener(this);
        personAdvertStatusView = (ImageView)findViewById(R.id.privacy_person_advert_status);
        personAdvertStatusView.setOnClickListener(this);
        //账号授权管理
        findViewById(R.id.privacy_account_auth_manage_info).setOnClickListener(this);
        findViewById(R.id.privacy_location_protocol).setOnClickListener(this);
        findViewById(R.id.privacy_camera_protocol).setOnClickListener(this);
        findViewById(R.id.privacy_audio_protocol).setOnClickListener(this);
        findViewById(R.id.privacy_contacts_protocol).setOnClickListener(this);
        findViewById(R.id.privacy_gallery_protocol).setOnClickListener(this);
        // Both request helpers must exist before onResume, which queries through them.
        pushManager = new PushSwitchManager();
        switchRequest = new PrivacySwitchRequest();
        // Draws the stored flags at once. Server values replace them when the onResume queries
        // answer.
        refreshSwitchStates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this,
                CommonUtils2.getAppStringById(R.string.privacy_settings_page), "", statisticsPageName, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this,
                CommonUtils2.getAppStringById(R.string.privacy_settings_page), statisticsPageName, null);
        //请求当前开关状态
        pushManager.querySwitches(pushListener);
        //个性化推荐广告功能
        switchRequest.fetchSwitchData(queryListener);
        //过滤出没有授权的权限
        String[] hasNotPermission = PermissionUtil.checkPermissions(EPApp.instance, requiredPermissions);
        // checkPermissions returns the permissions not granted. Null or empty means every one is
        // granted, so all rows show on.
        if (hasNotPermission != null && hasNotPermission.length > 0) {
            List<String> hasNotPermissionList = Arrays.asList(hasNotPermission);
            // Location shows off if either coarse or fine is missing. Storage below works the same
            // way for read or write.
            if (hasNotPermissionList.contains(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    hasNotPermissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationStatusView.setText(statusOffText);
            } else {
                locationStatusView.setText(statusOnText);

            }
            if (hasNotPermissionList.contains(Manifest.permission.CAMERA)) {
                cameraStatusView.setText(statusOffText);
            } else {
                cameraStatusView.setText(statusOnText);

            }
            if (hasNotPermissionList.contains(Manifest.permission.RECORD_AUDIO)) {
                audioStatusView.setText(statusOffText);
            } else {
                audioStatusView.setText(statusOnText);

            }
            if (hasNotPermissionList.contains(Manifest.permission.READ_CONTACTS)) {
                contactsStatusView.setText(statusOffText);
            } else {
                contactsStatusView.setText(statusOnText);

            }
            if (hasNotPermissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    hasNotPermissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                galleryStatusView.setText(statusOffText);
            } else {
                galleryStatusView.setText(statusOnText);

            }
        } else {
            locationStatusView.setText(statusOnText);
            cameraStatusView.setText(statusOnText);
            audioStatusView.setText(statusOnText);
            contactsStatusView.setText(statusOnText);
            galleryStatusView.setText(statusOnText);
        }
    }

    /**
     * Every message code only redraws the switches from stored flags.
     */
    class PrivacyHandler extends NoLeakHandler {
        public PrivacyHandler(Activity act) {
            super(act);
        }

        @Override
        public void continueHandleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_PUSH_SWITCH:
                case WHAT_PUSH_SWITCH_PERSON:
                case WHAT_QUERY_SWITCH:
                case WHAT_PUSH_SWITCH_NEW:
                    refreshSwitchStates();
                    break;
            }
        }
    }
}
