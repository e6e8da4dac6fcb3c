package com.mivaro.mobile.epa.common.swipelayout.impl;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl;

/**
 * 记下适配器里哪些行已经滑开：新建的行用 bindView，复用的行用 updateView。
 */
public class SwipeItemManager extends SwipeItemAdapterMangerImpl {

    public SwipeItemManager(BaseAdapter adapter) {
        super(adapter);
    }

    /** The served library's bindView does nothing: a new row is initialized here. */
    @Override
    public void bindView(View view, int position) {
        initialize(view, position);
    }

    public void updateView(View view, int position) {
        updateConvertView(view, position);
    }
}
