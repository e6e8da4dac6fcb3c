package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.ChatActivity;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

public class PopChatFragment extends ChatFragment {

    public PopChatFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public PopChatFragment(SuningBaseActivity ctx) {
        super(ctx);
    }

    @Override
    public void handleConversationSwitch() {

    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        LinearLayout backBtn = (LinearLayout) mActivity.findViewById(R.id.btn_back);
        backBtn.setVisibility(View.GONE);
        backBtn.setOnClickListener(null);
        mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        btnEnterShop.setVisibility(View.GONE);
        TextView wholeChat = (TextView) mActivity.findViewById(R.id.tx_whole_chat);
        wholeChat.setVisibility(View.VISIBLE);
        wholeChat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mActivity, ChatActivity.class);
                intent.putExtras(that.getIntent());
                intent.putExtra("comeFrompage", "default");
                mActivity.startPluginActivity(intent);
                mActivity.onBackPressed();
            }
        });

        final ImageView mNavi_yi = (ImageView) mActivity.findViewById(R.id.navi_yi);
        mNavi_yi.setVisibility(View.VISIBLE);
        mNavi_yi.setImageResource(R.drawable.order_delete);
        int pad = DimenUtils.dip2px(that, 6);
        mNavi_yi.setPadding(pad, pad, pad, pad);
        mNavi_yi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                back();
            }
        });
        mTitleIcon.setVisibility(View.GONE);
    }

    @Override
    protected void setChatTitle() {
        String title = "";
        if (mConversation == null) {
            mTitleView.setText(title);
            return;
        }
        if (TextUtils.isEmpty(mConversation.getContactName()) || "null".equalsIgnoreCase(mConversation.getContactName())) {
            title = "";
        } else {
            title = mConversation.getContactName();
        }
        mTitleView.setText(title);
    }

    @Override
    protected void setEnterShop() {
        btnEnterShop.setVisibility(View.GONE);
    }

    @Override
    protected void addBottomToolBackground() {
    }
}
