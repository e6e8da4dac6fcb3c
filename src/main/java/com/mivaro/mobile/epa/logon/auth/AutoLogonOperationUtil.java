/*
 * Singleton that decides whether a remember-me automatic log-on may start and, if it may, hands it
 * to the presenter. autoLogon checks in turn for a network connection, a cached or stored log-on
 * record and a valid session. It leaves early with a toast or an event report when any of these is
 * missing. Otherwise it binds a null handler and, while the re-log-on flag is set, drops calls
 * that arrive within the timeout of the presenter's last remember-me start.
 */
package com.mivaro.mobile.epa.logon.auth;

import android.content.Context;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;

/**
 * 自动登录帮助类
 */
public class AutoLogonOperationUtil {

    private static AutoLogonOperationUtil instance = null;
    /**
     * Window in milliseconds for dropping repeated re-log-on calls: a call 10 s after the last
     * remember-me start returns early, and one 20 s after it proceeds.
     */
    private int timeout = 16000;
    private Context context = EpaKitsApplication.getInstance();
    private int status = 0;

    /**
     * Creates the shared instance lazily; the inner check stops two threads that both saw null
     * from each creating an instance.
     */
    public static AutoLogonOperationUtil getInstance() {
        if (null == instance) {
            synchronized (AutoLogonOperationUtil.class) {
                if (null == instance) {
                    instance = new AutoLogonOperationUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 获取登录状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 设置登录状态
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 自动登录
     */
    public synchronized void autoLogon(NetDataListener netDataListener, String tag) {
        LogUtils.d("AutoLogonOperationUtil", "autoLogon: " + tag);
        if (!DeviceInfoUtil.isHaveInternet(context)) {
            // The toast is shown only while the app is in the foreground, so a caller in the
            // background returns without any message.
            if (ActivityLifecycleCallbackImpl.getInstance().isForeground()) {
                ToastUtil.showMessage("未连接网络");
            }
            return;
        }
        if (!LogonUserInfoUtil.hasUserLogonInfo()) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            LogonHelper.reportEventStatus0("自动登录退出-已登录", tag);
            return;
        }
        if (!LogonHelper.hasValidSession()) {
            LogonHelper.reportEventStatus0("自动登录退出-没有Cookie", tag);
            return;
        }
        //设置对应handler
        LogonOperationUtil.getInstance().bindHandler(null);
        //处理自动登陆 重复登陆操作 过滤
        if (LogonUserInfoUtil.isReLogon()) {
            if ((System.currentTimeMillis() - LogonPresenter.getInstance().getRememberMeStartTime()) < timeout) {
                LogonHelper.reportEventStatus0("自动登录退出-重复登录", tag);
                return;
            }
            // Once the window has passed, the flag is cleared, so later calls skip the timing
            // check until something sets the flag again.
            LogonUserInfoUtil.setReLogon(false);
        }
        //记住我 自动登陆
        LogonPresenter.getInstance().loginByRememberMe(netDataListener,tag);
    }
}
