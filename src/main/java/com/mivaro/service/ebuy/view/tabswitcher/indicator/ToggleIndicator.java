package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;

/**
 * Indicator driven by a single toggle ImageView. The button always points at the tab that is not
 * currently shown.
 */
public class ToggleIndicator extends BaseIndicator<Decorators> {

	private ImageView mToggleButton;

	@Override
	protected Decorators getDefaultDecorators(Context context) {
		return new Decorators(context);
	}

	@Override
	public void onCursorChanged(int position, int positionOffsetPixels) {

	}

	@Override
	public void onTabSelected(int tabIndex) {

	}

	@Override
	public void onTabUnSelected(int tabIndex) {
		// Rebinding the click to the unselected index means the next press goes to that tab.
		mToggleButton.setOnClickListener(new TabClickListener(tabIndex));
		// Tab 0 gets one fill colour and every other index gets the other.
		mToggleButton.setImageDrawable(new ColorDrawable(tabIndex == 0 ? 0xFF0000FF : 0xFFFF0000));
	}

	@Override
	protected void setStartPager(int startPager) {
		// Binds the listener for startPager before the click below fires it.
		onTabUnSelected(startPager);
		mToggleButton.performClick();
	}

	/**
	 * Must run before any tab callback, or mToggleButton is still null.
	 */
	public void willIndicate(Activity activity, int toggleButtonId) {
		mToggleButton = (ImageView) activity.findViewById(toggleButtonId);
	}

}
