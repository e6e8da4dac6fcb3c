package com.mivaro.mobile.paysdk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.paysdk.ResStyle;

public abstract class BasePopUpWindow extends PopupWindow {

	protected View contentView;

	public BasePopUpWindow() {
		super();
	}

	public BasePopUpWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BasePopUpWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public abstract void initViews();
	public abstract void initListeners();
	public abstract void initData();

	/**
	 * Popups built this way are focusable, dismiss on outside touch and dim the screen behind
	 * them.
	 */
	public BasePopUpWindow(View contentView, int width, int height) {
		super(contentView, width, height, true);
		// contentView must be set before the init hooks run, because subclasses look up views
		// through findView.
		this.contentView = contentView;
		
		this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(ResStyle.popupAnimation);
        
		// These hooks run inside the constructor, before any subclass field initializers, so
		// subclasses must not rely on their own fields being set here.
		initViews();
		initListeners();
		initData();

	}

	public View findView(int id) {
		return contentView.findViewById(id);
	}
}
