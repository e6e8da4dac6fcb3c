package com.mivaro.mobile.epa.riskcontrolkba.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.epa.riskcontrolkba.BR;

import java.lang.ref.WeakReference;

public class PagerViewHolder {
    /**
     * A weak reference, so a cached holder does not keep the context alive.
     */
    private WeakReference<Context> mContext;
    public View convertView;
    private ViewDataBinding binding;

    public PagerViewHolder(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Every setter writes to the binding. setConvertView must be called first, or binding is still
     * null.
     */
    public PagerViewHolder setPosition(int pos) {
        binding.setVariable(BR.position, pos);
        return this;
    }

    public PagerViewHolder setAdapter(MultiTypeAdapter adapter) {
        binding.setVariable(BR.adapter, adapter);
        return this;
    }

    public PagerViewHolder setPageNum(int number) {
        binding.setVariable(BR.pageNum, number);
        return this;
    }

    public PagerViewHolder setNextClickListener(View.OnClickListener listener) {
        binding.setVariable(BR.nextClickListener, listener);
        return this;
    }

    /**
     * 设置convertView的布局
     */
    public PagerViewHolder setConvertView(@LayoutRes int resLayout) {
        if (mContext.get() != null) {
            convertView = LayoutInflater.from(mContext.get()).inflate(resLayout, null);
        }
        // The binding root becomes convertView and overrides the plain inflation above.
        binding = DataBindingUtil.inflate
                (LayoutInflater.from(mContext.get()), resLayout, null, false);
        convertView = binding.getRoot();
        return this;
    }

    public PagerViewHolder setData(Object object) {
        binding.setVariable(BR.item, object);
        return this;
    }
}
