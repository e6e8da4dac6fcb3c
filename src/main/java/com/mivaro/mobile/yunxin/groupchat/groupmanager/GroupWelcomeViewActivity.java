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

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

/**
 * <p> 群欢迎语
 */
public class GroupWelcomeViewActivity extends SuningBaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the return from the welcome editor.
     */
    private static final int REQUEST_START_GROUP_WELCOME_EDIT = 10000;
    /**
     * 群号
     */
    private String mGroupId;

    private TextView mGroupWelcomeTV;
    private TextView mTitleOk;
    private LinearLayout mDataLayout;
    private RelativeLayout mEmptyLayout;

    private String mGroupWelcome;
    /**
     * Set in onActivityResult: true after the editor returns RESULT_OK, false after any other
     * result. It decides which result code is sent back when the page is left.
     */
    private boolean isUpdate = false;

    private void getIntentData() {
        if (getIntent() != null) {
            mGroupId = getIntent().getStringExtra("groupId");
            mGroupWelcome = getIntent().getStringExtra("groupWelcome");
        }

        // A missing or empty group id shows a toast and finishes the page, because the id is what
        // gets passed on to the editor.
        if (TextUtils.isEmpty(mGroupId)) {
            displayToast("群ID为空");
            finish();
        }
    }

    private void initData() {

        if (mTitleOk != null) {
            ViewUtils.setViewVisibility(mTitleOk, View.VISIBLE);
            mTitleOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(that, GroupWelcomeEditActivity.class);
                    intent.putExtra("groupId", mGroupId);
                    intent.putExtra("groupWelcome", mGroupWelcome);
                    startPluginActivityForResult(intent, REQUEST_START_GROUP_WELCOME_EDIT);
                }
            });
        }

        // A null or empty welcome shows the empty layout instead of the text. The two layouts are
        // always switched together, so only one of them is visible.
        if (TextUtils.isEmpty(mGroupWelcome)) {
            //显示空
            ViewUtils.setViewVisibility(mEmptyLayout, View.VISIBLE);
            // Loading the empty-state image is best effort. Any failure is logged, and the empty
            // layout stays visible without the image.
            try {
                View imageView = mEmptyLayout.findViewById(R.id.empty_IV);
                int host = VoiceUtils.getComResId(100000);
                imageView.setBackground(ContextCompat.getDrawable(that.getApplication(), host));
            } catch (Exception e) {
                SuningLog.w("GroupWelcomeViewActivity", e);
            }
            ViewUtils.setViewVisibility(mDataLayout, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mEmptyLayout, View.GONE);
            ViewUtils.setViewVisibility(mDataLayout, View.VISIBLE);
            mGroupWelcomeTV.setText(mGroupWelcome);
        }
    }

    private void initView() {
        setPageTitle(getString(R.string.group_welcome));

        mEmptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        mDataLayout = (LinearLayout) findViewById(R.id.welcome_ll);
        mGroupWelcomeTV = (TextView) findViewById(R.id.welcome_tv);

        // The title bar's right-hand view is reused as the "编辑" button.
        mTitleOk = (TextView) findViewById(R.id.tx_title_calcel);
        mTitleOk.setText("编辑");
        mTitleOk.setTextSize(14);
        mTitleOk.setTextColor(Color.parseColor("#FF5500"));


        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the editor request updates the page. Every other combination clears
        // isUpdate.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_START_GROUP_WELCOME_EDIT) {
                isUpdate = true;
                if (data != null) {
                    String groupWelcome = data.getStringExtra("groupWelcome");
                    // An empty reply means the welcome was cleared, so the text view is emptied
                    // too. onBackPressed returns that view's content.
                    if (TextUtils.isEmpty(groupWelcome)) {
                        //显示空
                        ViewUtils.setViewVisibility(mEmptyLayout, View.VISIBLE);
                        try {
                            View imageView = mEmptyLayout.findViewById(R.id.empty_IV);
                            int host = VoiceUtils.getComResId(100000);
                            imageView.setBackground(ContextCompat.getDrawable(that.getApplication(), host));
                        } catch (Exception e) {
                            SuningLog.w("GroupWelcomeViewActivity", e);
                        }
                        ViewUtils.setViewVisibility(mDataLayout, View.GONE);
                        mGroupWelcomeTV.setText("");
                    } else {
                        ViewUtils.setViewVisibility(mEmptyLayout, View.GONE);
                        ViewUtils.setViewVisibility(mDataLayout, View.VISIBLE);
                        mGroupWelcomeTV.setText(groupWelcome);
                    }
                    // Kept in step with the display so that the next edit starts from the latest
                    // text.
                    mGroupWelcome = groupWelcome;
                }
            } else {
                isUpdate = false;
            }
        } else {
            isUpdate = false;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(that, GroupManagerActivity.class);
        // The text view's content is returned rather than mGroupWelcome. After each update the two
        // hold the same text.
        intent.putExtra("groupWelcome", mGroupWelcomeTV.getText());
        setPluginResult(isUpdate ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_welcome_view, true);
        // Order matters. The extras must be read and initView must look up the views before
        // initData chooses which layout to show.
        getIntentData();
        initView();
        initData();
    }
}
