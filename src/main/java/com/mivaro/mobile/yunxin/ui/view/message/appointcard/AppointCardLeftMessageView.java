package com.mivaro.mobile.yunxin.ui.view.message.appointcard;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.R;

public class AppointCardLeftMessageView extends BaseAppointCardMessageView {

    public AppointCardLeftMessageView(Context context) {
        super(context);
    }

    @Override
    protected void findView() {
        super.findView();
        // Left cards use the left bubble background and count as server messages.
        ViewGroup border = (ViewGroup) findViewById(R.id.chat_layout);
        border.setBackgroundResource(R.drawable.bg_chat_item_left);
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_appoint_card_left_view;
    }
}
