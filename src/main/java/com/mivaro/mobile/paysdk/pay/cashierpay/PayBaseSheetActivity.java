package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;

/**
 * 底部弹出的基础Fragment Activity
 */
public class PayBaseSheetActivity extends RootActivity {

    /**
     * This is null until onCreate runs, so every add/replace method below must be called after
     * onCreate.
     */
    protected FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_pay_activity_base);
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 添加fragment
     */
    public void addFragment(Fragment fragment, String tagText, boolean isBack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.sheet_pay_base_container, fragment, tagText);
        // The back-stack entry has no name, so a back press pops only this one transaction.
        if (isBack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    /**
     * 添加Fragment 带动画效果右进左出
     */
    public void addFragmentWithAnim(Fragment fragment, String tagText, boolean isBack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The arguments are enter, exit, popEnter and popExit, in that order. The last two play
        // when the back stack pops this transaction.
        transaction.setCustomAnimations(R.anim.sheet_pay_horizontal_right_in, R.anim.sheet_pay_horizontal_left_out,
                R.anim.sheet_pay_horizontal_left_in, R.anim.sheet_pay_horizontal_right_out);

        transaction.add(R.id.sheet_pay_base_container, fragment, tagText);
        if (isBack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 替换Fragment 出栈时带右出动画
     */
    public void replaceFragmentAnimated(Fragment fragment, String tagText, boolean isBack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the pop-exit animation is set. Entering and the replaced fragment's exit are not
        // animated.
        transaction.setCustomAnimations(0, 0, 0, R.anim.sheet_pay_horizontal_right_out);
        transaction.replace(R.id.sheet_pay_base_container, fragment, tagText);
        if (isBack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    /**
     * 替换Fragment
     */
    public void replaceFragment(Fragment fragment, String tagText, boolean isBack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.sheet_pay_base_container, fragment, tagText);
        if (isBack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    /**
     * 带动画效果的替换Fragment
     *
     * @param enter_anim 0表示没动画 R.animator.xxxxx表示动画资源文件id
     */
    public void replaceFragmentWithEnterAnim(Fragment fragment, String tagText, boolean isBack, int enter_anim) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the enter animation is set. The exit and pop animations are 0, which means none.
        transaction.setCustomAnimations(enter_anim, 0, 0, 0);
        transaction.replace(R.id.sheet_pay_base_container, fragment, tagText);
        if (isBack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    /**
     * fragment容器的内边距
     */
    public void setContainerPadding(int left, int top, int right, int bottom) {
        // This needs the layout set in onCreate; before that, findViewById returns null.
        FrameLayout container = (FrameLayout) findViewById(R.id.sheet_pay_base_container);
        container.setPadding(left, top, right, bottom);
    }
}
