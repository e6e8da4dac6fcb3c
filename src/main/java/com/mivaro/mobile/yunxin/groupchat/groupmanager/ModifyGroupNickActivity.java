package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXModifyNickNameInGroupProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.JudgeCharUtils;
import com.mivaro.mobile.yunxin.groupchat.groupmember.PinyinUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

import text.CommonUtils2;

/**
 * Edits the user's own nickname in one group. After the server accepts it, the nickname is saved
 * locally and returned to the caller.
 */
public class ModifyGroupNickActivity extends SuningBaseActivity implements View.OnClickListener {

    public static final String GROUP_ID = "groupId";
    public static final String GROUP_MEMBER_NICKNAME = "groupMemberNickname";
    private TextView titleOk;
    private EditText mGroupNickModify;
    private View clearWord;


    private SuningBaseActivity mActivity;
    private String originalNickName;

    private String groupId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_group_nick_view,true);
        mActivity = this;
        groupId = getIntent().getStringExtra(GROUP_ID);
        initView();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        titleOk = (TextView) findViewById(R.id.tx_title_calcel);
        mGroupNickModify = (EditText) findViewById(R.id.group_nick_et);
        View back = findViewById(R.id.btn_back);
        clearWord = findViewById(R.id.clear_ll);

        ViewUtils.setViewVisibility(titleOk, View.VISIBLE);
        originalNickName = getIntent().getStringExtra(GROUP_MEMBER_NICKNAME);
        mGroupNickModify.setText(originalNickName);
        titleOk.setText("确定");
        titleOk.setTextSize(14);
        titleOk.setTextColor(Color.parseColor("#FFCCCCCC"));
        // The confirm button starts disabled. The text watcher enables it once the text differs
        // from the original nickname.
        titleOk.setEnabled(false);
        title.setText("我在本群的昵称");

        titleOk.setOnClickListener(this);
        back.setOnClickListener(this);
        clearWord.setOnClickListener(this);
        mGroupNickModify.addTextChangedListener(customeTextWatcher);
        openSoftKey();
    }

    /**
     * 可以在输入过程中验证输入群昵称是否满足要求
     */
    private TextWatcher customeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Counts the characters of the trimmed text, so surrounding spaces are ignored. For
            // example, " ab " counts as 2.
            int currentWord = mGroupNickModify.getText().toString().trim().toCharArray().length;

            // Enabled only when the trimmed text is non-empty and differs from the original. A
            // null original treats any non-empty text as a change. The 2-character minimum is
            // checked only on confirm.
            if (currentWord >= 1 && (originalNickName == null || !originalNickName.equals(mGroupNickModify.getText().toString().trim()))) {
                titleOk.setEnabled(true);
                titleOk.setTextColor(Color.parseColor("#FF222222"));
            } else {
                titleOk.setEnabled(false);
                titleOk.setTextColor(Color.parseColor("#FFCCCCCC"));
            }

            // The clear button is shown whenever the trimmed text is non-empty.
            if (currentWord > 0) {
                ViewUtils.setViewVisibility(clearWord, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(clearWord, View.GONE);
            }
        }
    };

    public void backToGroupManagerPage() {
        Intent intent = new Intent(mActivity, GroupManagerActivity.class);
        intent.putExtra(GROUP_MEMBER_NICKNAME, mGroupNickModify.getText().toString().trim());
        setPluginResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Validates before sending. Text shorter than 2 characters, or text that
     * JudgeCharUtils.isOther or isNumeric accepts, gets a toast and nothing is sent. For example,
     * "a" fails on length.
     */
    public void judgeNickName() {
        String newName = CommonUtils2.getTrimmedText(mGroupNickModify);
        if (newName.toCharArray().length < 2) {
            mActivity.displayToast("群昵称长度不能少于2个字");
        } else if (JudgeCharUtils.isOther(newName) || JudgeCharUtils.isNumeric(newName)) {
            //特殊字符需要过滤掉
            mActivity.displayToast("群昵称格式有误，请重输");
        } else {
            requestModifyNickName();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tx_title_calcel) {
            judgeNickName();
        } else if (view.getId() == R.id.btn_back) {
            // Back finishes without setting a result, so the caller receives no new nickname.
            finish();
        } else if (view.getId() == R.id.clear_ll) {
            mGroupNickModify.setText("");
        }
    }

    public void requestModifyNickName() {
        // Without a network nothing is posted, and the toast reports that the save failed.
        if (NetworkUtil.isNetworkAvailable(that)) {
            YXModifyNickNameInGroupProcessor processor = new YXModifyNickNameInGroupProcessor(that);
            processor.setListener(new YXModifyNickNameInGroupProcessor.OnXYModifyNickNameInGroupListener() {
                @Override
                public void failed(final String msg) {

                    if (msg != null && mActivity != null){
                        mActivity.displayToast(msg);
                    }
                }

                @Override
                public void succeed(boolean isSucceed) {
                    if (isSucceed) {
                        // Reads the field again when the reply arrives, and the same trimmed text
                        // is written to every table below.
                        String newNickName = CommonUtils2.getTrimmedText(mGroupNickModify);

                        //更新数据库中的群昵称
                        YXGroupChatDataBaseManager.updateGroupMyNickname(that, groupId, newNickName);
                        // The member row is keyed by group id, login id and app code, the same key
                        // that the pinyin update uses.
                        YXGroupChatDataBaseManager.updateGroupMemberNickname(that, newNickName, groupId,
                                DataBaseManager.getLoginId(that), YunXinConfig.getInstance().getAppCode());
                        //更新数据库中的汉语拼音的简拼
                        String humpNickname = PinyinUtils.getHumpPinyin(newNickName);
                        YXGroupChatDataBaseManager.updateGroupMemberHumpNickname(
                                that, humpNickname, groupId, DataBaseManager.getLoginId(that), YunXinConfig.getInstance().getAppCode());
                        // The page returns RESULT_OK with the nickname only after the local tables
                        // are updated.
                        backToGroupManagerPage();
                    } else {
                        mActivity.displayToast("修改失败，请稍后再试");
                    }
                }
            });
            processor.post(ConnectionManager.getInstance().getSessionId(), groupId, mGroupNickModify.getText().toString().trim());
        } else {
            if (mActivity != null) {
                mActivity.displayToast("网络连接异常，群昵称保存失败");
            }
        }
    }

    public void openSoftKey() {
        // Focuses the field and forces the keyboard open when the page starts.
        mGroupNickModify.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mGroupNickModify, 1);
        }
        // Any touch on the window background hides the keyboard again. Returning false lets the
        // touch continue to normal handling.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
                return false;
            }
        });
    }
}
