package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red dot over the top-right corner of a target view, hidden until show() is called. The target
 * is moved into a FrameLayout that takes its place in its parent, with the dot above it.
 */
public class BadgeView extends TextView {

	/** Diameter of the dot in dp. */
	protected int VIEW_WIDTH = 8;

	public BadgeView(Context context, View target) {
		super(context);
		init(context, target, 0);
	}

	/**
	 * width is the dot's distance in dp from the target's right edge.
	 */
	public void init(Context context, View target, int width) {
		float density = context.getResources().getDisplayMetrics().density;
		int size = (int) (VIEW_WIDTH * density + 0.5f);
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(Color.RED);
		setBackgroundDrawable(dot);
		setVisibility(View.GONE);

		FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(size, size,
				Gravity.TOP | Gravity.RIGHT);
		dotParams.rightMargin = (int) (width * density + 0.5f);
		setLayoutParams(dotParams);

		if (target == null) {
			return;
		}
		ViewParent parent = target.getParent();
		if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			ViewGroup.LayoutParams targetParams = target.getLayoutParams();
			group.removeView(target);
			FrameLayout container = new FrameLayout(context);
			group.addView(container, index, targetParams);
			container.addView(target, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			container.addView(this);
		}
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
