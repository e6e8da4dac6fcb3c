package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.materialshare;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;

public class LeftMaterialMessageView extends BaseMaterialMessageView {

    public LeftMaterialMessageView(Context context) {
        super(context);
    }

    public LeftMaterialMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_material_left_view;
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }
}
