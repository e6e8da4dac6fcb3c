/*
 * A horizontal container that inflates vp_loading_view and adds it as a child. Both constructors
 * call initView, so creation from code or from XML yields the same content.
 */
package com.mivaro.mobile.epa.verifypayment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.verifypayment.R;

public class SheetPayLoadingView extends LinearLayout {

	//布局填充器
	private LayoutInflater inflater;
	//根布局
	private View loadingView;
	
	private void initView(Context context){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the root's layout attributes, so addView applies this
		// container's default layout parameters.
		loadingView = inflater.inflate(R.layout.vp_loading_view, null);
		addView(loadingView);
	
	}

	public SheetPayLoadingView(Context context) {
		super(context);
		initView(context);
	}
	
	public SheetPayLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	

}
