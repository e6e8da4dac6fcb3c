package com.mivaro.mobile.epa.riskcontrolkba.viewmodel;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Each list item supplies its own layout resource ID, and extending BaseObservable lets bound
 * views refresh when its fields change.
 */
public abstract class BaseItem extends BaseObservable implements Serializable {

    /**
     * 布局文件
     *
     * @return 布局资源ID
     */
    public abstract int getLayout();
}
