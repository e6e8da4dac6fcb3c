package com.mivaro.service.ebuy.view.tabswitcher.indicator.dropmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.base.TabsSwitcherMediator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.TitleCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.TitleIndicator;

import java.util.ArrayList;

/**
 * 下拉菜单指示器
 */
@SuppressWarnings("deprecation")
public class DropMenuIndicator extends BaseIndicator<Decorators> {

    /**
     * Its tag holds "open" or "close". A null tag counts as closed.
     */
    private LinearLayout mBtnExpand;
    /**
     * 悬停标题栏
     */
    private FrameLayout mLayoutSubTabs;
    private HorizontalScrollView mHorizontalScrollView;
    private ImageView mIvExpand;
    /**
     * 下拉菜单
     */
    private GridDropMenu mDropMenu;
    /**
     * 暂存引用数据
     */
    private CharSequence[] mData;
    /**
     * 内桩指示器
     */
    private TitleCursorIndicator mStubIndicator = new TitleCursorIndicator();
    /**
     * 菜单返回提示文字
     */
    private TextView mTvHint;

    /**
     * -1 means no icon. setImageResource skips ids of 0 or below.
     */
    private int mIconOpenResId = -1;
    private int mIconCloseResId = -1;

    /**
     * 添加下拉菜单
     */
    private void addDropMenu() {
        // Needs mBtnExpand and mData, so it must run after addExpandButton.
        mDropMenu = new GridDropMenu(mBtnExpand.getContext(), mDecorators.getDropMenuDecorator());
        mDropMenu.setData(mData);
        // When the popup is dismissed by an outside touch or an item click, the tag is still
        // "open". This click then runs closeDropMenu to restore the icon, hide the hint and show
        // the tab strip.
        mDropMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 当用户点击屏幕后触发此事件
                mBtnExpand.performClick();
            }
        });
    }

    /**
     * 添加展开按钮
     *
     * @param layoutSubTabs
     */
    private void addExpandButton(LinearLayout layoutSubTabs) {
        // Added after the sub-tab frame, so the button sits at the right end with a fixed width
        // and full height.
        int color = mDecorators.getDropMenuDecorator().getExpandButtonBgColor();
        int width = mDecorators.getDropMenuDecorator().getExpandButtonWidth();
        mBtnExpand = new LinearLayout(layoutSubTabs.getContext());
        mBtnExpand.setBackgroundColor(color);
        mBtnExpand.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutSubTabs.addView(mBtnExpand, layoutParams);
    }

    /**
     * 添加展开图标
     */
    private void addExpandIcon() {
        mIconOpenResId = mDecorators.getDropMenuDecorator().getExpandIconOpenResId();
        mIconCloseResId = mDecorators.getDropMenuDecorator().getExpandIconCloseResId();
        mIvExpand = new ImageView(mBtnExpand.getContext());
        setImageResource(mIvExpand, mIconOpenResId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mBtnExpand.addView(mIvExpand, layoutParams);
    }

    /**
     * 添加标题栏
     */
    private void addSubTabs() {
        mHorizontalScrollView = new HorizontalScrollView(mLayoutSubTabs.getContext());
        // mData must be set first. The stub indicator builds its tabs inside this scroll view.
        mStubIndicator.willIndicate(mHorizontalScrollView, mData);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mLayoutSubTabs.addView(mHorizontalScrollView, layoutParams);
    }

    /**
     * 添加标题栏提示（菜单返回）
     */
    private void addSubTabsHint() {
        String hint = mDecorators.getDropMenuDecorator().getHintContent();
        int textSize = mDecorators.getDropMenuDecorator().getHintTextSize();
        int textColor = mDecorators.getDropMenuDecorator().getHintTextColor();
        int padding = mDecorators.getDropMenuDecorator().getHintTextXPadding();
        int bgColor = mDecorators.getDropMenuDecorator().getHintTextBgColor();
        mTvHint = new TextView(mLayoutSubTabs.getContext());
        mTvHint.setText(hint);
        mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mTvHint.setTextColor(textColor);
        mTvHint.setPadding(padding, 0, padding, 0);
        mTvHint.setBackgroundColor(bgColor);
        mTvHint.setGravity(Gravity.CENTER_VERTICAL);
        mTvHint.setSingleLine();
        mTvHint.setEllipsize(TextUtils.TruncateAt.END);
        // The hint and the scroll view share the FrameLayout, and exactly one of them is visible
        // at a time. The hint starts hidden.
        mTvHint.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mLayoutSubTabs.addView(mTvHint, layoutParams);
    }

    /**
     * 添加标题栏布局
     *
     * @param convertView
     */
    private void addSubTabsLayout(LinearLayout convertView) {
        // 设置子菜单容器
        convertView.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutSubTabs = new FrameLayout(convertView.getContext());
        // Weight 1 makes this frame take whatever width the expand button leaves.
        convertView.addView(mLayoutSubTabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * 关闭下拉菜单
     */
    private void closeDropMenu() {
        // Marks the menu closed before dismiss, so the toggle in setExpandButtonClick reads the
        // new state.
        mBtnExpand.setTag("close");
        setImageResource(mIvExpand, mIconOpenResId);
        mDropMenu.dismiss();
        mTvHint.setVisibility(View.GONE);
        mHorizontalScrollView.setVisibility(View.VISIBLE);
    }

    private CharSequence[] convertList2Array(ArrayList<? extends TitleIndicator.Text> data) {
        CharSequence[] result = new CharSequence[data.size()];
        for (int i = 0; i < result.length; i++) {
            // Only the title of each Text is kept.
            result[i] = data.get(i).getTitle();
        }
        return result;
    }

    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    @Override
    public void onCursorChanged(int position, int positionOffsetPixels) {
        // Tab strip rendering is delegated to the stub indicator.
        mStubIndicator.onCursorChanged(position, positionOffsetPixels);
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset) {
        mStubIndicator.onPageScrolled(position, positionOffset);
    }

    @Override
    public void onTabSelected(int tabIndex) {
        mStubIndicator.onTabSelected(tabIndex);
        // Keeps the menu highlight in step with the tab strip. mDropMenu exists only after
        // willIndicate ran with non-empty data.
        mDropMenu.setSelectPosition(tabIndex);
    }

    @Override
    public void onTabUnSelected(int tabIndex) {
        mStubIndicator.onTabUnSelected(tabIndex);
    }

    /**
     * 打开下拉菜单
     */
    private void openDropMenu() {
        // The tag is read by the click listener to decide whether the next press closes the menu.
        mBtnExpand.setTag("open");
        setImageResource(mIvExpand, mIconCloseResId);
        mDropMenu.showAsDropDown(mBtnExpand);
        mTvHint.setVisibility(View.VISIBLE);
        mHorizontalScrollView.setVisibility(View.GONE);
    }

    /**
     * 设置展开按钮点击事件
     */
    private void setExpandButtonClick() {
        mBtnExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tag other than "open", including null, opens the menu.
                if ("open".equals(mBtnExpand.getTag())) {
                    closeDropMenu();
                } else {
                    openDropMenu();
                }
            }
        });
    }

    /**
     * 设置图片
     *
     * @param imageView
     * @param iconResId
     */
    private void setImageResource(ImageView imageView, int iconResId) {
        if (iconResId > 0) {
            imageView.setImageResource(iconResId);
        }
    }

    @Override
    protected void setStartPager(int startPager) {
        mStubIndicator.setStartPager(startPager);
    }

    @Override
    public void setTabsMediator(TabsSwitcherMediator tabsMediator) {
        super.setTabsMediator(tabsMediator);
        // mDropMenu must already exist, so call this after willIndicate. Grid item clicks use this
        // mediator.
        mDropMenu.setTabsSwitcherMediator(tabsMediator);
        mStubIndicator.setTabsMediator(tabsMediator);
    }

    public DropMenuIndicator willIndicate(LinearLayout layoutSubTabs, CharSequence... data) {
        // Null or empty data builds nothing. Every field stays null, and later tab callbacks would
        // throw.
        if (data == null || data.length == 0) return this;
        mData = data;
        // Order matters. The frame goes in first so the button lands to its right. The scroll view
        // and hint fill the frame. The button must exist before its icon, the menu and its click
        // listener.
        addSubTabsLayout(layoutSubTabs);
        addSubTabs();
        addSubTabsHint();
        addExpandButton(layoutSubTabs);
        addExpandIcon();
        addDropMenu();
        setExpandButtonClick();
        return this;
    }

    @Override
    public DropMenuIndicator setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        // Call before willIndicate, since the views built there read mDecorators. The stub gets
        // the same set.
        mStubIndicator.setDecorators(decorators);
        return this;
    }

    public DropMenuIndicator willIndicate(LinearLayout layoutSubTabs, ArrayList<? extends TitleIndicator.Text> data) {
        if (data != null && !data.isEmpty()) {
            // Only non-empty lists are converted.
            willIndicate(layoutSubTabs, convertList2Array(data));
        }
        return this;
    }

}
