package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shopproductview;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * Left-side variant. It always counts as a server message, so avatar long press is active, and it
 * returns no menu items.
 */
public class LeftGroupShopProductView extends BaseGroupShopProductView {
    public LeftGroupShopProductView(Context context) {
        this(context, null);
    }

    public LeftGroupShopProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_shop_product_left_view;
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }
}
