package com.mivaro.mobile.epa.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class InflatingBaseAdapter<T> extends ListDataAdapter<T>{
    protected LayoutInflater inflater;
    public InflatingBaseAdapter(Context c) {
        this.inflater = LayoutInflater.from(c);
    }

}
