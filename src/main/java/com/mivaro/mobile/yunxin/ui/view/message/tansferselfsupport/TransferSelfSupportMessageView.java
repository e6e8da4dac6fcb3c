package com.mivaro.mobile.yunxin.ui.view.message.tansferselfsupport;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

/**
 * <p>
 * 转自助 View
 */
public class TransferSelfSupportMessageView extends BaseClickableTextMessageView {

    /**
     * For creation from code; passes null attributes to the two-argument constructor.
     */
    public TransferSelfSupportMessageView(Context context) {
        this(context, null);
    }


    /**
     * This layout must contain item_text, which the base class looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_msg_transfer_self_support;
    }

    public TransferSelfSupportMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

}
