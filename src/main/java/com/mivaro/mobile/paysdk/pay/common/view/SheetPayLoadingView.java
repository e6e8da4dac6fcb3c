package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * 用于显示等待状态的view
 */

public class SheetPayLoadingView extends LinearLayout {
	private LayoutInflater inflater;

	private View rootView;
 

	public SheetPayLoadingView(Context context) {
		super(context);
		init(context);
	}

	public SheetPayLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Inflated with a null parent, so layout params on the XML root are ignored and the view gets
	 * LinearLayout defaults.
	 */
	private void init(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.sheet_pay_loading_view, null);
		addView(rootView);

 
	}


}
