package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacket;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * Card body showing the packet description. Once the state is not the unopened one, it also shows
 * an overlay and a state label.
 */
public class RedPacektView extends LinearLayout {

    private TextView mTvDesc;
    private TextView mTvState;
    private View mInvailView;
    /**
     * Never assigned, so it holds 0, the same value an absent openState decodes to.
     */
    public static int RED_PACEKT_UN_PICK_UP;
    public static int RED_PACKET_PICKED_UP = 0x2;
    public static int RED_PACKET_NONE = 0x3;
    public static int RED_PACKET_TIME_OUT = 0x4;

    private int redPacketState;


    public RedPacektView(Context context) {
        this(context, null);
    }

    public RedPacektView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public RedPacektView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_group_red_packet_content_view, null);
        mTvDesc = view.findViewById(R.id.tv_red_pacekt_description);
        mTvState = view.findViewById(R.id.tv_red_pacekt_state);
        mInvailView = view.findViewById(R.id.red_packet_invalid);
        addView(view);
    }

    /**
     * State 0 hides the overlay and label. States 2 and 4 get their own labels, and every other
     * value, 3 included, falls back to the last label.
     */
    private void notifyStateChanged() {
        if (redPacketState == RED_PACEKT_UN_PICK_UP) {
            mInvailView.setVisibility(View.GONE);
            mTvState.setVisibility(View.GONE);
        } else {
            mInvailView.setVisibility(View.VISIBLE);
            mTvState.setVisibility(View.VISIBLE);
            if (redPacketState == RED_PACKET_PICKED_UP) {
                mTvState.setText("已领取");
            } else if (redPacketState == RED_PACKET_TIME_OUT) {
                mTvState.setText("已过期");
            } else {
                mTvState.setText("已领完");
            }
        }
    }

    public void changeRedPacketState(int state) {
        redPacketState = state;
        notifyStateChanged();
    }


    /**
     * A null entity, or one without content, leaves the text and state as they were.
     */
    public void initView(RedPacketEntity redPacketEntity) {
        if (redPacketEntity != null && redPacketEntity.getPacketContent() != null) {
            mTvDesc.setText(redPacketEntity.getPacketContent().redPocketDesc);
            changeRedPacketState(redPacketEntity.getOpenState());
        }
    }

}
