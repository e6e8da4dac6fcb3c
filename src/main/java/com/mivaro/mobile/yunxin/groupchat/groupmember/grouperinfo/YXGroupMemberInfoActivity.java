package com.mivaro.mobile.yunxin.groupchat.groupmember.grouperinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.activity.PointChatActivity;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.groupmember.PinyinUtils;
import com.mivaro.mobile.yunxin.groupchat.groupmember.network.CheckGroupMemberUpdateProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.config.YunxinEnvConfig;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

/**
 * 群成员详细信息页面
 */
public class YXGroupMemberInfoActivity extends SuningBaseActivity {

    private static final String TAG = "YXGroupMemberInfoActivity";
    private TextView mTitleView;
    private ProRoundImageView mHeadIV;
    private TextView mGroupNickTV;
    private TextView mNickTv;
    private Button mSendBT;
    private TextView mGroupIdentity;
    private String mRole;
    private String mMemberUserId;
    private String mGroupId;
    private String mAppCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData runs, because initData writes to them straight away.
        setContentView(R.layout.group_member_info_layout, true);
        initView();
        initData();
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息中心/群聊会话页/群成员详细资料页" + GroupMessageUtils.handleGroupId(mGroupId);
    }

    /**
     * 根据群成员MemberId获取当前群成员的最新信息
     */
    private void checkGroupMemberUpdate() {
        CheckGroupMemberUpdateProcessor mCheckGroupMemberUpdateProcessor = new CheckGroupMemberUpdateProcessor(that);
        mCheckGroupMemberUpdateProcessor.addRequestCallback(new CheckGroupMemberUpdateProcessor.CheckGroupMemberUpdateCallback() {
            @Override
            public void onResult(String[] permitedResult) {
                // The task builds exactly three entries, in this order: userName, userImage,
                // nickName. Any other shape is ignored, and the page keeps the values it got from
                // the intent.
                if (permitedResult != null && permitedResult.length == 3) {
                    String userName = permitedResult[0];
                    String userImage = permitedResult[1];
                    String nickName = permitedResult[2];

                    updateGroupMember(userName,userImage,nickName);
                }
            }
        });
        mCheckGroupMemberUpdateProcessor.post(mGroupId, mMemberUserId,mAppCode);
    }

    /**
     * 判断各字段是否为空, 不为空则更新该字段信息, 并刷新页面
     * @param userName
     * @param userImage
     * @param nickName
     */
    private void updateGroupMember(String userName, String userImage, String nickName) {
        // 更新数据库该成员信息，再发送通知刷新页面
        if (!TextUtils.isEmpty(userName)) {
            // 更新成员用户名
            YXGroupChatDataBaseManager.updateMemberUserName(that, userName, mMemberUserId);
            mNickTv.setText(userName);
        }
        if (!TextUtils.isEmpty(nickName)) {
            // 更新成员昵称
            YXGroupChatDataBaseManager.updateGroupMemberNickname(that, nickName, mGroupId, mMemberUserId,mAppCode);
            mGroupNickTV.setText(nickName);
            // 将昵称转为拼音缩写并保存到数据库, 用于姓名索引功能
            String nameIndex = PinyinUtils.getHumpPinyin(nickName);
            YXGroupChatDataBaseManager.updateGroupMemberHumpNickname(that, nameIndex, mGroupId, mMemberUserId, mAppCode);
        }
        if (!TextUtils.isEmpty(userImage)) {
            // SNYT 的相对头像地址补全为完整地址
            if("SNYT".equals(mAppCode) && !userImage.contains("http")){
                userImage = YunxinEnvConfig.getYunXinImageViewUrl() + userImage;
            }
            // 更新成员头像地址
            YXGroupChatDataBaseManager.updateMemberAvatar(that, userImage, mMemberUserId);
            // 根据显示头像开关决定是否显示头像
            if (YunxinPreferenceUtil.getShowUserPicSwitch(that)) {
                // With the show-avatar switch off, the default drawable is shown and the new
                // address is not loaded. The address is still saved above.
                YXImageUtils.loadImageWithDefault(that, mHeadIV, userImage, R.drawable.couhe_h);
            } else {
                mHeadIV.setImageResource(com.mivaro.mobile.yunxin.R.drawable.couhe_h);
            }
        }
        // The event is sent even when all three fields are empty. Listeners must ignore empty
        // fields rather than overwrite with them.
        YXGroupMemberUpdateEvent memberEvent = new YXGroupMemberUpdateEvent(GroupMsgAction.ACTION_GROUP_MEMBER_UPDATE, mMemberUserId);
        memberEvent.setUserName(userName);
        memberEvent.setAvatar(userImage);
        memberEvent.setNickName(nickName);
        YXGroupEventNotifier.getInstance().notifyEvent(memberEvent);
    }


    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            YXGroupChatDataBaseManager.queryGroupMemberRole(that, intent.getStringExtra("groupId"));
            mMemberUserId = intent.getStringExtra("memberUserId");
            // Intent extras give the first display. checkGroupMemberUpdate may replace it once the
            // server answers.
            YXImageUtils.loadImage(that, mHeadIV, intent.getStringExtra("headUrl"), R.drawable.couhe_h);
            mGroupNickTV.setText(intent.getStringExtra("groupNick"));
            mNickTv.setText(intent.getStringExtra("nick"));

            // groupId and appCode must be set before checkGroupMemberUpdate, which posts them.
            mRole = intent.getStringExtra("role");
            mGroupId = intent.getStringExtra("groupId");
            mAppCode = intent.getStringExtra("appCode");
            // "1" shows administrator and "2" shows group owner. Any other role leaves the
            // identity view as the layout defines it.
            if ("1".equals(mRole)) {
                ViewUtils.setViewsVisibility(View.VISIBLE, mGroupIdentity);
                mGroupIdentity.setText("管理员");
            } else if ("2".equals(mRole)) {
                ViewUtils.setViewsVisibility(View.VISIBLE, mGroupIdentity);
                mGroupIdentity.setText("群主");

            }
            checkGroupMemberUpdate();
        }

    }

    public void initView() {
        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText("详细资料");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mSendBT = (Button) findViewById(R.id.send_BT);
        mHeadIV = (ProRoundImageView) findViewById(R.id.head_IV);
        mGroupNickTV = (TextView) findViewById(R.id.group_nick_TV);
        mNickTv = (TextView) findViewById(R.id.nick_TV);
        mGroupIdentity = (TextView) findViewById(R.id.group_identity);
        mSendBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a member id, the button does nothing.
                if (!TextUtils.isEmpty(mMemberUserId)) {
                    goToPointChat(YXGroupMemberInfoActivity.this,mMemberUserId);
                }
            }
        });
    }

    /**
     * 跳转到单聊界面
     *
     * @param mActivity
     * @param contactId
     */
    private void goToPointChat(SuningBaseActivity mActivity, String contactId) {
        if (mActivity == null || TextUtils.isEmpty(contactId)) {
            SuningLog.w(TAG, "goToPointChat invalid params");
            return;
        }

        Intent androidIntent2Server = new Intent(that, PointChatActivity.class);
        // When the host app code is SNTZ, the chat page is told it came from "SNXDGK". Every other
        // app passes its own code.
        if ("SNTZ".equals(YunXinConfig.getInstance().getAppCode())) {
            androidIntent2Server.putExtra("comeFrompage", "SNXDGK");
        } else {
            androidIntent2Server.putExtra("comeFrompage", YunXinConfig.getInstance().getAppCode());
        }
        String cuurentUserId = contactId;
        androidIntent2Server.putExtra("SNYX_ONLINESERVICE_CONTACT_ID", cuurentUserId);
        // The chat screen is started through the passed activity as a plugin activity, not with
        // startActivity.
        mActivity.startPluginActivity(androidIntent2Server);

    }

}
