package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.CursorDecorator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.IconLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.TitleLayer;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * 网络图片和标题的游标式指示器
 */
public class WebIconTitleCursorIndicator<D extends WebIconTitleCursorIndicator.IconAndText> extends
		AbstractCursorIndicator<Decorators, D, WebIconTitleCursorIndicator.ViewHolder> {

	@SuppressWarnings("unchecked")
	private D[] convertList2Array(ArrayList<D> list) {
		// The array's component type is the IconAndText interface, so elements of any implementing
		// class can be stored.
		D[] result = (D[]) Array.newInstance(IconAndText.class, list.size());
		for (int i = 0; i < result.length; i++) {
			result[i] = list.get(i);
		}
		return result;
	}

	private ViewHolder createViewHolder(ImageView ivIcon, TextView tvText) {
		ViewHolder viewHolder = new ViewHolder();
		// Holders are appended in creation order. A list index equals the tab position only while
		// getView runs once per position in ascending order.
		mViewHolders.add(viewHolder);
		viewHolder.ivIcon = ivIcon;
		viewHolder.tvText = tvText;
		return viewHolder;
	}

	@Override
	protected Decorators getDefaultDecorators(Context context) {
		return new Decorators(context);
	}

	@Override
	public int getPaddingLeft(int pos) {
		// Text padding counts only in UNDERLINE_WRAP mode. A pos past the holder list yields 0
		// instead of throwing.
		if (mDecorators.getCursorDecorator().getCursorMode() == CursorDecorator.CursorMode.UNDERLINE_WRAP
				&& mViewHolders != null) {
			if (mViewHolders.size() > pos)
				return mViewHolders.get(pos).tvText.getPaddingLeft();
		}
		return 0;
	}

	@Override
	public int getPaddingRight(int pos) {
		if (mDecorators.getCursorDecorator().getCursorMode() == CursorDecorator.CursorMode.UNDERLINE_WRAP
				&& mViewHolders != null) {
			if (mViewHolders.size() > pos)
				return mViewHolders.get(pos).tvText.getPaddingRight();
		}
		return 0;
	}

	@Override
	public void onTabSelected(int tabIndex) {
		super.onTabSelected(tabIndex);
		// tabIndex must be below mViewHolders.size().
		TitleLayer.setSelected(mViewHolders.get(tabIndex).tvText, mDecorators.getTitleDecorator());
	}

	@Override
	public void onTabUnSelected(int tabIndex) {
		super.onTabUnSelected(tabIndex);
		TitleLayer.setUnSelected(mViewHolders.get(tabIndex).tvText, mDecorators.getTitleDecorator());
	}

	@Override
	protected View getView(int position, D data) {
		Context context = mHorizontalScrollView.getContext();
		// Each tab is an icon loaded from its URL, falling back to the default resource, stacked
		// above the title.
		ImageView ivIcon = IconLayer.createWebIcon(context, data.getIconUrl(), data.getDefaultPhotoResId(),
				mDecorators.getIconDecorator());
		TextView tvText = TitleLayer.createTitle(context, data.getTitle(), mDecorators.getTitleDecorator());
		createViewHolder(ivIcon, tvText);

		return LayoutLayer.createVerticalLayout(context, ivIcon, tvText, mDecorators.getSpaceDecorator());
	}

	@Override
	public WebIconTitleCursorIndicator<D> setDecorators(Decorators decorators) {
		super.setDecorators(decorators);
		return this;
	}

	@Override
	public WebIconTitleCursorIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, D... data) {
		super.willIndicate(horizontalScrollView, data);
		return this;
	}

	public WebIconTitleCursorIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, ArrayList<D> data) {
		// A null or empty list is ignored, which also keeps convertList2Array from calling get(0)
		// on an empty list.
		if (data != null && !data.isEmpty()) {
			willIndicate(horizontalScrollView, convertList2Array(data));
		}
		return this;
	}

	public static class ViewHolder {
		public ImageView ivIcon;
		public TextView tvText;
	}

	/**
	 * 图标和文字接口
	 */
	public static interface IconAndText {

		public String getIconUrl();

		public int getDefaultPhotoResId();

		public CharSequence getTitle();
	}

}
