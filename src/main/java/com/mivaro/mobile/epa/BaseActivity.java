package com.mivaro.mobile.epa;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.activity.moreinfo.gesturepwd.GestureLogonActivity;
import com.mivaro.mobile.epa.config.GesturePwdHelper;
import com.mivaro.mobile.epa.config.LoginStatus;
import com.mivaro.mobile.epa.utils.AppLogger;

/**
 * Base screen for the app: keeps the fragment helpers and title bar setters, and runs the gesture
 * lock timer that starts when the user leaves the app.
 */
public abstract class BaseActivity extends RootActivity {
    private FragmentManager mFragmentManager;
    private long mUserLeaveTime = 0;
    private boolean gestureTimerOpened = false;
    /**
     * 5 minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private static final long LOCK_DELAY = 5 * 60 * 1000;// 锁定延迟时间5分钟

    Handler mHandler = new MainHandler(this);

    /**
     * 跳转到手势解锁登录页面
     */
    private void jumpToGestureLogonActivity() {
        Intent newIntent = new Intent(BaseActivity.this, GestureLogonActivity.class);
        startActivity(newIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected View getTopView() {
        return findViewById(R.id.layout_base);
    }

    @Override
    protected void onResume() {
        // The flag is cleared before the check, so one leave gives at most one lock message, even
        // if the screen resumes again later.
        if (gestureTimerOpened) {
            gestureTimerOpened = false;
            // The lock only fires after more than 300000 ms away. A return after exactly 5 minutes
            // does not fire it.
            if ((System.currentTimeMillis() - mUserLeaveTime) > LOCK_DELAY) {
                Message msg = new Message();
                // what = 1 is the code MainHandler reads. Keep the two in step.
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }

        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        // The gesture screen itself never starts the timer, or unlocking would just lead to
        // another lock.
        String tmpShotName = GestureLogonActivity.class.getName();
        String className = getClass().getName();
        if (!className.equals(tmpShotName)) {
            ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
            // Takes the top task right after the leave hint. If its top activity is outside this
            // package, the user has gone to another app, not just to another screen of this one.
            ActivityManager.RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);

            if (!runningTaskInfo.topActivity.toString().contains(getPackageName())) {
                AppLogger.ErrorReporter.debug("userleave");
                GesturePwdHelper gpHelper = new GesturePwdHelper(EPApp.appContext);
                LoginStatus loginStatus = new LoginStatus(EPApp.appContext);

                // The timer only starts when a gesture password is set and the user is logged in.
                if (gpHelper.isGesturePwdEnabled() && loginStatus.isLoggedIn()) {
                    mUserLeaveTime = System.currentTimeMillis();
                    gestureTimerOpened = true;
                }
            }

        }

        super.onUserLeaveHint();
    }

    /**
     * Adds with a null tag. See the three-argument form.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        addFragment(fragment, null, addToBackStack);
    }

    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // R.id.layout_frament is the container in activity_base. Subclasses that call
        // setContentView with their own layout must still hold a view with this id.
        transaction.add(R.id.layout_frament, fragment, tag);
        if (addToBackStack) {
            // A null back stack name makes Back undo this one transaction.
            transaction.addToBackStack(null);
        }
        // commit() throws once the state has been saved, so call these only while the activity is
        // active.
        transaction.commit();
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, null, addToBackStack);
    }

    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.layout_frament, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * The first fragment replaces whatever is there and is never put on the back stack, so Back
     * leaves the activity.
     */
    public void initFragment(Fragment fragment) {
        replaceFragment(fragment, false);
    }

    public void initFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    public void addRealFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Uses R.id.realtabcontent, a different container from the other fragment helpers.
        transaction.add(R.id.realtabcontent, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void setHeadTitle(int titleId) {
        ((TextView)findViewById(R.id.title)).setText(titleId);
    }

    public void setHeadTitle(String title) {
        ((TextView)findViewById(R.id.title)).setText(title);
    }

    public void setHeadRightBtn(int textId, View.OnClickListener listener) {
        Button btn = (Button)findViewById(R.id.btn_right);
        btn.setVisibility(View.VISIBLE);
        btn.setText(textId);
        btn.setOnClickListener(listener);
    }

    protected void setHeadLeftBtn(int textId, View.OnClickListener listener) {
        Button btn = (Button)findViewById(R.id.btn_back);
        btn.setVisibility(View.VISIBLE);
        btn.setText(textId);
        btn.setOnClickListener(listener);
    }

    protected void setHeadRightImageView(int resId, View.OnClickListener listener) {
        ImageView imgview = (ImageView)findViewById(R.id.head_image_help);
        imgview.setVisibility(View.VISIBLE);
        imgview.setBackgroundResource(resId);
        imgview.setOnClickListener(listener);
    }

    public void showHeadRightBtn() {
        Button btn = (Button)findViewById(R.id.btn_right);
        btn.setVisibility(View.VISIBLE);
    }

    public void hideHeadRightBtn() {
        Button btn = (Button)findViewById(R.id.btn_right);
        btn.setVisibility(View.GONE);
    }
    
    public void dismissHeadTitle(){
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.yifubao_title);
        layout.setVisibility(View.GONE);
    }
    
    public void displayHeadTitle(){
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.yifubao_title);
        layout.setVisibility(View.VISIBLE);
    }
}
