package com.mivaro.mobile.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.groupchat.GroupForYunxinHelper;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ToastUtils;

/**
 * 通讯录
 */

public class AddressBookActivity extends SuningBaseActivity implements View.OnClickListener {

    private static final String TAG = "AddressBookActivity";

    private SuningBaseActivity mActivity;
    private Context mContext;

    private TextView mTitleView;
    private LinearLayout mLLFocus;
    private LinearLayout mLLGroup;
    private LinearLayout mLLSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book, true);

        mActivity = this;
        mContext = that;

        initView();
    }

    private void initTitleView() {
        // mTitleLL comes from the base activity and may be null here.
        if (mTitleLL != null) {
            mTitleLL.setBackgroundResource(R.color.yx_white);
        }
        // The back button is used without a null check, so the layout must contain btn_back.
        LinearLayout mBackBt = (LinearLayout) mActivity.findViewById(R.id.btn_back);
        mBackBt.setVisibility(View.VISIBLE);
        mBackBt.setOnClickListener(this);
        mTitleView = (TextView) mActivity.findViewById(R.id.title);
        if (mTitleView != null) {
            mTitleView.setTextColor(ContextCompat.getColor(that, R.color.yx_color_222222));
            mTitleView.setTextSize(18);
            mTitleView.setText("通讯录");
            mTitleView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        if (mActivity != null) {
            initTitleView();

            // These lookups are dereferenced directly, so the layout must provide ll_foucs,
            // ll_group and ll_subscription.
            mLLFocus = (LinearLayout) mActivity.findViewById(R.id.ll_foucs);
            mLLFocus.setOnClickListener(this);
            mLLGroup = (LinearLayout) mActivity.findViewById(R.id.ll_group);
            mLLGroup.setOnClickListener(this);
            mLLSubscription = (LinearLayout) mActivity.findViewById(R.id.ll_subscription);
            mLLSubscription.setOnClickListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        SuningLog.i(TAG, "onResume");
        super.onBackPressed();
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_foucs) {
            if (mActivity != null) {
                Intent intent = new Intent(mActivity, MyFocusActivity.class);
                mActivity.startPluginActivity(intent);
            }
        } else if (id == R.id.ll_group) {
            if (mActivity != null) {
                // A null intent means group chat is not loaded, and a toast is shown instead of
                // navigating.
                Intent intent = GroupForYunxinHelper.getMyGroupAcitivty(mActivity);
                if (intent != null) {
                    mActivity.startPluginActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, "群聊未加载");
                }
            }
        } else if (id == R.id.ll_subscription) {
            if (mActivity != null) {
                Intent intent = new Intent(mActivity, SubscriptionListActivity.class);
                mActivity.startPluginActivity(intent);
            }
        } else if (id == R.id.btn_back) {
            if (mActivity != null) {
                // The title back button goes through onBackPressed, so it behaves the same as the
                // system back key.
                mActivity.onBackPressed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SuningLog.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
