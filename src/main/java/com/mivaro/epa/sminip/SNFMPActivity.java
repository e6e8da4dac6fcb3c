/*
 * Ties a floating suspend view, held by the shared SuspendViewController singleton, to the
 * lifecycle of a mini-program activity. Each hook runs the parent behavior first. It then acts
 * only while the singleton reports isNativeShow, and hides, reshows, removes or attaches the view.
 * Reshowing, and keeping the view on back press, also depend on the inherited isLoadedFromLoader
 * and showSnimip flags.
 */
package com.mivaro.epa.sminip;

import com.mivaro.epa.sminip.snf.module.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.suspendview.SuspendViewBean;
import com.mivaro.mobile.epa.kits.view.suspendview.SuspendViewController;
import com.mivaro.mobile.mp.SMPActivity;
import com.mivaro.mobile.mp.SMPContext;

public class SNFMPActivity extends SMPActivity {

    /**
     * The chain goes through the preloaded delegate's React instance manager, so it needs that
     * delegate to exist already.
     */
    public String getCurrentAppid() {
        return SMPContext.getCurrentAppId(mPreLoadReactDelegate.getReactInstanceManager().getCurrentReactContext());
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.invokeDefaultOnBackPressed();
        if (SuspendViewController.Companion.getSington().isNativeShow()) {
            LogUtils.d("SuspendViewController-SNFMPActivity-invokeDefaultOnBackPressed:removeView");
            SuspendViewController.Companion.getSington().removeView(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The press is left entirely to the React delegate only when it consumes it and the page
        // came from the loader with showSnimip on. In every other case the floating view is
        // removed before the activity handles the press itself.
        if (!mPreLoadReactDelegate.onBackPressed() || !isLoadedFromLoader || !showSnimip) {
            if (SuspendViewController.Companion.getSington().isNativeShow()) {
                LogUtils.d("SuspendViewController-SNFMPActivity-onBackPressed:removeView");
                SuspendViewController.Companion.getSington().removeView(true);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (SuspendViewController.Companion.getSington().isNativeShow()) {
            LogUtils.d("SuspendViewController-SNFMPActivity-onDestroy:removeView");
            SuspendViewController.Companion.getSington().removeView(true);
            // The shared flag is cleared after removal because the controller is a singleton.
            // Later onResume or setShowSnimip calls in any activity then skip the view that
            // belonged to this destroyed one.
            SuspendViewController.Companion.getSington().setNativeShow(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面不可见时隐藏悬浮view
        if (SuspendViewController.Companion.getSington().isNativeShow()) {
            LogUtils.d("SuspendViewController-SNFMPActivity-onPause:hide");
            // The view is hidden rather than removed, so onResume can bring back the same view
            // with reshow.
            SuspendViewController.Companion.getSington().hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面恢复时重新显示悬浮view
        if (SuspendViewController.Companion.getSington().isNativeShow() && isLoadedFromLoader && showSnimip) {
            LogUtils.d("SuspendViewController-SNFMPActivity-onResume:reshow");
            SuspendViewController.Companion.getSington().reshow();
        }
    }

    @Override
    public void setShowSnimip(boolean showSnimip) {
        super.setShowSnimip(showSnimip);
        // This only runs when the view is marked as native-shown. The parent's setter runs first,
        // so the flag is already updated when the view is attached here.
        if (SuspendViewController.Companion.getSington().isNativeShow()) {
            LogUtils.d("SuspendViewController-SNFMPActivity-setShowSnimip:addView");
            SuspendViewBean suspendViewBean = SuspendViewController.Companion.getSington().getSuspendViewBean();
            // 将悬浮view添加到当前页面
            SuspendViewController.Companion.getSington().addView(this);
            // Without a bean the view is still attached, but no countdown is started.
            if(suspendViewBean != null) {
                // 重置计数并重新开始倒计时显示
                SuspendViewController.Companion.getSington().setCount(0);
                SuspendViewController.Companion.getSington().show(suspendViewBean.getCountDownTime());
            }
        }
    }
}
