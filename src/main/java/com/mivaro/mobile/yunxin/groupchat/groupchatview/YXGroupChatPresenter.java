package com.mivaro.mobile.yunxin.groupchat.groupchatview;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.UploadOpenGroupTask;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacketrain.RedPacketRainEntity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

/**
 * Every view-facing method returns silently when no view is attached. Calls arriving after detach
 * are dropped, not failed.
 */
public class YXGroupChatPresenter extends YXChatPresenter {

    public YXGroupChatPresenter(IBaseGroupChatView mView) {
        super(mView);
    }

    public void forceDelete(MsgEntity msgEntity) {
        if (!isViewAttached()) {
            return;
        }
        getGroupView().forceDelete(msgEntity);
    }

    public void at(GroupMemberEntity entity) {
        if (!isViewAttached()) {
            return;
        }
        getGroupView().at(entity);
    }

    public void jumpRedPacketRain(RedPacketRainEntity redPacketEntity) {
        if (!isViewAttached()) {
            return;
        }
        getGroupView().jumpRedPacketRain(redPacketEntity);
    }

    public void jumpGroupMemberDetail(GroupMemberEntity entity) {
        if (!isViewAttached()) {
            return;
        }
        getGroupView().jumpGroupMemberDetailView(entity);
    }


    /**
     * The constructor accepts only an IBaseGroupChatView, which is what lets this cast hold.
     */
    public IBaseGroupChatView getGroupView() {
        return (IBaseGroupChatView) getView();
    }

    /**
     * Not gated on an attached view; the read packet is sent even after the screen is gone.
     */
    public void sendMsgReadPacket(String groupId, long timerTag, String groupNickId) {
        YXGroupChatMsgHelper.getInstance().sendMsgReadPacket(groupId, timerTag, groupNickId);
    }

    public void refreshRedPacketRainEnd(String redPacketId, String keyDesc) {
        if (!isViewAttached()) {
            return;
        }
        getGroupView().refreshRedPacketRain(redPacketId, keyDesc);
    }

    public void addRedPacketOpenKey(String msgId, String redPacketOpenKey) {
        if (!isViewAttached()) {
            return;
        }
        getGroupView().addRedPacketOpenKey(msgId, redPacketOpenKey);
    }

    /**
     * A new task is built per call and runs whether or not a view is attached.
     */
    public void uploadOpenGroup(Context context, String groupId) {
        UploadOpenGroupTask uploadOpenGroupTask = new UploadOpenGroupTask(context);
        uploadOpenGroupTask.setParams(groupId);
        uploadOpenGroupTask.execute();
    }
}
