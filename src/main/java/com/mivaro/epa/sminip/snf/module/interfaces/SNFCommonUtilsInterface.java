package com.mivaro.epa.sminip.snf.module.interfaces;

import android.app.Activity;

import com.facebook.react.bridge.Callback;

/**
 * Host app implements this. Results are returned through React Native Callback objects.
 */
public interface SNFCommonUtilsInterface {

    /**
     * Shared failure messages for empty parameters, a missing implementation and an empty icon
     * key.
     */
    String FAIL_INFO_EMPTY_PARAMS = "参数不能为空!";
    String FAIL_INFO_NONE_IMP = "请实现SNF常用工具类接口!";
    String FAIL_INFO_EMPTY_ICON_KEY = "常用应用key不能为空!";


    /**
     * 添加指定图标到首页
     *
     * @param iconKey      图标必备要素
     * @param callback     回调
     */
    void addIconToHomePage(Activity activity, String iconKey, Callback callback);

    /**
     * 判断有没有指定的icon存在首页
     *
     * @param iconKey      图标必备要素
     * @param callback     回调
     */
    void iconExistedOnHome(String iconKey, Callback callback);

}
