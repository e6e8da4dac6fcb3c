package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Hides itself inside a LinearLayout with a negative bottom margin equal to its own height.
 */
public class EPayExpandableText extends TextView {
	
	private static final int STATE_EXPANDEDING = 4;
	private static final int STATE_EXPANDED = 2;
	private static final int STATE_COLLAPSEING = 3;
	private static final int STATE_COLLAPSED = 1;
	
	private int measuredHeight;
	private int state = STATE_COLLAPSED;
	private LinearLayout.LayoutParams linearParams;
	
	public EPayExpandableText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	@ViewDebug.ExportedProperty(deepExport = true, prefix = "layout_")
	public ViewGroup.LayoutParams getLayoutParams() {
		// Until a real height is known, a zero bottom margin becomes minus the screen height, so
		// the text takes no space.
		if(measuredHeight > 0) {
			return super.getLayoutParams();
		}
		
		ViewGroup.LayoutParams p = super.getLayoutParams();
		if(p != null && p instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)p;
			if(lp.bottomMargin == 0)
				lp.bottomMargin = -getResources().getDisplayMetrics().heightPixels;
		}
		
		return p;
	}
	

	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		// Moves an in-progress state to its final one. Other states are left as they are.
		if(state == STATE_EXPANDEDING) {
			state = STATE_EXPANDED;
		}else if (state == STATE_COLLAPSEING) {
			state = STATE_COLLAPSED;
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		measuredHeight = getMeasuredHeight();
		// The parent must be a LinearLayout, or this cast throws. A 120 px text gets a bottom
		// margin of -120.
		linearParams = (LinearLayout.LayoutParams)getLayoutParams();
		linearParams.bottomMargin = -measuredHeight;
	}
	
}
