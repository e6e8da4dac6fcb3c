package com.mivaro.mobile.yunxin.ui.view.message.appointcard;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.R;

public class AppointCardRightMessageView extends BaseAppointCardMessageView {

    public AppointCardRightMessageView(Context context) {
        super(context);
    }

    @Override
    protected void findView() {
        super.findView();

        ViewGroup border = (ViewGroup) findViewById(R.id.chat_layout);
        // Right cards use the one-to-one right bubble background and are not server messages.
        border.setBackgroundResource(R.drawable.bg_chat_item_oto_right);
    }

    @Override
    protected boolean isServerMsg() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_appoint_card_right_view;
    }

}
