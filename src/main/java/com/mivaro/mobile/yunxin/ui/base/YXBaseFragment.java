package com.mivaro.mobile.yunxin.ui.base;

import android.os.Bundle;

/**
 * Fragment that owns a presenter for its lifetime. The presenter is attached in onCreate and
 * detached in onDestroy.
 */
public abstract class YXBaseFragment<V, P extends YXBasePresenter<V>> extends YunxinBaseFragment {

    protected P mPresenter;

    /**
     * By default this returns the field, which is still null when onCreate calls it. There is no
     * presenter unless a subclass overrides this.
     */
    public P createPresenter() {
        return mPresenter;
    }

    public YXBaseFragment() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // The unchecked cast relies on the subclass implementing V.
        if (null != mPresenter)
            mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPresenter && mPresenter.isViewAttached())
            mPresenter.detachView();
    }

    public YXBaseFragment(SuningBaseActivity suningActivity) {
        super(suningActivity);
    }

}
