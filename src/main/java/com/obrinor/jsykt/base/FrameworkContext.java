package com.obrinor.jsykt.base;

import android.content.Context;

/**
 * 框架通用的Context信息
 *
 */
public interface FrameworkContext {

    /**
     * 通用的系统上下文信息
     */
    Context getContext();

}
