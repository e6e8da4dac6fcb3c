package com.mivaro.mobile.epa.transfermanager.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * @Title: BaseInflaterAdapter
 */

public abstract class BaseInflaterAdapter<T> extends BaseListAdapter<T> {

    protected LayoutInflater inflater;

    public BaseInflaterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }
}
