package com.mivaro.mobile.epa.launcher.home.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.launcher.home.ToAppHintActivity;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

/**
 * 风控二次提示代理类
 */

public class ToAppHintProxy {
    private static final String ACCOUNT_KEY = "account";
    private static ToAppHintProxy instance;
    /**
     * Only the latest callback is kept. Every gotoAppHintActivity call replaces it, and the hint
     * page reads it through getICallBack.
     */
    private ICallBack mICallBack;

    private ToAppHintProxy() {
    }

    public static ToAppHintProxy getInstance() {
        if (instance == null) {
            synchronized (ToAppHintProxy.class) {
                if (instance == null) {
                    instance = new ToAppHintProxy();
                }
            }
        }
        return instance;
    }

    /**
     * 风控应用提示页面
     *
     * @param context
     */
    private void startActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ToAppHintActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取页面点击回调
     *
     * @return
     */
    public ICallBack getICallBack() {
        return mICallBack;
    }

    /**
     * 跳转到风控二次提醒页面
     *
     * @param context           Context
     * @param url               跳转的url
     * @param isInnerPageRouter 跳转url是否是内部pageRouter
     * @param callBack          跳转回调函数接口
     */
    public void gotoAppHintActivity(final FragmentActivity context, final String url, final boolean isInnerPageRouter, final ICallBack callBack) {
        // Stored before the branch, so it is replaced even when navigation goes straight to the
        // url.
        mICallBack = callBack;
        if (needGotoAppHintActivity(url)) {
            startActivity(context);
        } else {
            PageRouterUtil.getInstance().gotoPageWithFlag(context, url, isInnerPageRouter);
        }
    }


    /**
     * True only when the url has a non-empty "account" query parameter that differs from the
     * current user. When logged in, the user is the session logon id. Otherwise it is the user id
     * from stored logon info with a valid token. With no token or no info the result is false.
     */
    public boolean needGotoAppHintActivity(String url) {
        //没有跳转url
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        //不是风控的界面
        String accountNo = uri.getQueryParameter(ACCOUNT_KEY);
        if (TextUtils.isEmpty(accountNo)) {
            return false;
        }

        boolean needGotoHint = false;
        // The logged-in path compares with the logon id from the current random pass info, cast to
        // ExchangeRmdNumBean.
        if (EPApp.instance.isLoggedIn()) {
            RandomPassInfo randomPassInfo = RandomPassManager.getCurrentInfo();
            needGotoHint = !accountNo.equals(((ExchangeRmdNumBean) randomPassInfo).getLogonId());
        } else {
            if (LogonProxyUtil.getInstance().hasValidToken()) {
                FingerprintData info = LogonUserInfoUtil.getUserLogonInfo();
                if (info != null && !accountNo.equals(info.getUserId())) {
                    needGotoHint = true;
                }
            }
        }
        return needGotoHint;
    }

    /**
     * 跳转到风控二次提醒页面
     *
     * @param context           Context
     * @param url               跳转的url
     * @param isInnerPageRouter 跳转url是否是内部pageRouter
     */
    public void gotoAppHintActivity(final FragmentActivity context, final String url, final boolean isInnerPageRouter) {
        // The default callback resumes the original navigation after the user continues from the
        // hint page.
        gotoAppHintActivity(context, url, isInnerPageRouter, new ICallBack() {
            @Override
            public void onClick() {
                //处理原跳转逻辑
                PageRouterUtil.getInstance().gotoPageWithFlag(context, url, isInnerPageRouter);
            }
        });
    }

    /**
     * 界面点击回调
     */
    public interface ICallBack {
        void onClick();
    }
}
