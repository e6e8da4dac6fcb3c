package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview;

import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

/**
 * Implemented by group message views that show the sender's name, role and avatar on the left.
 */
public interface IGroupViewHasLeftView {
    /** 群聊中展示群聊成员名字 */
    GroupMemberEntity handleNameAndAvatar(MsgEntity message, TextView tvGroupLeftName,
                                     TextView tvGroupLeftMiddleLable, ImageView groupLeftAvatarSdv);

    //头像点击
    void executeClickAvatar(GroupMemberEntity currentMember);

    //头像长按
    void executeLongClickAvatar(GroupMemberEntity currentMember);
}
