package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.constant.YXGroupChatHidePointConstants;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXForbiddenTalkGroupProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXModifyGroupDisturbProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXQueryGroupInfoProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXQuitGroupProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.NotRepeatRequestHelper;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberActivity;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.GroupQRCodeActivity;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理 (group settings), opened from the group chat with its group id. It shows the members,
 * name, notice and the user's nickname in the group, and opens the pages that change them; it
 * switches do-not-disturb and, for the owner ("2") and admins ("1"), mute-all; it clears the
 * chat history and leaves the group. The chat gets back "quit_group", "isClearRecord" and
 * "muteState".
 */
public class GroupManagerActivity extends SuningBaseActivity implements View.OnClickListener {

    private static final int REQUEST_GROUP_NAME = 1001;
    private static final int REQUEST_GROUP_NOTICE = 1002;
    private static final int REQUEST_GROUP_WELCOME = 1003;
    private static final int REQUEST_GROUP_NICK = 1004;
    private static final String GROUP_NAME_KEY = "group_name";
    private static final String GROUP_ID_KEY = "group_id";
    /** member avatars shown before "all members" */
    private static final int MEMBER_PREVIEW = 10;

    private String mGroupId;
    private String mMemberRole;
    private GroupInfoEntity mGroupInfo;
    private final List<GroupMemberEntity> mMembers = new ArrayList<GroupMemberEntity>();
    private GroupManagerAdapter mMemberAdapter;

    private TextView mMemberNumTV;
    private TextView mGroupNameTV;
    private TextView mGroupNoticeTV;
    private TextView mGroupNickTV;
    private CheckBox mDisturbCB;
    private CheckBox mForbiddenCB;

    private final Intent mResult = new Intent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_manager_layout, true);
        setPageTitle("群管理");
        mGroupId = getIntent().getStringExtra("groupId");
        mMemberRole = YXGroupChatDataBaseManager.queryGroupMemberRole(that, mGroupId);

        mMemberNumTV = (TextView) findViewById(R.id.group_member_num_tv);
        mGroupNameTV = (TextView) findViewById(R.id.group_name_tv);
        mGroupNoticeTV = (TextView) findViewById(R.id.group_notice_tv);
        mGroupNickTV = (TextView) findViewById(R.id.group_nick_tv);
        mDisturbCB = (CheckBox) findViewById(R.id.group_disturb_cb);
        mForbiddenCB = (CheckBox) findViewById(R.id.group_forbidden_cb);
        RecyclerView memberRV = (RecyclerView) findViewById(R.id.group_member_rv);
        memberRV.setLayoutManager(new GridLayoutManager(that, 5));
        mMemberAdapter = new GroupManagerAdapter(that, mMembers);
        memberRV.setAdapter(mMemberAdapter);

        mMemberNumTV.setOnClickListener(this);
        mGroupNameTV.setOnClickListener(this);
        mGroupNoticeTV.setOnClickListener(this);
        mGroupNickTV.setOnClickListener(this);
        mDisturbCB.setOnClickListener(this);
        mForbiddenCB.setOnClickListener(this);
        findViewById(R.id.group_qrcode_tv).setOnClickListener(this);
        findViewById(R.id.group_welcome_tv).setOnClickListener(this);
        findViewById(R.id.group_clear_record_tv).setOnClickListener(this);
        findViewById(R.id.group_quit_btn).setOnClickListener(this);
        mForbiddenCB.setVisibility(isManager() ? View.VISIBLE : View.GONE);

        showGroupInfo(YXGroupChatDataBaseManager.queryGroupInfoForGroupManager(that, mGroupId));
        showMembers(YXGroupChatDataBaseManager.queryGroupMemberNumbers(that, mGroupId));
        if (NotRepeatRequestHelper.getInstance().needRequest(mGroupId)) {
            queryGroupInfo();
        }
    }

    /** the owner or an admin */
    private boolean isManager() {
        return "1".equals(mMemberRole) || "2".equals(mMemberRole);
    }

    private void showGroupInfo(GroupInfoEntity info) {
        if (info == null) {
            return;
        }
        mGroupInfo = info;
        mGroupNameTV.setText("群名称  " + (info.getGroupNickName() == null ? "" : info.getGroupNickName()));
        String notice = GroupMessageUtils.decodeGroupNotice(info.getGroupNotice()) != null
                ? GroupMessageUtils.decodeGroupNotice(info.getGroupNotice()).getNoteContent() : null;
        mGroupNoticeTV.setText("群公告  " + (TextUtils.isEmpty(notice) ? "暂无公告" : notice));
        mGroupNickTV.setText("我在本群的昵称  " + (info.getGroupMyNickName() == null ? "" : info.getGroupMyNickName()));
        mDisturbCB.setChecked(info.getGroupMute() == 1);
        mForbiddenCB.setChecked("1".equals(info.getIsForbiddenTalk()));
    }

    private void showMembers(int memberNum) {
        mMembers.clear();
        List<GroupMemberEntity> all = new ArrayList<GroupMemberEntity>();
        String[] roles = {"2", "1", "0"};
        for (String role : roles) {
            List<GroupMemberEntity> list = YXGroupChatDataBaseManager.queryGroupMemberNumForGroupManager(that, mGroupId, role, false, false);
            if (list != null) {
                all.addAll(list);
            }
        }
        mMembers.addAll(all.size() > MEMBER_PREVIEW ? all.subList(0, MEMBER_PREVIEW) : all);
        mMemberAdapter.notifyDataSetChanged();
        mMemberNumTV.setText("群成员(" + Math.max(memberNum, all.size()) + ")");
    }

    /** The server's group info and members are stored, then shown. */
    private void queryGroupInfo() {
        if (!NetworkUtil.isNetworkAvailable(that)) {
            return;
        }
        YXQueryGroupInfoProcessor processor = new YXQueryGroupInfoProcessor(that);
        processor.setListener(new YXQueryGroupInfoProcessor.OnXYQueryGroupInfoListener() {
            @Override
            public void succeed(GroupManagerInfoEntity entity) {
                if (entity == null || isFinishing()) {
                    return;
                }
                if (entity.getGroupInfoEntity() != null) {
                    YXGroupChatDataBaseManager.addOrUpdateGroupInfoInGroupManager(that, entity.getGroupInfoEntity());
                }
                if (entity.getGroupMemberEntities() != null && !entity.getGroupMemberEntities().isEmpty()) {
                    YXGroupChatDataBaseManager.addOrUpdateGroupMember(that, entity.getGroupMemberEntities());
                }
                mMemberRole = YXGroupChatDataBaseManager.queryGroupMemberRole(that, mGroupId);
                mForbiddenCB.setVisibility(isManager() ? View.VISIBLE : View.GONE);
                showGroupInfo(YXGroupChatDataBaseManager.queryGroupInfoForGroupManager(that, mGroupId));
                showMembers(YXGroupChatDataBaseManager.queryGroupMemberNumbers(that, mGroupId));
            }

            @Override
            public void failed(String errorCode) {
                NotRepeatRequestHelper.getInstance().removeGroupId(mGroupId);
            }
        });
        processor.post(ConnectionManager.getInstance().getSessionId(), mGroupId);
    }

    private void sendHidePoint(String values) {
        YunXinDepend.getInstance().setCustomEvent("comclick", YXGroupChatHidePointConstants.Names, values);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.group_member_num_tv) {
            sendHidePoint(YXGroupChatHidePointConstants.groupGroupMemberValues);
            Intent intent = new Intent(that, GroupMemberActivity.class);
            intent.putExtra("groupId", mGroupId);
            startPluginActivity(intent);
        } else if (id == R.id.group_name_tv) {
            if (!isManager()) {
                displayToast("只有群主和管理员可以修改群名称");
                return;
            }
            sendHidePoint(YXGroupChatHidePointConstants.groupModifyGroupInfoValues);
            Intent intent = new Intent(that, GroupNameChangeActivity.class);
            intent.putExtra(GROUP_ID_KEY, mGroupId);
            intent.putExtra(GROUP_NAME_KEY, mGroupInfo == null ? "" : mGroupInfo.getGroupNickName());
            startPluginActivityForResult(intent, REQUEST_GROUP_NAME);
        } else if (id == R.id.group_qrcode_tv) {
            sendHidePoint(YXGroupChatHidePointConstants.groupQRValues);
            Intent intent = new Intent(that, GroupQRCodeActivity.class);
            intent.putExtra(GroupQRCodeActivity.GROUP_ID, mGroupId);
            if (mGroupInfo != null) {
                intent.putExtra(GroupQRCodeActivity.CATALOG_ID, mGroupInfo.getCatalogId());
                intent.putExtra(GroupQRCodeActivity.GROUP_NAME, mGroupInfo.getGroupNickName());
                intent.putExtra(GroupQRCodeActivity.GROUP_AVATAR, mGroupInfo.getGroupPortraitUrl());
            }
            startPluginActivity(intent);
        } else if (id == R.id.group_notice_tv) {
            sendHidePoint(YXGroupChatHidePointConstants.groupNoticeDetailValues);
            Intent intent = new Intent(that, GroupNoticeActivity.class);
            intent.putExtra("groupId", mGroupId);
            startPluginActivityForResult(intent, REQUEST_GROUP_NOTICE);
        } else if (id == R.id.group_welcome_tv) {
            Intent intent = new Intent(that, GroupWelcomeViewActivity.class);
            intent.putExtra("groupId", mGroupId);
            intent.putExtra("groupWelcome", YXGroupChatDataBaseManager.queryGroupWelcome(that, mGroupId));
            startPluginActivityForResult(intent, REQUEST_GROUP_WELCOME);
        } else if (id == R.id.group_nick_tv) {
            sendHidePoint(YXGroupChatHidePointConstants.groupGroupNickValues);
            Intent intent = new Intent(that, ModifyGroupNickActivity.class);
            intent.putExtra(ModifyGroupNickActivity.GROUP_ID, mGroupId);
            intent.putExtra(ModifyGroupNickActivity.GROUP_MEMBER_NICKNAME, mGroupInfo == null ? "" : mGroupInfo.getGroupMyNickName());
            startPluginActivityForResult(intent, REQUEST_GROUP_NICK);
        } else if (id == R.id.group_disturb_cb) {
            sendHidePoint(YXGroupChatHidePointConstants.groupNotDisturbValues);
            modifyDisturb(mDisturbCB.isChecked());
        } else if (id == R.id.group_forbidden_cb) {
            sendHidePoint(YXGroupChatHidePointConstants.groupMuteValues);
            modifyForbiddenTalk(mForbiddenCB.isChecked());
        } else if (id == R.id.group_clear_record_tv) {
            sendHidePoint(YXGroupChatHidePointConstants.groupClearValues);
            displayChatAlertMessage("确定清空本群的聊天记录吗？", "取消", null, "清空", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearRecord();
                }
            });
        } else if (id == R.id.group_quit_btn) {
            sendHidePoint(YXGroupChatHidePointConstants.groupOutGroupValues);
            displayChatAlertMessage("确定删除并退出本群吗？", "取消", null, "退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quitGroup();
                }
            });
        }
    }

    private void modifyDisturb(final boolean disturb) {
        if (!NetworkUtil.isNetworkAvailable(that)) {
            mDisturbCB.setChecked(!disturb);
            displayToast("网络连接失败，请重试");
            return;
        }
        YXModifyGroupDisturbProcessor processor = new YXModifyGroupDisturbProcessor(that);
        processor.setListener(new YXModifyGroupDisturbProcessor.OnXYModifyGroupDisturbListener() {
            @Override
            public void succeed(boolean isSucceed) {
                int muteState = disturb ? 1 : 0;
                YXGroupChatDataBaseManager.updateGroupMuteState(that, muteState, mGroupId);
                mResult.putExtra("muteState", muteState);
            }

            @Override
            public void failed(String reason) {
                mDisturbCB.setChecked(!disturb);
                displayToast(TextUtils.isEmpty(reason) ? "设置失败，请重试" : reason);
            }
        });
        processor.post(ConnectionManager.getInstance().getSessionId(), mGroupId, disturb ? "1" : "0");
    }

    private void modifyForbiddenTalk(final boolean forbidden) {
        if (!NetworkUtil.isNetworkAvailable(that)) {
            mForbiddenCB.setChecked(!forbidden);
            displayToast("网络连接失败，请重试");
            return;
        }
        YXForbiddenTalkGroupProcessor processor = new YXForbiddenTalkGroupProcessor(that);
        processor.setListener(new YXForbiddenTalkGroupProcessor.OnYXForbiddenTalkGroupListener() {
            @Override
            public void succeed(boolean isSuccess) {
                YXGroupChatDataBaseManager.updateGroupForbiddenTalk(that, mGroupId, forbidden ? "1" : "0");
            }

            @Override
            public void failed(String message) {
                mForbiddenCB.setChecked(!forbidden);
                displayToast(TextUtils.isEmpty(message) ? "设置失败，请重试" : message);
            }
        });
        processor.post(ConnectionManager.getInstance().getSessionId(), mGroupId, forbidden ? "1" : "0");
    }

    /** Nothing below the newest version is shown again, and the stored messages go. */
    private void clearRecord() {
        GroupMessageUtils.updateGroupMinVersion(that, mGroupId);
        YXGroupChatDataBaseManager.deleteGroupMsgByGroupId(that, mGroupId);
        YXGroupChatMsgHelper.notifyNewsListRefresh(mGroupId, "1");
        mResult.putExtra("isClearRecord", true);
        displayToast("聊天记录已清空");
    }

    private void quitGroup() {
        if (!NetworkUtil.isNetworkAvailable(that)) {
            displayToast("网络连接失败，请重试");
            return;
        }
        YXQuitGroupProcessor processor = new YXQuitGroupProcessor(that);
        processor.setListener(new YXQuitGroupProcessor.OnYXQuitGroupListener() {
            @Override
            public void succeed(boolean isSuccess) {
                YXGroupChatDataBaseManager.deleteGroupMsgByGroupId(that, mGroupId);
                YXGroupChatDataBaseManager.deleteGroupMembersByGroupId(that, mGroupId);
                YXGroupChatDataBaseManager.deleteGroupInfoByGroupId(that, mGroupId);
                YXGroupChatDataBaseManager.deleteGroupMsgSectionByGroupId(that, mGroupId);
                YXGroupChatMsgHelper.getInstance().clearlGroupSectionByGroupId(mGroupId);
                YXGroupChatMsgHelper.getInstance().deleteGroupConversation(that, mGroupId);
                NotRepeatRequestHelper.getInstance().removeGroupId(mGroupId);
                mResult.putExtra("quit_group", true);
                setPluginResult(RESULT_OK, mResult);
                finish();
            }

            @Override
            public void failed(String errorCode) {
                displayToast("退出群聊失败，请重试");
            }
        });
        processor.post(ConnectionManager.getInstance().getSessionId(), mGroupId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_GROUP_NAME && data != null) {
            String name = data.getStringExtra(GROUP_NAME_KEY);
            if (!TextUtils.isEmpty(name)) {
                YXGroupChatDataBaseManager.updateGroupName(that, mGroupId, name);
            }
        } else if (requestCode == REQUEST_GROUP_NICK && data != null) {
            String nick = data.getStringExtra(ModifyGroupNickActivity.GROUP_MEMBER_NICKNAME);
            if (nick != null) {
                YXGroupChatDataBaseManager.updateGroupMyNickname(that, mGroupId, nick);
            }
        }
        showGroupInfo(YXGroupChatDataBaseManager.queryGroupInfoForGroupManager(that, mGroupId));
    }

    @Override
    public void onBackPressed() {
        setPluginResult(RESULT_OK, mResult);
        finish();
    }
}
