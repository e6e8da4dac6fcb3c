package com.mivaro.mobile.mp.snmodule.sbackground;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.sloader.preloadreact.PreLoadReactActivity;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snview.spage.SPage;
import com.mivaro.mobile.mp.util.SMPLog;

/**
 * @desc : 小程序 设置底色
 */
public class SBackgroundModule extends SBaseModule {

  private ReactApplicationContext mContext;

  public SBackgroundModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.mContext = reactContext;
  }

  @Override
  public String getName() {
    return "SBackgroundModule";
  }

  /**
   * Depth-first search in child index order. The first SPage whose R.id.view_tag_native_id tag
   * equals nativeId is returned, and its own children are not searched. A non-matching SPage is
   * searched like any other ViewGroup. A null or empty nativeId never matches, so the whole tree
   * is walked and null is returned.
   */
  private SPage getTargetScrollView(View mView, String nativeId) {
    if (mView instanceof ViewGroup) {
      final ViewGroup mViewGroup = (ViewGroup) mView;

      /**
       * 递归查找 nativeId 匹配的 SPage
       */
      if (mViewGroup.getChildCount() >= 1) {
        int mChildCount = mViewGroup.getChildCount();
        for (int i = 0; i < mChildCount; i++) {
          View mViewChild = mViewGroup.getChildAt(i);
          if (mViewChild instanceof SPage && !TextUtils.isEmpty(nativeId) && nativeId.equals(mViewChild.getTag(R.id.view_tag_native_id))) {
            return (SPage) mViewChild;
          } else {
            SPage mSCroll = getTargetScrollView(mViewChild, nativeId);
            if (mSCroll != null) {
              return mSCroll;
            }
          }
        }
      }
    }
    return null;
  }

  @ReactMethod
  public void setBackgroundColor(final ReadableMap readableMap, final Callback success, final Callback fail) {
    // The current activity is read on each call because the page on screen can change between
    // calls.
    Activity mActivity = mContext.getCurrentActivity();
    if (mActivity != null && mActivity instanceof PreLoadReactActivity) {
      PreLoadReactActivity mPreReactActivity = (PreLoadReactActivity) mActivity;
      // The search root is the PreLoadReactActivity's React root view, so only SPages under that
      // root can be targeted.
      ReactRootView mReactRootView = mPreReactActivity.getPreLoadReactDelegate().getReactRootView();
      final SPage targetScrollView = getTargetScrollView(mReactRootView, readableMap.getString("nativeId"));

      if (targetScrollView == null) {
        return;
      }

      // The colour is applied inside a Runnable posted to the view, so it runs on the UI thread
      // rather than the React native-modules thread the bridge method runs on.
      targetScrollView.post(new Runnable() {
        @Override
        public void run() {
          // Reading the keys inside the try means a missing or wrongly typed value goes to fail
          // instead of throwing on the UI thread.
          try {
            String backgroundColor = readableMap.getString("backgroundColor");// 窗口的背景色
            String backgroundColorTop = readableMap.getString("backgroundColorTop");// 顶部窗口的背景色，读取后未使用
            targetScrollView.setSBackgroundColor(backgroundColor);
            success.invoke("success setBackgroundColor");
          } catch (Exception e) {
            SMPLog.e(e.toString());
            fail.invoke("setBackgroundColor fail");
          }
        }
      });
    }
  }


  @ReactMethod
  public void setBackgroundTextStyle(final ReadableMap readableMap, final Callback success, final Callback fail) {
    Activity mActivity = mContext.getCurrentActivity();
    if (mActivity != null && mActivity instanceof PreLoadReactActivity) {
      PreLoadReactActivity mPreReactActivity = (PreLoadReactActivity) mActivity;
      ReactRootView mReactRootView = mPreReactActivity.getPreLoadReactDelegate().getReactRootView();
      // Assigning the result to ScrollView compiles only because SPage is a ScrollView, so this is
      // the same nativeId lookup as setBackgroundColor.
      final ScrollView targetScrollView = getTargetScrollView(mReactRootView, readableMap.getString("nativeId"));

      if (targetScrollView == null) {
        return;
      }

      targetScrollView.post(new Runnable() {
        @Override
        public void run() {
          try {
            success.invoke("success setBackgroundTextStyle");
          } catch (Exception e) {
            SMPLog.e(e.toString());
            fail.invoke("setBackgroundTextStyle fail");
          }
        }
      });
    }

  }

}
