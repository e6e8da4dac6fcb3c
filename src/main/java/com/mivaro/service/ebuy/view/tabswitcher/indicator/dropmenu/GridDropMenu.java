package com.mivaro.service.ebuy.view.tabswitcher.indicator.dropmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.mivaro.service.ebuy.view.tabswitcher.base.TabsSwitcherMediator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.DropMenuDecorator;

/**
 * Popup window that shows the tab titles as a grid below the expand button.
 */
public class GridDropMenu extends PopupWindow {

    private Context mContext;
    private DropMenuAdapter mMenuAdapter;
    private DropMenuDecorator mDecorator;
    private FrameLayout mRootView;
    private GridView mGridView;
    protected TabsSwitcherMediator mTabsSwitcherMediator;

    /**
     * 下拉菜单子条目点击事件
     */
    private AdapterView.OnItemClickListener mGridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 设置选中位置
            mMenuAdapter.setSelectPosition(position);
            // mTabsSwitcherMediator must be set before any item can be clicked, or this throws.
            // dismiss then triggers the owner's dismiss listener.
            mTabsSwitcherMediator.onTabChanged(position);
            dismiss();
        }
    };

    public GridDropMenu(Context context, DropMenuDecorator decorator) {
        super(context);
        mContext = context;
        mDecorator = decorator;
        // initWindow reads the decorator first. The root view becomes the content view, but the
        // grid joins it only in setData, so the popup is empty until then.
        initWindow();
        initRootView();
        initGridView();
    }

    private void initGridView() {
        mGridView = new GridView(mContext);
        // 防止拖动背景为黑色
        mGridView.setCacheColorHint(0);
        // 点击时候背景透明
        mGridView.setSelector(new ColorDrawable(0));
        // 设置列数
        mGridView.setNumColumns(mDecorator.getGridNumColumns());
        // 设置水平、垂直间隔
        mGridView.setHorizontalSpacing(mDecorator.getGridHorizontalSpacing());
        mGridView.setVerticalSpacing(mDecorator.getGridVerticalSpacing());
    }

    private void initRootView() {
        mRootView = new FrameLayout(mContext);
        int paddingWidth = mDecorator.getMenuPadding();
        mRootView.setPadding(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
        setContentView(mRootView);
    }

    @SuppressWarnings("deprecation")
    private void initWindow() {
        // 确保菜单视图优先获取事件
        setFocusable(true);
        // 点击外面时是否让 popup window 消失
        setOutsideTouchable(mDecorator.isMenuCanOutsideTouchable());
        // 下拉框颜色
        setBackgroundDrawable(new ColorDrawable(mDecorator.getMenuBgColor()));
        // Width and height come straight from the decorator.
        setWidth(mDecorator.getMenuWidth());
        setHeight(mDecorator.getMenuHeight());

    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(CharSequence... data) {
        // Call once. A second call would add mGridView to mRootView again while it already has a
        // parent, and addView throws.
        mMenuAdapter = new DropMenuAdapter(mContext, mDecorator, data);
        mGridView.setAdapter(mMenuAdapter);
        mGridView.setOnItemClickListener(mGridItemClickListener);
        mRootView.addView(mGridView);
    }

    /**
     * 设置选中位置
     *
     * @param selectPosition
     */
    public void setSelectPosition(int selectPosition) {
        // setData must have run, or mMenuAdapter is null.
        mMenuAdapter.setSelectPosition(selectPosition);
    }

    public void setTabsSwitcherMediator(TabsSwitcherMediator tabsSwitcherMediator) {
        mTabsSwitcherMediator = tabsSwitcherMediator;
    }
}
