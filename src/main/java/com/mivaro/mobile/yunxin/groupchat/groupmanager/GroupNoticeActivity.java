package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupNoticeEntity;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

/**
 * 群公告界面
 * 查看群公告、编辑群公告（群主、管理员）
 */
public class GroupNoticeActivity extends SuningBaseActivity {
    /**
     * Request code for the edit page. onActivityResult reloads the notice only for this code.
     */
    private static final int REQUEST_START_GROUP_NOTICE_EDIT = 10000;

    private TextView mTitleOk;
    private TextView mIdentityTV;
    private TextView mTimeTV;
    private TextView mContentTV;
    private TextView mNameTV;

    private LinearLayout mDataLayout;
    private RelativeLayout mEmptyLayout;

    private ProRoundImageView mHeadIV;

    //群id
    private String mGroupId;

    /**
     * Set when an edit comes back with RESULT_OK. onBackPressed turns it into the result code, so
     * the caller knows whether to refresh.
     */
    private boolean isUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_notice_layout, true);
        getIntentData();
        initView();
        initData();
    }

    //获取Intent数据
    private void getIntentData() {
        mGroupId = getIntent().getStringExtra("groupId");
        // finish() does not return early, so initView and initData still run with the empty id.
        if (TextUtils.isEmpty(mGroupId)) {
            displayToast("群ID为空");
            finish();
        }
    }

    private void initData() {
        String groupRole = YXGroupChatDataBaseManager.queryGroupMemberRole(that, mGroupId);
        // An empty or "0" role (plain member) hides the edit button. Every other role, such as
        // admin "1" and owner "2", may edit.
        if (!TextUtils.isEmpty(groupRole) && !"0".equals(groupRole)) {
            ViewUtils.setViewVisibility(mTitleOk, View.VISIBLE);
            if (mTitleOk != null) {
                mTitleOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(that, GroupNoticeEditActivity.class);
                        intent.putExtra("groupId", mGroupId);
                        startPluginActivityForResult(intent, REQUEST_START_GROUP_NOTICE_EDIT);
                    }
                });
            }
        } else {
            ViewUtils.setViewVisibility(mTitleOk, View.GONE);
        }
        showGroupNotice();
    }

    private void initView() {
        setPageTitle("群公告");
        mEmptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        mDataLayout = (LinearLayout) findViewById(R.id.data_layout);

        mHeadIV = (ProRoundImageView) findViewById(R.id.head_iv);
        mNameTV = (TextView) findViewById(R.id.name_tv);
        mIdentityTV = (TextView) findViewById(R.id.identity_tv);

        mTimeTV = (TextView) findViewById(R.id.time_tv);
        mContentTV = (TextView) findViewById(R.id.content_tv);

        mTitleOk = (TextView) findViewById(R.id.tx_title_calcel);
        mTitleOk.setText("编辑");
        mTitleOk.setTextSize(14);
        mTitleOk.setTextColor(Color.parseColor("#FF5500"));

        // Back goes through onBackPressed so the result code is set the same way as for the system
        // back key.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 加载缓存数据
     */
    private void showGroupNotice() {
        String groupNoteJson = YXGroupChatDataBaseManager.queryGroupNotice(that, mGroupId);
        boolean isHasNotice = false;
        GroupNoticeEntity entity = null;
        // A notice counts as present only if the cached JSON decodes and its content is non-empty;
        // otherwise the empty layout is shown.
        if (!TextUtils.isEmpty(groupNoteJson)) {
            entity = GroupMessageUtils.decodeGroupNotice(groupNoteJson);
            if (entity != null && !TextUtils.isEmpty(entity.getNoteContent())) {
                isHasNotice = true;
            }
        }

        if (isHasNotice) {
            ViewUtils.setViewVisibility(mEmptyLayout, View.GONE);
            ViewUtils.setViewVisibility(mDataLayout, View.VISIBLE);

            // The author is looked up by id and app code among locally stored members. If no match
            // is found, the portrait and name are left as they are and the role badge is hidden.
            GroupMemberEntity memberEntity = YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode(this, mGroupId, entity.getUserId(), entity.getUserAppCode());
            if (memberEntity != null) {
                if (YunxinPreferenceUtil.getShowUserPicSwitch(that))
                    Meteor.with(that).loadImage(memberEntity.getGroupMemberPortraitUrl(), mHeadIV, R.drawable.icon_default_contact_head);
                else
                    mHeadIV.setImageResource(com.mivaro.mobile.yunxin.R.drawable.couhe_h);

                String memberName = memberEntity.getName();
                // Falls back to the user name when the display name is empty.
                if (TextUtils.isEmpty(memberName)) {
                    memberName = memberEntity.getUserName();
                }
                ViewUtils.setViewText(mNameTV, memberName);
                //0-普通成员；1-管理员；2-群主
                if ("1".equals(memberEntity.getGroupMemberRole())) {
                    ViewUtils.setViewText(mIdentityTV, "管理员");
                    ViewUtils.setViewVisibility(mIdentityTV, View.VISIBLE);
                } else if ("2".equals(memberEntity.getGroupMemberRole())) {
                    ViewUtils.setViewText(mIdentityTV, "群主");
                    ViewUtils.setViewVisibility(mIdentityTV, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(mIdentityTV, View.GONE);
                }
            } else {
                ViewUtils.setViewVisibility(mIdentityTV, View.GONE);
            }

            String time = entity.getPublishTime();
            if (!TextUtils.isEmpty(time)) {
                String timeTxt = time;
                // Cuts at the last colon to drop the seconds. A 19-character "yyyy-MM-dd HH:mm:ss"
                // becomes "yyyy-MM-dd HH:mm", and texts of 16 characters or fewer are shown as is.
                if (timeTxt.length() > 16) {
                    timeTxt = timeTxt.substring(0, timeTxt.lastIndexOf(":"));
                }
                ViewUtils.setViewText(mTimeTV, timeTxt);
            }
            ViewUtils.setViewText(mContentTV, entity.getNoteContent());
        } else {
            ViewUtils.setViewVisibility(mEmptyLayout, View.VISIBLE);
            // Any failure while setting the empty-state image is only logged; the empty layout
            // still shows without it.
            try {
                mEmptyLayout.findViewById(R.id.empty_IV).setBackground(ContextCompat.getDrawable(that.getApplication(), VoiceUtils.getComResId(100000)));
            } catch (Exception e) {
                SuningLog.w("GroupNoticeActivity", e);
            }
            ViewUtils.setViewVisibility(mDataLayout, View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, or a non-OK code, resets isUpdate to false. So the latest returning
        // page decides what onBackPressed reports.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_START_GROUP_NOTICE_EDIT) {
                showGroupNotice();
                isUpdate = true;
            } else {
                isUpdate = false;
            }

        } else {
            isUpdate = false;
        }
    }

    @Override
    public void onBackPressed() {
        // The intent carries no extras; only the result code tells the caller whether the notice
        // changed.
        Intent intent = new Intent(that, GroupManagerActivity.class);
        setPluginResult(isUpdate ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }

}
