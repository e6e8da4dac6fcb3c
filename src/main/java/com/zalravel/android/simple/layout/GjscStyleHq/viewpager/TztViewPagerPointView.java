package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppParams;

import java.util.LinkedList;

public class TztViewPagerPointView extends LinearLayout {

	private LinkedList<Integer> indexes = new LinkedList<Integer>();
	
	public TztViewPagerPointView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public TztViewPagerPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * The indexes list must hold at least as many entries as there are child views, or get(i)
	 * throws.
	 */
	public void selectPoint(int position) {
		int count = this.getChildCount();

		for (int i = 0; i < count; i++) {
			int pointIdx = indexes.get(i);
			int resIdOff = AppParams.getDrawableId(getContext(), "tzt_hqviewflow_" + pointIdx);
			int resIdOn = AppParams.getDrawableId(getContext(), "tzt_hqviewflow_" + pointIdx + "_sel");
			ImageView imgV = (ImageView) this.getChildAt(i);
			// Uses the per-index drawable when one exists (an id above 0), with the selected
			// variant for the current point; otherwise falls back to the generic focused and
			// normal drawables.
			if (i == position && resIdOn > 0) {
				imgV.setImageResource(resIdOn);
			} else if (resIdOff > 0) {
				imgV.setImageResource(resIdOff);
			} else if (i == position) {
				imgV.setImageResource(AppParams.getDrawableId(getContext(),
						"tztviewpagerpoint_focused"));
			} else {
				imgV.setImageResource(AppParams.getDrawableId(getContext(),
						"tztviewpagerpoint_normal"));
			}
		}
	}

	public void setIndexes(LinkedList<Integer> indexes) {
		// Keeps the caller's list by reference, so later changes to it affect which icons are
		// drawn.
		this.indexes = indexes;
	}
}
