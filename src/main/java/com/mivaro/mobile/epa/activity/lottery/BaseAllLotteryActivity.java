package com.mivaro.mobile.epa.activity.lottery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.RootActivity;

public class BaseAllLotteryActivity extends RootActivity {

    /**
     * 当前的 RelativeLayout,作为 TitleBar
     */
    private RelativeLayout titleBar;
    /**
     * Second title bar, shown and hidden independently of titleBar.
     */
    private RelativeLayout lotteryTitleBar;
    /**
     * Fragment 管理者
     */
    private FragmentManager fragmentManager;

    public ImageView getRefreshView(){
       return (ImageView)findViewById(R.id.refresh);
    }

    /**
     * 设置 TitleBar 的文本,根据 resources 里的 ID
     *
     * @param resId 在 strings.xml 文件中的 ID
     */
    public void setTitleBarText(int resId) {
        ((TextView) titleBar.findViewById(R.id.tv_title_bar_title)).setText(resId);
    }

    /**
     *
     * 显示一个 Fragment
     *
     * @param newFragment 新的 Fragment
     */
    public void showFragment(Fragment newFragment) {
        showFragment(newFragment, null);
    }

    /**
     * 显示一个 Fragment
     *
     * @param newFragment 新的 Fragment
     * @param backstackName Fragment 的 TAG
     */
    public void showFragment(Fragment newFragment, String backstackName) {
        showFragment(newFragment, backstackName, false);
    }

    /**
     * 显示一个 Fragment
     *
     * @param newFragment 新的 Fragment
     * @param addToBackstack 是否入栈
     */
    public void showFragment(Fragment newFragment, boolean addToBackstack) {
        showFragment(newFragment, null, addToBackstack);
    }


    /**
     *
     * 显示一个 Fragment
     *
     * @param newFragment 新的 Fragment
     * @param backstackName Fragment 的 TAG
     * @param addToBackstack 是否入栈
     */
    public void showFragment(Fragment newFragment, String backstackName, boolean addToBackstack) {
        // Each call replaces whatever occupies layout_frament; the tag is used only as the
        // fragment tag, and back stack entries are never named.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_frament, newFragment, backstackName);
        if (addToBackstack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * 设置 TitleBar 的文本
     *
     * @param title 标题的文字
     */
    public void setTitleBarText(String title) {
        ((TextView) titleBar.findViewById(R.id.tv_title_bar_title)).setText(title);
    }

    /**
     * 显示刷新按钮
     */
    public void showRefresh() {
        ImageView refresh = (ImageView) findViewById(R.id.refresh);
        refresh.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏刷新按钮
     */
    public void hideRefresh() {
        ImageView refresh = (ImageView) findViewById(R.id.refresh);
        refresh.setVisibility(View.GONE);
    }
    /**
     * 显示 TitleBar
     */
    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏 TitleBar
     */
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 显示 TitleBar
     */
    public void showLotteryTitleBar() {
        lotteryTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏 TitleBar
     */
    public void hideLotteryTitleBar() {
        lotteryTitleBar.setVisibility(View.GONE);
    }
    @Override
    protected View getTopView() {
        return findViewById(R.id.layout_base_lottery);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_lottery);
        lotteryTitleBar = (RelativeLayout) findViewById(R.id.top_title_mylottery);
        titleBar = (RelativeLayout) findViewById(R.id.top_title);

        // The title bar methods and showFragment depend on these fields, so they must not be
        // called before onCreate.
        fragmentManager = getSupportFragmentManager();
    }


}
