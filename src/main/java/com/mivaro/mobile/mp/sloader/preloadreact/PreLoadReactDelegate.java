package com.mivaro.mobile.mp.sloader.preloadreact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.PermissionListener;

/**
 * Runs the React side of a PreLoadReactActivity: it puts the mini program's root view on the
 * screen and hands the screen's lifecycle, keys, results and permission answers to the React
 * instance of the activity's SMPNativeHost.
 */
public class PreLoadReactDelegate {

    private final PreLoadReactActivity activity;
    private ReactRootView reactRootView;
    private PermissionListener permissionListener;

    public PreLoadReactDelegate(PreLoadReactActivity activity) {
        this.activity = activity;
    }

    private ReactNativeHost getReactNativeHost() {
        return activity.getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public ReactRootView getReactRootView() {
        return reactRootView;
    }

    /**
     * Starts the mini program named by the screen (its appId), if it names one.
     */
    public void onCreate(Bundle savedInstanceState) {
        String mainComponentName = activity.getMainComponentName();
        if (mainComponentName != null) {
            loadApp(mainComponentName);
        }
    }

    /**
     * The screen's extra data goes to the mini program as its launch properties.
     */
    public void loadApp(String appKey) {
        if (reactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        reactRootView = new ReactRootView(activity);
        reactRootView.startReactApplication(getReactInstanceManager(), appKey, activity.getExtraData());
        activity.setContentView(reactRootView);
    }

    public void onResume() {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onHostResume(activity, activity);
        }
    }

    public void onPause() {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onHostPause(activity);
        }
    }

    public void onDestroy() {
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onHostDestroy(activity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * True when React takes the back key; it calls the activity's invokeDefaultOnBackPressed
     * when the mini program does not handle it.
     */
    public boolean onBackPressed() {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * The menu key opens the developer menu when the host runs with developer support.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (getReactNativeHost().hasInstance() && getReactNativeHost().getUseDeveloperSupport()
                && keyCode == KeyEvent.KEYCODE_MENU) {
            getReactInstanceManager().showDevOptionsDialog();
            return true;
        }
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onNewIntent(Intent intent) {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onNewIntent(intent);
            return true;
        }
        return false;
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * The listener stays for the next answer until it says it is done.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionListener != null
                && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
