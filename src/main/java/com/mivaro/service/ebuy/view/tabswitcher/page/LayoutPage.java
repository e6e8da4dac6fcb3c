package com.mivaro.service.ebuy.view.tabswitcher.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;


/**
 * Layout 方式填充内容的页面
 *
 */

public abstract class LayoutPage implements com.mivaro.mobile.components.view.tab.base.OnPageChangedCallback {
    protected Context mContext;
    protected View mContentView;

    /**
     * Inflated without a parent, so the XML root's layout attributes are not applied.
     */
    public LayoutPage(Context context) {
        mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(getLayoutResId(), null);
    }

    /**
     * Leaves mContentView null. findViewById and setVisibility here dereference it, so subclasses
     * must supply their own view.
     */
    public LayoutPage() {
    }

    protected View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public void onPageReClick(int position) {
        /*do nothing*/
    }

    public void setVisibility(int visibility) {
        mContentView.setVisibility(visibility);
    }

    /**
     * Called from the constructor, so it must not depend on subclass fields.
     */
    protected abstract int getLayoutResId();
}
