package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

/**
 * Base for SDK pages. It uses one layout that holds a title bar, the layout_fragment container and
 * the layout_fullscreen_fragment container on top.
 */
public abstract class BaseActivity extends RootActivity {

    protected FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_activity_sdk_base);
        mFragmentManager = getSupportFragmentManager();
        // With no listener, the back button gets the default handler: hide the keyboard, then call
        // onBackPressed.
        setHeadLeftBtn(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected View getTopView() {
        return findViewById(R.id.layout_base);
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
     * the result.
     */
    protected final <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    public void dismissSpaceView() {
        findViewById(R.id.space_view).setVisibility(View.GONE);
    }

    public void displaySpaceView() {
        findViewById(R.id.space_view).setVisibility(View.VISIBLE);
    }

    public void addFragment(Fragment fragment, boolean addToBackStack) {
        addFragment(fragment, null, addToBackStack);
    }

    /**
     * Every transaction here uses commitAllowingStateLoss, so calls after onSaveInstanceState do
     * not throw. Such a change can be missing when the activity is restored.
     */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.layout_fragment, fragment, tag);
        if (addToBackStack) {
            // The back stack entry has no name, so it can only be popped by position.
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    public void initFragment(Fragment fragment) {
        replaceFragment(fragment, null, false);
    }

    public void initFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, null, addToBackStack);
    }

    /**
     * Replace removes every fragment in layout_fragment first. The full-screen container is left
     * as it is.
     */
    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(R.id.layout_fragment, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }


    /**
     * Full-screen fragments are added, never replaced, so each new one stacks over those already
     * in that container.
     */
    public void addFullScreenFragmentWithoutAnim(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.layout_fullscreen_fragment, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    public void addFullScreenFragmentWithAnim(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // The same slide pair is used for enter/exit and popEnter/popExit, so popping the back
        // stack replays the same motion.
        ft.setCustomAnimations(R.anim.paysdk_push_bottom_in, R.anim.paysdk_push_bottom_out,
                R.anim.paysdk_push_bottom_in, R.anim.paysdk_push_bottom_out);
        ft.add(R.id.layout_fullscreen_fragment, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    public void setHeadTitle(int str) {
        ((TextView)findViewById(R.id.title)).setText(str);
    }

    public void setHeadTitle(String title) {
        ((TextView)findViewById(R.id.title)).setText(title);
    }

    /**
     * Always makes the back button visible. A null listener installs the default back behaviour.
     */
    public void setHeadLeftBtn(View.OnClickListener listener) {
        Button btn = (Button) findViewById(R.id.btn_back);
        btn.setVisibility(View.VISIBLE);
        if (listener == null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FunctionUtils2.hideKeyboard(BaseActivity.this);
                    onBackPressed();
                }
            });
        } else {
            btn.setOnClickListener(listener);
        }
    }


    public void dismissHeadLeftBtn() {
        ((Button) findViewById(R.id.btn_back)).setVisibility(View.GONE);
    }

    protected void setHeadLeftBtn(int resId, View.OnClickListener listener) {
        Button btn = (Button) findViewById(R.id.btn_back);
        btn.setVisibility(View.VISIBLE);
        // Clears the background image so the text label shows on its own.
        btn.setBackgroundResource(0);
        btn.setText(resId);
        setHeadLeftBtn(listener);
    }

    public void setHeadBackground(int backgroundResId) {
        ((RelativeLayout) findViewById(R.id.paysdk_title)).setBackgroundResource(backgroundResId);
    }

    public void setHeadRightBtn(int resId, View.OnClickListener listener) {
        Button btn = (Button) findViewById(R.id.btn_right);
        btn.setVisibility(View.VISIBLE);
        btn.setText(resId);
        btn.setOnClickListener(listener);
    }

    protected void setHeadRightImageView(int resId, View.OnClickListener listener) {
        Button btn = (Button) findViewById(R.id.btn_right);
        btn.setVisibility(View.VISIBLE);
        // Uses the same btn_right as setHeadRightBtn, with the image set as its background. Any
        // text set earlier stays.
        btn.setBackgroundResource(resId);
        btn.setOnClickListener(listener);
    }

    public void hideHeadRightBtn() {
        ((Button) findViewById(R.id.btn_right)).setVisibility(View.GONE);
    }

    public void showHeadRightBtn() {
        ((Button) findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);
    }

    public void displayHeadTitle() {
        ((RelativeLayout) findViewById(R.id.paysdk_title)).setVisibility(View.VISIBLE);
    }

    public void dismissHeadTitle() {
        ((RelativeLayout) findViewById(R.id.paysdk_title)).setVisibility(View.GONE);
    }

}
