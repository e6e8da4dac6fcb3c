package com.mivaro.mobile.epa.ui.init;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.launcher.home.presenter.AppHomePresenter;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.splash.SplashPresenter;
import com.mivaro.mobile.epa.storage.AppSettings;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.help.tiro.GuideActivity;
import com.mivaro.webview.H5UCBaseActivity;


import java.io.File;
import java.util.Timer;

/**
 * The program's start. The statement and the device-permission prompt come first until they were
 * answered once; then the start-up requests go out, the start page shows, and the timer hands on
 * to the guide (first use of a version) or the launcher, once the window has focus.
 */
public class SplashActivity extends BaseActivity {

    private static final int REQUEST_STATEMENT = 1001;
    private static final int REQUEST_PRIVACY = 1002;

    /**
     * Set when the window first gets focus. SplashTimerTask switches on the first tick after it.
     */
    boolean focusReported;
    final Handler handler = new Handler(Looper.getMainLooper());
    Timer timer;
    final Runnable switchActivityTask = new Runnable() {
        @Override
        public void run() {
            switchActivity();
        }
    };

    private ImageView startPageImage;
    private boolean switched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startPageImage = (ImageView) findViewById(R.id.splash_start_page);

        keepAutoStart(getIntent());

        AppSettings prefs = AppSettings.getInstance();
        if (!prefs.getBoolean("isShownStatement", false)) {
            startActivityForResult(new Intent(this, StatementActivity.class), REQUEST_STATEMENT);
        } else if (!prefs.getBoolean("isShownPrivacy", false)) {
            startActivityForResult(new Intent(this, PrivacyRequestActivity.class), REQUEST_PRIVACY);
        } else {
            startUp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STATEMENT) {
            // Back on the statement leaves the app; accepting goes on to the permission prompt.
            if (resultCode != Activity.RESULT_OK) {
                finish();
            } else if (!AppSettings.getInstance().getBoolean("isShownPrivacy", false)) {
                startActivityForResult(new Intent(this, PrivacyRequestActivity.class), REQUEST_PRIVACY);
            } else {
                startUp();
            }
        } else if (requestCode == REQUEST_PRIVACY) {
            // Skipping the prompt only leaves the permission unagreed; the app still starts.
            startUp();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            focusReported = true;
        }
    }

    /**
     * A notification tap hands its autoStart bundle to this screen; the launcher reads it back from
     * the preferences.
     */
    private void keepAutoStart(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.getBoolean("autoStart", false)) {
            return;
        }
        PreferenceUtil.putInt(this, "autoStartMessageId", extras.getInt("autoStartMessageId"));
        PreferenceUtil.putString(this, "autoStartTarget", extras.getString("autoStartTarget"));
        PreferenceUtil.putString(this, "autoStartContent", extras.getString("autoStartContent"));
        PreferenceUtil.putBoolean(this, "autoStart", true);
    }

    private void startUp() {
        // An agreement given on an earlier start is handed on again to the modules that ask for it.
        if (AppSettings.getInstance().getBoolean("isAgreeDevicePermission", false)) {
            NetKitApplication.getInstance().setAgreeDevicePermission(true);
            RiskInfoProxy.setAgreeDevicePermission(true);
        }

        // The page router answers routes only once set up (PageRouterProxy.init).
        PageRouterUtil.getInstance().init();
        SwitchConfigManager2.SwitchItem htmlCache = SwitchConfigManager2.getInstance().getItem("htmlCache");
        new SplashPresenter().startCleanup(htmlCache != null && "close".equals(htmlCache.status));
        new SwitchInitializer().initSwitches(this);
        new CountSwitchModel().updateCountSwitch();
        new AppHomePresenter().sendAppHomeIconsReq(new EmptyHomeIconsCallback(this));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        StartPageConfigLoader loader = new StartPageConfigLoader();
        loader.setCallback(new UpdateCallback<StartPageConfig>() {
            @Override
            public void onUpdate(StartPageConfig config) {
                showStartPage(config);
            }
        });
        loader.requestStartPageConfig(LogonUserInfoUtil.getUserLogonInfo(),
                AppUpdateManager.getVersionName(this), "android",
                metrics.widthPixels + "*" + metrics.heightPixels, EPApp.instance.getChannelId());

        timer = new Timer();
        timer.schedule(new SplashTimerTask(this), 2000, 200);
    }

    /**
     * A start page shows only when its image was fetched on an earlier start. Tapping it opens its
     * link; closing that page switches on from there.
     */
    private void showStartPage(final StartPageConfig config) {
        if (config == null || !config.isSuccess() || TextUtils.isEmpty(config.getImgUrl())
                || isFinishing()) {
            return;
        }
        File imageFile = new File(text.CommonUtils2.appendStoragePath(new StringBuilder(), "//SNEPA"),
                CommonUtils2.getImageFileName(config.getImgUrl()));
        Bitmap bitmap = imageFile.exists() ? BitmapFactory.decodeFile(imageFile.getPath()) : null;
        if (bitmap == null) {
            return;
        }
        startPageImage.setImageBitmap(bitmap);
        startPageImage.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(config.getImgLinkUrl())) {
            return;
        }
        startPageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switched) {
                    return;
                }
                switched = true;
                stopTimer();
                Intent intent = new Intent(SplashActivity.this, H5UCBaseActivity.class);
                intent.putExtra("url", config.getImgLinkUrl());
                intent.putExtra("from_tag", "SplashActivity");
                startActivity(intent);
                finish();
            }
        });
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacks(switchActivityTask);
    }

    /**
     * The guide shows on first use and after each version change; otherwise the launcher opens.
     * What this screen was started with goes on with it.
     */
    final void switchActivity() {
        if (switched || isFinishing()) {
            return;
        }
        switched = true;
        SharedPreferences sp = getSharedPreferences("isfirst_use", MODE_PRIVATE);
        int version = EPApp.instance.getVersionCode();
        boolean showGuide = "0".equals(sp.getString("isfirst", "0")) || sp.getInt("versioncode", version) != version;
        Intent intent = new Intent(this, showGuide ? GuideActivity.class : LauncherActivity.class);
        if (showGuide) {
            sp.edit().putString("isfirst", "1").putInt("versioncode", version).commit();
        }
        Intent source = getIntent();
        if (source.getExtras() != null) {
            intent.putExtras(source.getExtras());
        }
        // A page named from outside (a WeChat jump) opens after the launcher.
        if (source.getData() != null) {
            intent.putExtra("linkUrl", source.getData().toString());
            intent.putExtra("isExternalPageRouter", true);
        }
        intent.putExtra("isFromSplash", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }
}
