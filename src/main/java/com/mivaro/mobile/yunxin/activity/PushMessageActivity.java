package com.mivaro.mobile.yunxin.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.fragment.NoticeMessageFragment;
import com.mivaro.mobile.yunxin.activity.fragment.ServiceCategoryFragment;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.ui.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;

import java.util.HashMap;

/**
 * 通知消息页：打开一个推送通道（"map" 里的会话）的消息列表；通道下还有子通道时
 * （isLeaf 为 2）先列出子通道。"fromNotice" 表示从系统通知进入。
 */
public class PushMessageActivity extends SuningBaseActivity implements BackHandledInterface {

    private ConversationEntity mConversation;
    private boolean isFromPush;
    private YunxinBaseFragment mCurrentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message, true);
        Intent intent = getIntent();
        isFromPush = intent.getBooleanExtra("fromNotice", false);
        mConversation = toConversation((HashMap<?, ?>) intent.getSerializableExtra("map"));
        YunxinBaseFragment fragment = mConversation != null && mConversation.getIsLeaf() == 2
                ? new ServiceCategoryFragment(this, null)
                : new NoticeMessageFragment(this, null);
        getFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    private static ConversationEntity toConversation(HashMap<?, ?> map) {
        if (map == null) {
            return null;
        }
        ConversationEntity conversation = new ConversationEntity();
        conversation.setChannelId(value(map, "channelId"));
        conversation.setContactName(value(map, "contactName"));
        conversation.setContactUrl(value(map, "contactUrl"));
        try {
            conversation.setLeaf(Integer.parseInt(value(map, "isLeaf")));
        } catch (NumberFormatException e) {
            conversation.setLeaf(1);
        }
        return conversation;
    }

    private static String value(HashMap<?, ?> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    public ConversationEntity getConversation() {
        return mConversation;
    }

    public boolean isFromPush() {
        return isFromPush;
    }

    /**
     * This screen shows one channel, not a block of the message centre.
     */
    public MsgBlockEntity getCurrentBlock() {
        return null;
    }

    /**
     * Recounts the unread messages and hands the count to the host app.
     */
    public void updateTopUnreadMsgCount() {
        TaskManager.execute(new MsgUnreadNumNoticeRunnable(that, YXUserService.getInstance()));
    }

    @Override
    public void setSelectedFragment(YunxinBaseFragment selectedFragment) {
        mCurrentFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        if (mCurrentFragment != null && mCurrentFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
