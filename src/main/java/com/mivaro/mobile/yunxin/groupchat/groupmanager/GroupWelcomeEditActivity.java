package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.ThreadHelper;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.ModifyGroupWelcomeProcessor;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

import text.CommonUtils2;

import java.util.TimerTask;

/**
 * Edits a group's welcome message. It saves through ModifyGroupWelcomeProcessor and hands the
 * saved text back in the result intent.
 */
public class GroupWelcomeEditActivity extends SuningBaseActivity {

    /**
     * Set to this in onCreate. Dialogs and toasts go through it, guarded by isFinishing() so they
     * are not shown on a closing page.
     */
    private SuningBaseActivity mActivity;
    private String mGroupId;
    /**
     * Null when the "groupWelcome" extra is absent. The back checks treat null like empty via
     * TextUtils.isEmpty.
     */
    private String mGroupWelcome;
    private EditText mGroupWelcomeEV;
    private TextView mTitleCount;
    private TextView mTitleOk;
    private boolean isUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_welcome_edit, true);
        mActivity = this;
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        if(getIntent() != null){
            mGroupId = getIntent().getStringExtra("groupId");
            mGroupWelcome = getIntent().getStringExtra("groupWelcome");
        }
        // finish() does not end onCreate, so initView and initData still run afterwards.
        if(TextUtils.isEmpty(mGroupId)){
            displayToast("群ID为空");
            finish();
        }
    }

    private void initData() {
        // setText() fires the watcher. The watcher uses mTitleOk and mTitleCount, which initView
        // assigned before this runs.
        mGroupWelcomeEV.setText(mGroupWelcome);
        if(mTitleOk != null){
            mTitleOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mActivity != null && !mActivity.isFinishing()){
                        mActivity.displayChatAlertMessage("本次编辑内容将会对新入群的成员展示，是否保存？", "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, "保存",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        modifyGroupWelcome();
                                    }
                                });
                    }
                }
            });
        }

        // 设置焦点
        mGroupWelcomeEV.setFocusable(true);
        mGroupWelcomeEV.setFocusableInTouchMode(true);
        mGroupWelcomeEV.requestFocus();
        // 延迟弹出软键盘
        Handler handler = new Handler();
        handler.postDelayed(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mGroupWelcomeEV.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mGroupWelcomeEV, 0);
            }
        }, 800);
        // Reads length() from the extra directly; a missing "groupWelcome" counts as 0.
        String groupWelcomeLen = String.valueOf(mGroupWelcome == null ? 0 : mGroupWelcome.length());
        if (TextUtils.isEmpty(groupWelcomeLen)) {
            mTitleCount.setText("0");
            mTitleCount.setTextColor(Color.parseColor("#222222"));
        } else {
            mTitleCount.setText(groupWelcomeLen);
            // Orange only at exactly 100 characters, e.g. "99" stays dark.
            if ("100".equals(groupWelcomeLen)) {
                mTitleCount.setTextColor(Color.parseColor("#FF5500"));
            } else {
                mTitleCount.setTextColor(Color.parseColor("#222222"));
            }
        }
    }

    private void initView() {
        setPageTitle(getString(R.string.group_welcome_edit));

        mGroupWelcomeEV = (EditText) findViewById(R.id.welcome_ev);
        mGroupWelcomeEV.addTextChangedListener(watcher);
        mTitleCount = (TextView) findViewById(R.id.welcome_count_tv);
        mTitleOk = (TextView) findViewById(R.id.tx_title_calcel);
        mTitleOk.setText("保存");
        mTitleOk.setTextSize(14);
        ViewUtils.setViewVisibility(mTitleOk, View.VISIBLE);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Compares trimmed text, so trailing spaces alone do not trigger the leave prompt.
                String welcomeEVText = CommonUtils2.getTrimmedText(mGroupWelcomeEV);
                if (welcomeEVText.equals(mGroupWelcome)) {
                    doBack();
                } else {
                    if(mActivity != null && !mActivity.isFinishing()){
                        mActivity.displayChatAlertMessage("退出后本次编辑内容将不会保存，是否退出编辑？","继续编辑",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // "继续编辑" keeps the page open and asks for the keyboard
                                        // again 800 ms later.
                                        ThreadHelper.postDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                InputMethodManager inputManager = (InputMethodManager) mGroupWelcomeEV.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputManager.showSoftInput(mGroupWelcomeEV, 0);

                                            }
                                        }, 800);

                                    }
                                },
                                "退出",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        doBack();
                                    }
                                });
                    }
                }
            }
        });
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            // With no original welcome, any non-empty text enables save. Otherwise save is enabled
            // when the untrimmed text differs. So "Hi " versus "Hi" enables save even though the
            // back checks, which trim, see no change.
            if (TextUtils.isEmpty(mGroupWelcome)) {
                if (TextUtils.isEmpty(mGroupWelcomeEV.getText())) {
                    mTitleOk.setEnabled(false);
                    mTitleOk.setTextColor(Color.parseColor("#CCCCCC"));
                } else {
                    mTitleOk.setEnabled(true);
                    mTitleOk.setTextColor(Color.parseColor("#FF5500"));
                }
            } else {
                String et = mGroupWelcomeEV.getText().toString();
                if (et.equals(mGroupWelcome)) {
                    mTitleOk.setEnabled(false);
                    mTitleOk.setTextColor(Color.parseColor("#CCCCCC"));
                } else {
                    mTitleOk.setEnabled(true);
                    mTitleOk.setTextColor(Color.parseColor("#FF5500"));
                }
            }
            if (mTitleCount != null) {
                mTitleCount.setText(String.valueOf(s.length()));

                // Tests the displayed count string, so it matches the 100-character limit shown at
                // load.
                if ("100".equals(mTitleCount.getText().toString())) {
                    mTitleCount.setTextColor(Color.parseColor("#FF5500"));
                } else {
                    mTitleCount.setTextColor(Color.parseColor("#222222"));
                }
            }

        }
    };

    /**
     * Sends the trimmed text. On success the same trimmed text goes to the local DB and back to
     * the caller as "groupWelcome" with RESULT_OK.
     */
    public void modifyGroupWelcome() {
        if(NetworkUtil.isNetworkAvailable(that)){
            ModifyGroupWelcomeProcessor processor = new ModifyGroupWelcomeProcessor(that);
            processor.setListener(new ModifyGroupWelcomeProcessor.OnModifyGroupWelcomeListener() {
                @Override
                public void succeed(boolean isSucceed) {
                    if (isSucceed) {
                        String imGroupWelcome = CommonUtils2.getTrimmedText(mGroupWelcomeEV);
                        //update local db.
                        YXGroupChatDataBaseManager.updateGroupWelcome(that, mGroupId, imGroupWelcome);
                        Intent intent = new Intent(mActivity, GroupManagerActivity.class);
                        intent.putExtra("groupWelcome", imGroupWelcome);
                        setPluginResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // A false result shows a generic message. failed() shows the server text
                        // only when it is non-null.
                        mActivity.displayToast("修改失败，请稍后再试");
                    }
                }

                @Override
                public void failed(String desc) {
                    if(desc != null && mActivity != null){
                        mActivity.displayToast(desc);
                    }
                }
            });
            String sessionId = ConnectionManager.getInstance().getSessionId();
            processor.post(sessionId, mGroupId, mGroupWelcomeEV.getText().toString().trim());
        }else{
            if(mActivity != null){
                mActivity.displayToast("网络连接异常，入群欢迎语保存失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Starts as "" so a missing view compares as empty input rather than null.
        String welcomeEVText = "";
        if(mGroupWelcomeEV != null){
            welcomeEVText = CommonUtils2.getTrimmedText(mGroupWelcomeEV);
        }
        boolean showTips;//是否展示弹窗
        //如果修改以前，欢迎语为空
        if(TextUtils.isEmpty(mGroupWelcome) && !TextUtils.isEmpty(welcomeEVText)){
            showTips = true;
        }else if(!TextUtils.isEmpty(mGroupWelcome) && !mGroupWelcome.equals(welcomeEVText)){
            showTips = true;
        }else{
            showTips = false;
        }
        if (showTips) {
            if(mActivity != null && !mActivity.isFinishing()){
                mActivity.displayChatAlertMessage("退出后本次编辑内容将不会保存，是否退出编辑？","继续编辑",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ThreadHelper.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        InputMethodManager inputManager = (InputMethodManager) mGroupWelcomeEV.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.showSoftInput(mGroupWelcomeEV, 0);

                                    }
                                }, 800);

                            }
                        },
                        "退出",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doBack();
                            }
                        });
            }
        } else {
            doBack();
        }
    }

    /**
     * Always RESULT_CANCELED. Only a successful save in modifyGroupWelcome returns RESULT_OK.
     */
    private void doBack() {
        Intent intent = new Intent(mActivity, GroupWelcomeViewActivity.class);
        setPluginResult(RESULT_CANCELED,intent);
        finish();
    }

}
