package com.mivaro.mobile.yunxin.ui.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class YXBasePresenter<V> {

    /**
     * The view is held weakly, so getView can return null even before detachView is called.
     */
    protected Reference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    protected V getView() {
        return null == mViewRef ? null : mViewRef.get();
    }

    /**
     * False after detachView, or once the view has been garbage collected.
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    protected abstract void handleMessage(Message msg);

    /**
     * Holds its presenter weakly. Messages that arrive after the presenter has been collected are
     * dropped.
     */
    public static class MyHandler extends Handler {

        private final WeakReference mHandlerReference;

        public MyHandler(YXBasePresenter m) {
            mHandlerReference = new WeakReference(m);
        }

        @Override
        public void handleMessage(Message msg) {
            YXBasePresenter m = (YXBasePresenter) mHandlerReference.get();
            if (m != null)
                m.handleMessage(msg);
        }
    }

}
