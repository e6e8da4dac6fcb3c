package com.mivaro.mobile.epa.search.callback2;

import android.view.View;

import com.mivaro.mobile.epa.search.model.TaggedValue;

public interface SearchItemCallback {

    /**
     * 绑定数据
     */
    void bindItem(TaggedValue tag, View.OnClickListener listener, boolean isUpdate);
}
