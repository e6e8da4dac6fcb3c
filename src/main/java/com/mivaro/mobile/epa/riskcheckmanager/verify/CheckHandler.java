package com.mivaro.mobile.epa.riskcheckmanager.verify;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 配置相关的处理类,这里实现处理的封装
 */

public interface CheckHandler {

    /**
     * 配置接口
     *
     * @param activity       activity
     * @param checkId        要验证的项目id
     * @param callbackIntent 回调bundle
     */
    public void navigate(Activity activity, String checkId, Bundle callbackIntent);

    /**
     * 处理接口
     *
     * @param activity       当前页面
     * @param checkId        要验证的项目id
     * @param callbackIntent 回调bundle
     * @param checkType      回调时传回的类型
     */
    public void proceed(Context activity, String checkId, Bundle callbackIntent, String checkType);
}
