package com.mivaro.mobile.mp.snmodule.pulltorefresh;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.sloader.preloadreact.PreLoadReactActivity;
import com.mivaro.mobile.mp.snview.spage.SPage;
import com.mivaro.mobile.mp.snview.srefresh.SMPSwipeRefreshLayout;
import com.mivaro.mobile.mp.util.SMPLog;

/**
 * 当前页面下拉刷新的开始与停止
 */
public class SPullRefreshModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext mContext;

    public SPullRefreshModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        // JS name of this module; it differs from the class name.
        return "pull2Refresh";
    }

    /**
     * Depth-first search in child order; the first SPage tagged with nativeId is returned, and
     * non-matching SPages are still searched inside.
     */
    private SPage getTargetScrollView(View rootView, String nativeId) {
        SPage targetScrollView = null;
        if (rootView instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) rootView;
            if (parent.getChildCount() < 1) {
                return targetScrollView;
            }
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof SPage) {
                    if (!TextUtils.isEmpty(nativeId) && nativeId.equals(child.getTag(R.id.view_tag_native_id))) {
                        return (SPage) child;
                    }
                }

                targetScrollView = getTargetScrollView(child, nativeId);
                if (targetScrollView != null) {
                    return targetScrollView;
                }
            }
        }
        return targetScrollView;
    }

    @ReactMethod
    public void startPullDownRefresh(String nativeId, final Callback success, final Callback fail) {
        Activity activity = mContext.getCurrentActivity();
        // In every early return in this method, neither success nor fail is called.
        if (activity == null || !(activity instanceof PreLoadReactActivity)) return;
        ViewGroup rootView = ((PreLoadReactActivity) activity).getPreLoadReactDelegate().getReactRootView();
        // SPage is assigned to ScrollView, so it must remain a ScrollView subclass.
        final ScrollView targetScrollView = getTargetScrollView(rootView, nativeId);
        if (targetScrollView == null) return;
        ViewParent parent = targetScrollView.getParent();
        // Only a page whose direct parent is the refresh layout can be refreshed.
        if (parent == null || !(parent instanceof SMPSwipeRefreshLayout)) return;
        final SMPSwipeRefreshLayout layout = (SMPSwipeRefreshLayout) parent;
        // Posted so the layout is read and changed on the UI thread. The enabled flag is checked
        // when the runnable runs, not when the call arrives.
        layout.post(new Runnable() {
            @Override
            public void run() {
                if (!layout.isEnablePullDownRefresh()) {
                    fail.invoke("page未设置支持下拉刷新");
                    return;
                }
                layout.startRefresh();
                success.invoke("refreshing");
            }
        });
    }

    @ReactMethod
    public void stopPullDownRefresh(String nativeId, final Callback success, final Callback fail) {
        Activity activity = mContext.getCurrentActivity();
        if (activity == null || !(activity instanceof PreLoadReactActivity)) return;
        if (SMPLog.logEnabled) {
            SMPLog.e("SPullRefreshModule","stopPullDownRefresh=="+ nativeId);
        }
        ViewGroup rootView = ((PreLoadReactActivity) activity).getPreLoadReactDelegate().getReactRootView();
        // Logged only when logging is enabled. A missing page otherwise returns silently with no
        // callback.
        final ScrollView targetScrollView = getTargetScrollView(rootView, nativeId);
        if (targetScrollView == null){
            if (SMPLog.logEnabled) {
                SMPLog.e("SPullRefreshModule","targetScrollView=="+ nativeId);
            }
            return;
        }
        ViewParent parent = targetScrollView.getParent();
        if (parent == null || !(parent instanceof SMPSwipeRefreshLayout)) return;
        final SMPSwipeRefreshLayout layout = (SMPSwipeRefreshLayout) parent;
        layout.post(new Runnable() {
            @Override
            public void run() {
                if (!layout.isEnablePullDownRefresh()) {
                    fail.invoke("page未设置支持下拉刷新");
                    return;
                }
                layout.stopRefresh();
                success.invoke("success stop refresh");
            }
        });
    }
}
