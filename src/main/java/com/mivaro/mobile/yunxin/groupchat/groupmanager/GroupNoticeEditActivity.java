package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupNoticeEntity;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupNewNoticeEvent;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.ModifyGroupNoteProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

import text.CommonUtils2;

/**
 * 群公告编辑页面
 */
public class GroupNoticeEditActivity extends SuningBaseActivity{
    private static final String TAG = "GroupNoticeEditActivity";
    /**
     * Both start as "" rather than null, so the equals() calls in the click and text listeners
     * never see null. An empty mOldNotice means no stored notice was loaded.
     */
    private String mOldNotice = "";
    private String mNewNotice = "";
    private TextView mTitleOk;
    private EditText mContentET;
    private InputMethodManager mInputMethodManager;
    private TextView mNumTV;
    private String mGroupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_notice_edit_layout, true);
        // Order matters: initView must find mContentET before initData fills it. finish() only
        // schedules the close, so the later steps still run when the group ID is empty.
        getIntentData();//data
        initView();//ui
        initData();//data
    }

    private void getIntentData() {
        mGroupId = getIntent().getStringExtra("groupId");
        if(TextUtils.isEmpty(mGroupId)){
            displayToast("群ID为空");
            finish();
        }
    }

    private void initData() {
        // A notice counts as present only if the stored JSON decodes and has non-empty content.
        // Otherwise mOldNotice stays "".
        String groupNotice = YXGroupChatDataBaseManager.queryGroupNotice(that,mGroupId);
        GroupNoticeEntity noticeEntity = null;
        boolean hasNotice = false;
        if(!TextUtils.isEmpty(groupNotice)){
            noticeEntity = GroupMessageUtils.decodeGroupNotice(groupNotice);
            if(noticeEntity != null && !TextUtils.isEmpty(noticeEntity.getNoteContent())){
                hasNotice = true;
            }
        }
        // mOldNotice is set before setText() because setText fires afterTextChanged. The watcher
        // then sees new equal to old and keeps publish grey. The cursor goes to the end, e.g.
        // index 12 for a 12-character notice.
        if(mContentET != null && hasNotice){
            mOldNotice = noticeEntity.getNoteContent();
            ViewUtils.setViewText(mNumTV,String.valueOf(mOldNotice.length()));
            mContentET.setText(mOldNotice);
            mContentET.setSelection(mOldNotice.length());
        }
    }

    /**
     * Asks before leaving when the text differs from the loaded notice, including clearing an
     * existing one. When both are empty it leaves directly.
     */
    @Override
    public void onBackPressed() {
        boolean showQuitDialog = false;
        if(TextUtils.isEmpty(mOldNotice) && !TextUtils.isEmpty(mNewNotice)){
            showQuitDialog = true;
        }else if(!TextUtils.isEmpty(mOldNotice) && !mOldNotice.equals(mNewNotice)){
            showQuitDialog = true;
        }
        if(showQuitDialog){
            showQuitDialog();
        }else{
            doBack(false);
        }
    }

    private void initView() {
        setPageTitle("群公告");
        mContentET = (EditText) findViewById(R.id.notice_et);
        mNumTV = (TextView)findViewById(R.id.num_tv);
        mTitleOk = (TextView) findViewById(R.id.tx_title_calcel);
        mTitleOk.setText("发布");
        mTitleOk.setTextSize(14);
        // Only the colour starts grey here. setOnClickListener below makes the view clickable, so
        // the check inside onClick is what blocks publishing unchanged text before the first edit.
        mTitleOk.setTextColor(Color.parseColor("#CCCCCC"));
        mTitleOk.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mNewNotice.equals(mOldNotice)){
                    showSendDialog();
                }
            }
        });
        mContentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                final int length = s.length();
                if (mNumTV != null && that != null) {
                    // The count turns red at exactly 500 characters and uses the normal colour at
                    // any other length.
                    if (length == 500) {
                        mNumTV.setTextColor(ContextCompat.getColor(that, R.color.yx_color_FF0000));
                    } else {
                        mNumTV.setTextColor(ContextCompat.getColor(that, R.color.yx_color_222222));
                    }
                    mNumTV.setText(String.valueOf(length));
                }
                // Stored untrimmed, so adding only spaces still counts as a change and enables
                // publish.
                mNewNotice = s.toString();
                if(mTitleOk != null){
                    boolean enableOk = !mOldNotice.equals(mNewNotice);
                    mTitleOk.setClickable(enableOk);
                    String okTextColor = enableOk?"#FF5500":"#CCCCCC";
                    mTitleOk.setTextColor(Color.parseColor(okTextColor));
                }
            }
        });
        openSoftKey();
    }

    private void showQuitDialog() {
        String title = "退出后本次编辑内容将不会保存，是否退出编辑？";
        String left = "继续编辑";
        String right = "退出";
        displayChatAlertMessage(title, left, null, right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleSoftInput flips the keyboard state, so it is only called while the input
                // method is active.
                if(mInputMethodManager != null && mInputMethodManager.isActive()){
                    mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                doBack(false);
            }
        }, false);
    }

    private void showSendDialog() {
        String title = "该公告会通知全部群成员，是否发布？";
        String left = "取消";
        String right = "发布";
        displayChatAlertMessage(title, left, null, right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, no request is sent and the page stays open with the draft intact.
                if(NetworkUtil.isNetworkAvailable(that)){
                    displayInnerLoadView();
                    String sessionId = ConnectionManager.getInstance().getSessionId();
                    ModifyGroupNoteProcessor noteProcessor = new ModifyGroupNoteProcessor(that, new ModifyGroupNoteProcessor.CallBackListener() {
                        @Override
                        public void onResult(boolean success) {
                            // The loading view is hidden for both outcomes before branching.
                            hideInnerLoadView();
                            if(success){
                                YXGroupChatDataBaseManager.updateGroupNoticeState(that,mGroupId, 0);
                                // The local copy is rebuilt from the published text, the app code,
                                // the current time and the login ID. It is stored as JSON, which
                                // is the form initData decodes.
                                GroupNoticeEntity noticeEntity = new GroupNoticeEntity();
                                noticeEntity.setNoteContent(mNewNotice);
                                noticeEntity.setUserAppCode(YunXinConfig.getInstance().getAppCode());
                                noticeEntity.setPublishTime(DataUtils.getDate(DataUtils.getStepMessageTime()));
                                noticeEntity.setUserId(DataBaseManager.getLoginId(that));
                                // A serialization or storage failure is only logged. The success
                                // toast, the event and the OK result still follow.
                                try {
                                    String noticeJson = new Gson().toJson(noticeEntity);
                                    YXGroupChatDataBaseManager.updateGroupNotice(that,mGroupId,noticeJson);
                                } catch (Exception ex) {
                                    CommonUtils2.logException(ex,
                                            CommonUtils2.newBuilder("_fun#showSendDialog exception : "), TAG);
                                }
                                displayToast("发布成功");
                                YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupNewNoticeEvent(GroupMsgAction.ACTION_GROUP_NEW_NOTICE,mGroupId));
                                doBack(true);
                            }else{
                                displayToast("发布失败");
                            }
                        }
                    });
                    noteProcessor.get(sessionId,mGroupId, mNewNotice);
                }else{
                    displayToast("网络连接异常，群公告保存失败");
                }
            }
        }, false);
    }

    /**
     * RESULT_OK is returned only after a successful publish. Every other exit returns
     * RESULT_CANCELED.
     */
    private void doBack(boolean publishOK) {
        Intent intent = new Intent(that, GroupNoticeActivity.class);
        if(publishOK){
            setPluginResult(RESULT_OK, intent);
        }else{
            setPluginResult(RESULT_CANCELED, intent);
        }
        finish();
    }

    public void openSoftKey() {
        mContentET.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        //强制显示软键盘
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            mInputMethodManager.showSoftInput(mContentET, InputMethodManager.SHOW_IMPLICIT);
        }
        // 点击其他空白处关闭软键盘
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) GroupNoticeEditActivity.this
                        .getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(
                            v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
    }
}
