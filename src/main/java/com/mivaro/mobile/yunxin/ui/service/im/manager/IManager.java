package com.mivaro.mobile.yunxin.ui.service.im.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <br>文件描述：Manager的抽象定义，提供了必要的接口用于管理模块的初始化以及释放
 */
public abstract class IManager {
    /**
     * 上下文
     */
    protected Context context;

    /**
     * 初始化指定管理器
     *
     * @param context 上下文变量
     * @see Context
     */
    public void initialize(final Context context) {
        // The context is kept until the next call. getPreferences returns null before this runs.
        this.context = context;
    }

    /**
     * 配置文件
     *
     * @param name 名称
     * @return SharedPreferences
     * @see SharedPreferences
     */
    public SharedPreferences getPreferences(String name) {
        if (null != context) {
            // MODE_PRIVATE means only this app can read the file.
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * 强制释放指定管理器
     */
    public void release() {
    }

}
