package com.mivaro.mobile;

import android.app.FragmentManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.mivaro.detect.service.DetectHandler;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.dialog.LoadingDialog;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.router.BasePageRouter;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.statistics.StatisticsActivity;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public abstract class SuningNetworkActivity extends StatisticsActivity implements EventBusSubscriber {
    protected final String TAG = this.getClass().getSimpleName();
    private static final long TOAST_INTERVAL = 5 * 1000;
    /**
     * Static, so one throttle window is shared by all activities.
     */
    private static boolean NET_NOT_CONNECT_TOAST_ENABLED = true;
    protected int mSource;
    /** 记录当前是否处于resume状态 **/
    private boolean isOnResume = false;
    /** 动态加载 */
    private List<SuningDialogFragment> mDialogList;
    /**
     * 标记Activity是否已被销毁
     */
    private boolean isDestroyed;

    /**
     * 自定义网络请求的加载动画控制器。
     */
    private LoadingDialog.Controller mLoadingController;
    /**
     * 标记是否首次获得窗口焦点
     */
    private boolean isFirstScreen = true;
    private DetectHandler handler;
    /** 监听登陆接口 */
    private List<LoginListener> mLoginListenerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstScreen = true;
        isDestroyed = false;
        handler = new DetectHandler(this);
        Resources res = getResources();
        // Resets to the default configuration so the font scale is not taken from the system.
        Configuration newConfiguration = CommonUtils2.defaultConfiguration();

        try {
            res.updateConfiguration(newConfiguration, res.getDisplayMetrics());
        } catch (ClassCastException e) {
            SuningLog.e("Resources.updateConfiguration", e);
        }
    }

    @Override
    protected void onPause() {
        isOnResume = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
        // Shows the dialogs queued since onSaveInstanceState, then nulls the list so showDialog
        // shows directly again.
        if (mDialogList != null) {
            FragmentManager fm = this.getFragmentManager();
            for (SuningDialogFragment dialog : mDialogList) {
                if (!dialog.isAdded()) {
                    dialog.show(fm, dialog.getName());
                }
            }

            mDialogList.clear();
            mDialogList = null;
        }
        // 检测是否自动登陆失败了
        checkIsAutoLoginFail();
    }

    @Override
    protected void onDestroy() {
        // Set before super so isFinishing() is already true during teardown.
        isDestroyed = true;
        super.onDestroy();
    }

    // 判断是否有自动登陆失败的错误
    public void checkIsAutoLoginFail() {
        int errorType = SuningSP.getInstance().getPreferencesVal("sucureType", 0);
        // 0 means no failed auto-login is pending.
        if (0 == errorType) {
            return;
        }
        String errorUrl = SuningSP.getInstance().getPreferencesVal("sucureUrl", "");
        showErrorDialog(errorUrl, errorType);
        // Both keys are cleared after showing, so the dialog appears once per failure.
        SuningSP.getInstance().putPreferencesVal("sucureType", 0);
        SuningSP.getInstance().putPreferencesVal("sucureUrl", "");
    }

    private void showErrorDialog(final String url, int type) {
        String rightButtonStr = "";
        String leftButtonStr = "";
        String messageStr = "";
        // Any type other than 1 or 2 leaves all texts empty.
        if (type == 1) {
            rightButtonStr = "立即验证";
            leftButtonStr = "下次再说";
            messageStr = "您的账号存在安全风险，在安全验证之前会导致自动登录失败";
        } else if (type == 2) {
            rightButtonStr = "解锁账号";
            leftButtonStr = "取消";
            messageStr = "您的账号已申请锁定，暂时无法登录，您可以：";
        }
        this.displayDialog(null, messageStr, leftButtonStr, new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, rightButtonStr, new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Any exception from the handler or dispatch is logged and the event reported as not
            // consumed.
            handler.invoke(ev);
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            SuningLog.e("dispatchTouchEvent exception", e);
        }
        return false;
    }

    /**
     * 是否按了返回键成功。
     */
    protected boolean onBackKeyPressed() {
        return false;
    }

    /**
     * 统计id判断
     */
    public abstract String getStatisticsTitle();

    public final String getPagerStatistics() {

        return getStatisticsTitle();
    }

    /** @return 返回UserService */
    public UserService getUserService() {
        return (UserService) getService("user");
    }

    /**
     * 根据服务名称获取服务对象
     */
    public SuningService getService(String serviceName) {
        return BasePageRouter.getService(serviceName);
    }

    public SaleService getSaleService() {
        return (SaleService) getService("SALE");
    }

    public TransactionService getShopcartService() {
        return (TransactionService) getService("shop_cart");
    }

    /** 返回DeviceInfoService */
    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }

    /**
     * 是否已经登录
     */
    public boolean isLogin() {
        UserService userSv = getUserService();
        // No user service counts as not logged in.
        return userSv != null ? userSv.isLogin() : false;
    }

    /**
     * 设置埋点统计。
     */
    public void setClickEvent(String clickEvent) {
        if (!TextUtils.isEmpty(clickEvent)) {
            StatisticsTools.setClickEvent(clickEvent);
        }
    }

    /** 动态加载dialog */
    public void showDialog(SuningDialogFragment dialog) {
        // Dialogs requested while finishing are dropped, not queued.
        if(isFinishing()) {
            return ;
        }

        if (mDialogList != null) {
            // 不为null表示onSaveInstanceState后，不调用show，在onResume调用
            mDialogList.add(dialog);
        } else {
            FragmentManager fm = this.getFragmentManager();
            dialog.show(fm, dialog.getName());
        }
    }

    public void showLoadingView() {
        showLoadingView(true);
    }

    public void hideLoadingView() {
        // No-op after onDestroy.
        if (isDestroyed) {
            return;
        }

        if (mLoadingController != null) {
            mLoadingController.dismiss();
        }
    }

    /**
     * The first call closes the window; calls in the next TOAST_INTERVAL (5 000 ms) do nothing
     * until the posted runnable reopens it.
     */
    public void showNetworkErrorToast() {
        if (NET_NOT_CONNECT_TOAST_ENABLED) {
            NET_NOT_CONNECT_TOAST_ENABLED = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NET_NOT_CONNECT_TOAST_ENABLED = true;
                }
            }, TOAST_INTERVAL);
        }
    }

    private SuningNetTask.LifecycleCallbacks mTaskLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {

        @Override
        public <T> void onStart(SuningNetTask<T> netTask) {
            // Loading type 0 means the task shows no loading view.
            if (netTask.getLoadingType() == 0) {
                return;
            }

            boolean cancelable = netTask.isLoadingCancelable();
            showLoadingView(cancelable);
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            if (task.getLoadingType() == 0) {
                return;
            }

            hideLoadingView();
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            if (task.getLoadingType() == 0) {
                return;
            } else if (task.getLoadingType() == 2) {
                return;
            }
            hideLoadingView();
        }
    };

    /**
     * JSON数组网络请求结果回调
     */
    public void onNetResult(SuningJsonArrayTask netTask, SuningNetResult result) {
    }

    /**
     * JSON网络请求结果回调
     */
    public void onNetResult(SuningJsonTask netTask, SuningNetResult result) {

    }

    private SuningNetTask.OnResultListener mNetResultLitener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results arriving after finish or destroy are dropped.
            if (isFinishing()) {
                return;
            }
            if (task instanceof SuningJsonTask) {
                onNetResult((SuningJsonTask) task, result);
            }
            if (task instanceof SuningJsonArrayTask) {
                onNetResult((SuningJsonArrayTask) task, result);
            }

        }
    };

    public final <T> void executeNetTask(SuningNetTask<T> task) {
        // When offline the task is never executed or given listeners, so no callbacks fire for it.
        if (!isNetworkAvailable()) {
            showNetworkErrorToast();
            return;
        }

        if (task != null) {
            task.setOnResultListener(mNetResultLitener);
            task.setLifecycleCallbacks(mTaskLifecycleCallbacks);
            task.execute();
        }
    }

    /**
     * 判断界面是否已经finish
     */
    @Override
    public boolean isFinishing() {
        // Also true after onDestroy, which super.isFinishing() alone may not report.
        return isDestroyed || super.isFinishing();
    }

    public boolean isNetworkAvailable() {
        return ((NetConnectService) getService("net_connect")).isNetworkAvailable();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Bypasses any subclass override of finish().
     */
    protected void finishSuper() {
        super.finish();
    }

    public final void doDelayLoad(final Runnable runnable, final Handler handler) {
        // The runnable reaches the handler only after the decor view's queue runs this post.
        this.getWindow().getDecorView().post(new Runnable() {
            public void run() {
                handler.post(runnable);
            }
        });
    }

    public void displayToast(CharSequence text) {
    }

    public void displayToast(int resId) {
        displayToast(getText(resId));
    }

    /** 当前城市的cityid */
    public String getCityId() {
        return getLocationService().getCityB2CCode();
    }

    /**
     * 返回 LocationService
     */
    public LocationService getLocationService() {
        return (LocationService) getService("location");
    }

    /** 获取屏幕宽度 */
    public int getScreenWidth() {
        return getDeviceInfoService().getScreenWidth(this);
    }

    /** 获取屏幕高度 */
    public int getScreenHeight() {
        return getDeviceInfoService().getScreenHeight(this);
    }

    public void displayAlertMessag(CharSequence text) {
        showDialog(new CustomDialog.Builder().setMessage(text).setRightButton("确定", null).setCancelable(false).create());
    }

    public void displayAlertMessag(int text) {
        displayAlertMessag(getText(text));
    }

    public void displayAlertMessag(CharSequence titleId, CharSequence msgId) {
        showDialog(new CustomDialog.Builder().setMessage(titleId).setRightButton(msgId, null).setCancelable(false).create());
    }

    public void displayAlertMessag(CharSequence texts, CharSequence posText, OnClickListener onclick) {
        showDialog(new CustomDialog.Builder().setMessage(texts).setRightButton(posText, onclick).setCancelable(false).create());
    }

    public void displayDialog(CharSequence title, CharSequence message, CharSequence posButton, OnClickListener onclick,
                              CharSequence negButton, OnClickListener negListener) {
        displayDialog(title, message, false, posButton, onclick, negButton, negListener);
    }

    public void displayDialog(CharSequence title, CharSequence message, boolean isCancelable, CharSequence posButton,
                              OnClickListener onclick, CharSequence negButton, OnClickListener negListener) {
        showDialog(new CustomDialog.Builder().setTitle(title).setMessage(message).setLeftButton(posButton, onclick)
                .setRightButton(negButton, negListener).setCancelable(isCancelable).create());
    }

    public void displayDialog(CharSequence title, CharSequence message, boolean isCancelable, CharSequence posButton,
                              int posButtonColor, int posBg, OnClickListener onclick, CharSequence negButton, int negButtonColor, int negBg,
                              OnClickListener negListener) {
        showDialog(new CustomDialog.Builder().setTitle(title).setMessage(message)
                .setLeftButton(posButton, posButtonColor, posBg, onclick)
                .setRightButton(negButton, negButtonColor, negBg, negListener).setCancelable(isCancelable).create());
    }

    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1 is reset on every call, so text size ignores the user
        // setting.
        if (res.getConfiguration().fontScale != 1) {
            res.updateConfiguration(CommonUtils2.defaultConfiguration(), res.getDisplayMetrics());
        }

        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources() is called only for its reset side effect, before super sees the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A non-null list marks the state as saved: from here on, dialogs are queued instead of
        // shown, because committing a fragment after state is saved throws IllegalStateException.
        mDialogList = new ArrayList<SuningDialogFragment>();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once per instance, on the first focus change whether it is gained or lost.
        if (isFirstScreen) {
            onPageShowed();
            isFirstScreen = false;
        }
    }

    /**
     * 当进入首屏后，回调。
     */
    protected void onPageShowed() {

    }

    public int getSource() {
        return mSource;
    }

    public synchronized void gotoLogin() {
        gotoLogin(null);
    }

    public synchronized void gotoLogin(LoginListener loginListener) {
        gotoLogin(loginListener, null, null);
    }

    /**
     * 封装登录方法，登录时对重复添加的登录监听器做了处理，防止重复添加相同的监听器
     */
    public synchronized void gotoLogin(LoginListener loginListener, String loginId, String targetUrl) {
        // The listener, even null, is stored at most once; null entries are skipped when
        // notifying.
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<LoginListener>();
        } else if (!mLoginListenerList.isEmpty()) {
            // 检测是否有重复添加相同的listener
            if (!mLoginListenerList.contains(loginListener))// 重复添加相同的不算
            {
                mLoginListenerList.add(loginListener);
            }
        }

        if (!isLogin()) {
            if (!mLoginListenerList.contains(loginListener)) {
                mLoginListenerList.add(loginListener);
            }

            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(loginId)) {
                bundle.putString("loginId", loginId);
            }

            if (!TextUtils.isEmpty(targetUrl)) {
                bundle.putString("targetUrl", targetUrl);
            }
        } else {
            // Already logged in: the listener gets 1 at once and is not kept for later events.
            if (loginListener != null) {
                loginListener.onLoginResult(1);
            }
        }

    }

    @Override
    public void onSuningEvent(UserEvent userEvent) {
        if (userEvent.getEventType() == UserEvent.TYPE_LOGIN
                || userEvent.getEventType() == UserEvent.TYPE_LOGIN_CANCEL) {
            if (mLoginListenerList != null && !mLoginListenerList.isEmpty()) {
                // Listeners get 1 when logged in, 3 otherwise; the list is cleared so each is
                // notified once.
                int loginFlag = isLogin() ? 1 : 3;
                for (LoginListener loginListener : mLoginListenerList) {
                    if (loginListener == null) {
                        continue;
                    }

                    loginListener.onLoginResult(loginFlag);
                }
                mLoginListenerList.clear();
            }
        }
    }

    @Override
    public void onSuningEvent(ExitAppEvent events) {
        // Every subscribed activity finishes on this event.
        finish();
    }

    /**
     * 显示等待Dilog
     */
    public void showLoadingView(boolean isCancelable) {
        showLoadingView(isCancelable, new LoadingDialog.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                // Back in the loading dialog finishes the activity unless onBackKeyPressed()
                // returns true.
                if (!onBackKeyPressed()) {
                    finish();
                }
            }
        });
    }

    public void showLoadingView(boolean isCancelable, LoadingDialog.OnBackPressedListener listener) {
        if (isFinishing()) {
            return;
        }

        // 使用controller，唯一性
        if (mLoadingController == null) {
            mLoadingController = new LoadingDialog.Controller();
            mLoadingController.setOnBackPressedListener(listener);
        }

        // Cancelability is applied on every call, even when the dialog is already showing.
        mLoadingController.getLoadingDialg().setCancelable(isCancelable);
        if (isFinishing()) {
            SuningLog.e("activity isFinishing, showLoadingView canceled");
            return;
        }

        // While the state is saved, the loading dialog is queued, at most once, for onResume.
        if (mDialogList == null) {
            FragmentManager fm = getFragmentManager();
            mLoadingController.show(fm);
            return;
        }

        // 动态加载
        if (!mDialogList.contains(mLoadingController.getLoadingDialg())) {
            mDialogList.add(mLoadingController.getLoadingDialg());
        }
    }
}
