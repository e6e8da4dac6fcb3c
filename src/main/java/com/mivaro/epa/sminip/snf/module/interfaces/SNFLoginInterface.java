package com.mivaro.epa.sminip.snf.module.interfaces;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SNFLoginInterface {

    boolean isLogin();

    void login(Context context, final SNFLoginCallback callback);

    /**
     * onLogin receives exactly one of the three distinct codes 1, 2 or 3.
     */
    interface SNFLoginCallback {
        /**
         * 表示 登录成功
         */
        int RESULT_SUCCESS = 1;
        /**
         * 表示 登录失败
         */
        int RESULT_FAIL = 2;
        /**
         * 表示 用户登录取消
         */
        int RESULT_CANCEL = 3;

        /**
         * SOURCE retention: the annotation is dropped from class files, so it checks nothing at
         * runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface SNFLoginResultType {
        }

        /**
         * 处理登录结果
         *
         * @param loginResultType RESULT_SUCCESS、RESULT_FAIL 或 RESULT_CANCEL
         */
        void onLogin(@SNFLoginResultType int loginResultType);

    }

}
