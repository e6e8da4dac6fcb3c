package com.mivaro.mobile.epa.ui.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbenix.android.c.ResultCode2;
import com.renbenix.android.d.CashierUtils;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.state.AccountState;
import com.mivaro.mobile.epa.account.net.LogonFTISNetDataHelper;
import com.mivaro.mobile.epa.config2.PreferenceStore;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.mivaro.mobile.epa.utils.v1.state.ResumeState;

/**
 * 基类版本
 */
public abstract class BaseActivity extends RootActivity {

    protected FragmentManager mFragmentManager;
    private boolean gestureTimerOpened = false;
    private UpdateCallback<ApiResponse> logonCallBack;

    /**
     * 锁屏延迟时间（5分钟）
     */
    private static final long LOCK_DELAY = 5 * 60 * 1000;

    /**
     * 记录退到后台的时间
     */
    private long mUserLeaveTime = 0;

    /**
     * 页面是否需要统计
     */
    protected boolean needStatistic = true;

    public void setNeedStatistic(boolean needStatistic) {
        this.needStatistic = needStatistic;
    }

    protected void statisticsProcessor() {

    }
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        addFragment(fragment, null, addToBackStack);
    }
    public void displayHeadTitle() {
        RelativeLayout ll = (RelativeLayout) findViewById(R.id.yifubao_title);
        ll.setVisibility(View.VISIBLE);
    }

    public View getTitleView() {
        View view = null;
        try {
            view = findViewById(R.id.yifubao_title);
        } catch (Exception e) {
        }
        return view;
    }

    public void dismissHeadTitle() {
        RelativeLayout ll = (RelativeLayout) findViewById(R.id.yifubao_title);
        ll.setVisibility(View.GONE);
    }

    @Override
    protected View getTopView() {
        return findViewById(R.id.layout_base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statisticsProcessor();
        setContentView(R.layout.activity_base);
        mFragmentManager = getSupportFragmentManager();
        if (AccountState.kickOut) {
            finish();
        }
    }


    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, null, addToBackStack);
    }

    public void initFragment(Fragment fragment) {
        replaceFragment(fragment, null, false);
    }

    public void initFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    public void hideDevideLine(){
        findViewById(R.id.title_divide_line).setVisibility(View.INVISIBLE);
    }
    public void setHeadTitle(int title) {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(title);
    }
    public void setHeadTitle(String title) {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(title);
    }
    public void setHeadLeftBtn(int backgroudId, View.OnClickListener listener, String backStr) {
        Button btn = (Button) findViewById(R.id.btn_back);
        btn.setVisibility(View.VISIBLE);

        btn.setText(backStr);
        //有文案就不要返回箭头
        if (backgroudId != 0) {
            if (!TextUtils.isEmpty(backStr)) {
                btn.setCompoundDrawables(null, null, null, null);
                btn.setBackgroundResource(backgroudId);
            } else {
                Drawable drawable = getResources().getDrawable(backgroudId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btn.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            btn.setCompoundDrawables(null, null, null, null);
        }

        btn.setOnClickListener(listener);
    }

    public void setHeadRightBtn(int textId, View.OnClickListener listener) {
        Button btn = (Button) findViewById(R.id.btn_right);
        btn.setVisibility(View.VISIBLE);
        btn.setText(textId);
        btn.setOnClickListener(listener);
    }

    public void setHeadRightImageBtn(int imgId, View.OnClickListener listener) {
        Button btn = (Button) findViewById(R.id.btn_right);
        btn.setVisibility(View.GONE);
        btn.setText("");

        ImageView rightBtn = (ImageView) findViewById(R.id.head_image_help);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(imgId);
        rightBtn.setOnClickListener(listener);
    }

    public void hideHeadRightImage() {
        ImageView rightBtn = (ImageView) findViewById(R.id.head_image_help);
        rightBtn.setVisibility(View.GONE);
    }

    public void showHeadRightBtn() {
        Button btn = (Button) findViewById(R.id.btn_right);
        btn.setVisibility(View.VISIBLE);
    }

    public void hideHeadRightBtn() {
        Button btn = (Button) findViewById(R.id.btn_right);
        btn.setVisibility(View.GONE);
    }

    public void setHeadRightBtn(String btnStr, View.OnClickListener listener) {
        Button btn = (Button) findViewById(R.id.btn_right);
        btn.setVisibility(View.VISIBLE);

        btn.setText(btnStr);
        btn.setTextSize(16f);
        btn.setBackgroundDrawable(null);
        btn.setOnClickListener(listener);
    }

    public void setTitleTextColor(int colorId) {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setTextColor(colorId);
    }

    public void setTitleBackground(int bgId) {
        RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.yifubao_title);
        rlTitle.setBackgroundResource(bgId);
    }


    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.layout_frament, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.layout_frament, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10005) {
            if (resultCode == RESULT_OK) {
                if (logonCallBack != null && LogonFTISNetDataHelper.getInstance().getLogonEpabean() != null) {
                    logonCallBack.onUpdate(LogonFTISNetDataHelper.getInstance().getLogonEpabean());
                    logonCallBack = null;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!ProgressDialogManager.getInstance().onKeyBack(keyCode))
            return false;
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {

        ResumeState.stateCode = 0;
        ResumeState.isResumed = true;
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (!ActivityStack.getInstance().isAppForeground()) {
            if (PreferenceStore.debugEnabled){
                CashierUtils.notifyResult(ResultCode2.REQ_CANCEL_CODE,"",PreferenceStore.launchCount,false);
                // 重置LA标签
                PreferenceStore.debugEnabled = false;
                PreferenceStore.launchCount = 0;
                PreferenceStore.tag = "";
            }
        }
    }
}
