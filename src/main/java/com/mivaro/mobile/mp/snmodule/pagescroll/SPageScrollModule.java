package com.mivaro.mobile.mp.snmodule.pagescroll;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.sloader.preloadreact.PreLoadReactActivity;
import com.mivaro.mobile.mp.snview.spage.SPage;
import com.mivaro.mobile.mp.util.SMPLog;

public class SPageScrollModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext mContext;
    
    public SPageScrollModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "SPageScrollModule";
    }

    /**
     * 寻找其目录树中包含指定 ID 的子View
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

    /**
     * 移动scroll-view到特定位置
     */
    @ReactMethod
    public void pageScrollTo(ReadableMap param, final Callback successCallback, Callback failCallback) {
        // Returns without calling either callback when the id is empty, there is no activity, or
        // the activity is not a PreLoadReactActivity.
        String nativeID = param.getString("nativeId");
        Activity currentAcitvity = mContext.getCurrentActivity();

        if (TextUtils.isEmpty(nativeID) || currentAcitvity == null || !(currentAcitvity instanceof PreLoadReactActivity)) {
            return;
        }

        ViewGroup reactRootView = ((PreLoadReactActivity) currentAcitvity).getPreLoadReactDelegate().getReactRootView();
        final SPage targetScrollView = getTargetScrollView(reactRootView, nativeID);
        if (targetScrollView == null) return;

        if (param.hasKey("scrollTop") && param.hasKey("duration")) {
            final int scrollTop = param.getInt("scrollTop");
            final int duration = param.getInt("duration");
            // Posted so the scroller and view are touched on the UI thread, since React methods
            // run on the native-modules thread.
            targetScrollView.post(new Runnable() {
                @Override
                public void run() {
                    int scrollY = targetScrollView.getScrollY();
                    final OverScroller overScroller = targetScrollView.getScroller();
                    // The distance is relative to the current position. For example, scrollY 300
                    // and scrollTop 100 give dy -200 over duration ms.
                    overScroller.startScroll(0, scrollY, 0, scrollTop - scrollY, duration);
                    targetScrollView.postInvalidateOnAnimation();
                    // successCallback is invoked once the scroller reports itself finished,
                    // checked on each animation frame.
                    targetScrollView.postOnAnimation(new Runnable() {
                        @Override
                        public void run() {
                            if (overScroller.isFinished()) {
                                successCallback.invoke("滚动结束");
                            } else {
                                targetScrollView.postOnAnimation(this);
                            }
                        }
                    });
                }
            });
        } else {
            SMPLog.e("pageScrollTo param no scrollTop or duration");
        }

    }

}
