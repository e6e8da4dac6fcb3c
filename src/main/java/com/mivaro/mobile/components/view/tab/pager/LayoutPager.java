package com.mivaro.mobile.components.view.tab.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.components.view.tab.base.OnPageChangedCallback;

/**
 * 布局类
 */
public abstract class LayoutPager implements OnPageChangedCallback {

    protected Context mContext;
    protected View mContentView;

    protected abstract int getLayoutResId();


    public LayoutPager(Context context) {
        mContext = context;
        // getLayoutResId() runs inside this constructor, before subclass fields are initialized,
        // so implementations must return a constant and not read their own fields.
        mContentView = LayoutInflater.from(mContext).inflate(getLayoutResId(), null);
    }

    protected View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

}
