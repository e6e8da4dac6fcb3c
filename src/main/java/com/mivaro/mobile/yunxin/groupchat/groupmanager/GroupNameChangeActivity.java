package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXGroupNameChangeProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.JudgeCharUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

/**
 * 修改群名称界面
 */

public class GroupNameChangeActivity extends SuningBaseActivity implements View.OnClickListener {
    /**
     * The same key is read from the starting intent and written to the result intent, so the
     * caller gets the new name back under the key it sent.
     */
    private static final String GROUP_NAME_KEY = "group_name";
    private static final String GROUP_ID_KEY = "group_id";

    private EditText groupNameEditText;
    private InputMethodManager mMethodManager;
    private String groupId;
    private String groupName;
    private TextView mConfirmChange;
    private ImageView mClearEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes into the edit text that
        // initView looks up. That write fires the watcher, which leaves confirm disabled since the
        // text equals groupName.
        setContentView(R.layout.activity_group_name_change, true);
        setPageTitle("修改群名称");
        setBackBtnOnClickListener(null);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra(GROUP_ID_KEY);
            groupName = intent.getStringExtra(GROUP_NAME_KEY);
        }
        // With no name passed, groupName stays null, so any non-empty text counts as changed.
        if (!TextUtils.isEmpty(groupName)) {
            groupNameEditText.setText(groupName);
            groupNameEditText.setSelection(groupName.length());
        }
    }

    private void initView() {
        mConfirmChange = (TextView) findViewById(R.id.tx_title_calcel);
        mConfirmChange.setText("确定");
        mConfirmChange.setVisibility(View.VISIBLE);
        mConfirmChange.setTextColor(Color.parseColor("#D3D3D3"));
        // Stays disabled until the text differs from the starting name; setConfirmButtonState
        // keeps this in step.
        mConfirmChange.setEnabled(false);
        mConfirmChange.setOnClickListener(this);

        groupNameEditText = ((EditText) findViewById(R.id.et_group_name));
        mClearEmpty = (ImageView) findViewById(R.id.et_group_name_clearEmpty);
        mClearEmpty.setOnClickListener(this);
        groupNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String newName = editable.toString();
                // Caps the name at 20 characters. setText re-enters this watcher with the cut
                // text, which then passes the check, and setSelection keeps the cursor at the end.
                // Pasting 25 characters keeps the first 20.
                if (newName.length() > 20) {
                    groupNameEditText.setText(newName.substring(0, 20));
                    groupNameEditText.setSelection(20);
                }
                setConfirmButtonState(newName);
            }
        });
        popSoftKeyBoard(groupNameEditText);
        // Any touch that reaches the window background hides the keyboard. Returning false lets
        // the touch carry on as usual.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
    }


    //弹出软键盘
    private void popSoftKeyBoard(EditText editText) {
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The window mode and the direct request both ask for the keyboard, so it opens as soon as
        // the page appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * Checks run in this order: empty, unchanged, shorter than 2 characters, then the
     * JudgeCharUtils format checks. The first failure shows its toast and stops, so only a name
     * passing all of them reaches the server.
     */
    private void judgeNickName(String newName) {
        if (TextUtils.isEmpty(newName)) {
            displayToast("群名称不能为空");
        } else if (newName.equals(groupName)) {
            displayToast("未修改群名称");
        } else {
            if (isMinNumName(newName)) {
                displayToast("群名称长度不能少于2个字");
            } else if (JudgeCharUtils.isOther(newName) || JudgeCharUtils.isNumeric(newName)) {
                displayToast("群名称格式有误，请重输");
            } else {
                uploadGroupName(newName);
            }
        }
    }

    private boolean isMinNumName(String newName) {
        return newName.length() < 2;
    }

    private void uploadGroupName(final String newGroupName) {
        // Without network nothing is sent and no loading view is shown.
        if (NetworkUtil.isNetworkAvailable(that)) {
            displayInnerLoadView();
            new YXGroupNameChangeProcessor(that, new YXGroupNameChangeProcessor.GroupNameChangeListener() {
                @Override
                public void onChangeFail() {
                    displayToast("群名称修改失败！");
                }

                @Override
                public void onChangeSucess() {
                    displayToast("群名称修改成功！");
                    // On success the page closes and returns the new name to the caller.
                    backUpPage(newGroupName);
                }

                @Override
                public void onComplete() {
                    // The loading view shown before the request is hidden only here.
                    hideInnerLoadView();
                }
            })
                    .post(groupId, newGroupName);
        } else {
            displayToast("网络连接异常，群名称保存失败");
        }
    }

    private void backUpPage(String newGroupName) {
        Intent intent = new Intent();
        intent.putExtra(GROUP_NAME_KEY, newGroupName);
        setPluginResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tx_title_calcel) {
            String newGroupName = groupNameEditText.getText().toString();
            judgeNickName(newGroupName);
        } else if (id == R.id.et_group_name_clearEmpty) {
            if (groupNameEditText != null) {
                groupNameEditText.setText("");
                setConfirmButtonState("");
            }
        }
    }

    public void setConfirmButtonState(String content) {
        // Logs a click event each time the state is recomputed, which includes every text change.
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14317$@$1431701$@$143170102");
        if (!TextUtils.isEmpty(content)) {
            // Confirm is enabled only when the text is non-empty and differs from the starting
            // name.
            boolean isChanged = !content.equals(groupName);
            mConfirmChange.setEnabled(isChanged);
            int textColor = isChanged ? Color.parseColor("#FF222222") : Color.parseColor("#D3D3D3");
            mConfirmChange.setTextColor(textColor);
            if (mClearEmpty.getVisibility() == View.INVISIBLE) {
                mClearEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (mClearEmpty.getVisibility() == View.VISIBLE) {
                mClearEmpty.setVisibility(View.INVISIBLE);
            }
            mConfirmChange.setEnabled(false);
            mConfirmChange.setTextColor(Color.parseColor("#D3D3D3"));
        }
    }
}
