package com.mivaro.mobile.videocall.view;

import android.content.Context;
import android.view.View;

/**
 * Base click listener: onClick does nothing here, so subclasses override it.
 */
public class BaseClickView implements View.OnClickListener {
    // 已初始化标志
    protected boolean initialized = false;
    // 上下文
    protected Context context;

    @Override
    public void onClick(View view) {
    }
}
