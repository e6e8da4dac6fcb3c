package com.mivaro.mobile.epa.common.swipelayout.impl;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 记下适配器里哪些行已经滑开：新建的行用 bindView，复用的行用 updateView。
 */
public class SwipeItemManager extends SwipeItemAdapterMangerImpl {

    private static final Map<Object, SwipeItemManager> MANAGERS = new WeakHashMap<>();

    public SwipeItemManager(BaseAdapter adapter) {
        super(adapter);
        synchronized (MANAGERS) {
            MANAGERS.put(adapter, this);
        }
    }

    /**
     * 适配器持有的 SwipeItemManager。
     */
    public static SwipeItemManager of(Object adapter) {
        synchronized (MANAGERS) {
            return MANAGERS.get(adapter);
        }
    }

    public void updateView(View view, int position) {
        updateConvertView(view, position);
    }
}
