package com.mivaro.mobile.components.view.tabmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Subclasses create their content in buildView and restyle in onSelectChanged. The owner sets the
 * index and item before buildView.
 */
public abstract class MenuItemView extends LinearLayout implements View.OnClickListener {

	protected int mIndex;
	protected MenuItem mMenuItem;
	private OnMenuItemClick mOnMenuItemClick;

	public MenuItemView(Context context) {
		super(context);
	}

	public MenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MenuItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract void buildView();

	public abstract void onSelectChanged(boolean isSelect);

	public int getIndex() {
		return mIndex;
	}

	public MenuItem getMenuItem() {
		return mMenuItem;
	}

	@Override
	public final void onClick(View v) {
		if (mOnMenuItemClick != null) {
			mOnMenuItemClick.selectTab(mIndex, this);
		}
	}

	public void setIndex(int index) {
		mIndex = index;
	}

	public void setMenuItem(MenuItem menuItem) {
		mMenuItem = menuItem;
	}

	public void setmOnMenuTabClick(OnMenuItemClick onMenuTabClick) {
		this.mOnMenuItemClick = onMenuTabClick;
	}
}
