package com.mivaro.mobile.components.view.tabmenu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mivaro.mobile.components.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class TabMenu extends LinearLayout{
    private static final int MSG_SCROLL_TITLE_TWO = 1002;
    private MyHandler mHandler;
    HorizontalScrollView mHorizontalScrollView;
    LinearLayout mLinearLayout;
    private int mItemStyle;
    private ItemStyleFactory mFactory;
    private OnItemClickListener mOnItemClickListener;

    public TabMenu(Context context) {
        super(context);
        initView();
    }

    public TabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Sums the widths of the children before index, giving that child's left x offset. For
     * example, widths 80 and 120 give 200 for index 2. Widths are 0 before layout, and every child
     * must be a MenuItemView for the cast.
     */
    private int getChildWidthTwo(int index) {
        int width = 0;
        for (int i = 0; i < index && i < mLinearLayout.getChildCount(); i++) {
            width += ((MenuItemView) mLinearLayout.getChildAt(i)).getWidth();
        }
        return width;
    }


    private void initView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The inflated layout must contain both ids below. Tab items are added to mLinearLayout.
        addView(View.inflate(getContext(), R.layout.cpt_common_menu_title_all, null), params);
        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.common_title_scroll_tab);
        mLinearLayout = (LinearLayout) findViewById(R.id.common_title_menu_layout);
        mHandler = new MyHandler(this);
    }

    private void scrollViewToIndex(int index) {
        // Scrolling is posted through the handler
        Message message = new Message();
        message.obj = index;
        message.what = MSG_SCROLL_TITLE_TWO;
        mHandler.sendMessage(message);
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the TabMenu alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<TabMenu> mActivity;

        MyHandler(TabMenu activity) {
            mActivity = new WeakReference<TabMenu>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TabMenu activity = mActivity.get();
            if (msg.what == MSG_SCROLL_TITLE_TWO) {
                // obj holds the boxed index set in scrollViewToIndex.
                int index = (Integer) msg.obj;
                int position = activity.getChildWidthTwo(index);
                if (activity.mHorizontalScrollView != null) {
                    activity.mHorizontalScrollView.smoothScrollTo(position, 0);
                }
            }
        }
    }

    public void select(int index) {
        // Marks exactly one child selected. An out-of-range index deselects all of them and still
        // scrolls.
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            MenuItemView itemView = (MenuItemView) mLinearLayout.getChildAt(i);
            if (index == i) {
                itemView.onSelectChanged(true);
            } else {
                itemView.onSelectChanged(false);
            }
        }
        scrollViewToIndex(index);
    }

    public void setData(List<MenuItem> data) {
        // A null or empty list keeps the current items.
        if (data == null) {
            return;
        }
        int count = data.size();
        if (count < 1) {
            return;
        }
        if (mLinearLayout != null) {
            mLinearLayout.removeAllViews();
        }
        MenuItemView itemView;
        MenuItem menuItem;
        for (int i = 0; i < count; i++) {
            menuItem = data.get(i);
            // A default factory is created only if setItemStyleFactory supplied none.
            if(mFactory == null){
            	mFactory = new ItemStyleFactory();
            }
            itemView = mFactory.buildMenuView(getContext(),mItemStyle);
            itemView.setIndex(i);
            itemView.setMenuItem(menuItem);
            // Runs after setIndex and setMenuItem because buildView reads the item.
            itemView.buildView();
            itemView.setmOnMenuTabClick(new OnMenuItemClick() {

                @Override
                public void selectTab(int index, MenuItemView menuItemView) {
                    // Selection updates before the outside listener runs, so the listener sees the
                    // new state.
                    TabMenu.this.select(index);
                    if(mOnItemClickListener != null)mOnItemClickListener.selectTab(index, menuItemView);

                }
            });
            mLinearLayout.addView(itemView, i);
        }
        // After each new data set, the first item is selected.
        select(0);
    }

    public void setItemStyleFactory(
			ItemStyleFactory factory) {
		this.mFactory = factory;
	}
    
    public void setOnItemClickListener(OnItemClickListener listener){
    	this.mOnItemClickListener = listener;
    }

    public void setStyle(int style){
    	this.mItemStyle = style;
    }
}
