package com.mivaro.mobile.paysdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;

/**
 * 基础Activity
 * <ul>
 * 提供了：
 * <li>setTitleText()//设置标题
 * <li>setNavigationListener()//设置导航按钮事件
 * <li>setButton()//设置右边按钮事件
 * <li>replaceFragment()//替换资源Fragment
 * <li>addFragment()//添加Fragment
 */
public abstract class BaseActivity extends RootActivity {
    /**
     * fragment管理器
     */
    protected FragmentManager fragmentManager;


    @Override
    protected View getRootView() {
        // RootActivity clears this view in onDestroy.
        return findViewById(R.id.root_layout);
    }

    /**
     * 设置标题
     */
    public void setTitleText(int titleId) {
        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setText(titleId);
    }

    /**
     * 设置右边的按钮事件
     *
     * @param nameId         按钮名称ID
     * @param navigationListener 按钮名称事件
     */
    public void setButton(int nameId, OnClickListener navigationListener) {
        // Shows the right button; it stays visible for later calls too.
        Button button = (Button) findViewById(R.id.right_button);
        button.setVisibility(View.VISIBLE);
        button.setText(nameId);
        button.setOnClickListener(navigationListener);
    }

    /**
     * 替换资源Fragment
     */
    public void replaceFragment(Fragment fragmentName) {
        replaceFragment(fragmentName, null, false);
    }

    /**
     * 替换资源Fragment
     *
     * @param fragmentName 默认不放入返回栈
     * @param tag          标签
     */
    public void replaceFragment(Fragment fragmentName, String tag) {
        replaceFragment(fragmentName, tag, false);
    }

    /**
     * 添加Fragment
     */
    public void addFragment(Fragment fragmentName, String tag, boolean isStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add stacks the fragment over those already in the container, while replace removes them
        // first.
        transaction.add(R.id.fragment_container, fragmentName, tag);
        if (isStack) {
            // Entries have no name, so they can only be popped in order, not by name.
            transaction.addToBackStack(null);
        }
        // Allows committing after state is saved without an IllegalStateException, but the change
        // can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 替换资源Fragment
     *
     * @param isStack      true:表示替换后的Framgent,存在返回栈中
     */
    public void replaceFragment(Fragment fragmentName, boolean isStack) {
        replaceFragment(fragmentName, null, isStack);
    }


    /**
     * 设置导航按钮事件，传入null时使用默认事件。
     */
    public void setNavigationListener(OnClickListener navigationListener) {
        Button button = (Button) findViewById(R.id.back_button);
        button.setVisibility(View.VISIBLE);
        if (navigationListener == null) {
            button.setOnClickListener(new FinishOnClickListener(this));
        } else {
            button.setOnClickListener(navigationListener);
        }
    }

    /**
     * 设置标题
     */
    public void setTitleText(String title) {
        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setText(title);
    }

    /**
     * 隐藏返回按钮
     */
    void hideNavigationButton() {
        Button button = (Button) findViewById(R.id.back_button);
        button.setVisibility(View.GONE);
    }

    /**
     * 替换Fragment
     */
    public void replaceFragment(Fragment fragmentName, String tag, boolean isStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragmentName, tag);
        if (isStack) { // 将当前交易的变化添加到back stack
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Child views are looked up by id in this layout, so the title, button and container
        // helpers work only after this call.
        setContentView(R.layout.activity_base);
        // fragmentManager is only set here, so fragment methods called before onCreate hit a null
        // manager.
        fragmentManager = getSupportFragmentManager();
        // The back button is visible by default and bound to FinishOnClickListener until a caller
        // sets another listener.
        setNavigationListener(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

}
