/*
 * A title bar container that inflates vp_pwd_input_titlebar at a fixed 50 dp height. It registers
 * itself as the click listener on the left image view and the right text view, and both
 * constructors run initView.
 */
package com.mivaro.mobile.epa.verifypayment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.verifypayment.R;

public class SheetPayTitleBar extends RelativeLayout implements View.OnClickListener{
	
	private ImageView leftButton;
	private TextView rightButton;

	
	@Override
	public void onClick(View v) {
		 int vid = v.getId();
		 if (vid == R.id.ppwdiv_sdk_pwd_input_title_left) {
		 }else if(vid == R.id.ppwdiv_sdk_pwd_input_title_right){
		 }
	}
	
	//布局填充器
	private void initView(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View titleBar = inflater.inflate(R.layout.vp_pwd_input_titlebar, null);
		// Converts 50 dp to pixels, adding 0.5 before the int cast so the value rounds. At density
		// 2.0 this gives 100.5, cast to 100; at 1.5 it gives 75.5, cast to 75.
		int height = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
		addView(titleBar, LayoutParams.MATCH_PARENT, height);
		//标题名
		TextView textView = (TextView) titleBar.findViewById(R.id.ppwdiv_sdk_pwd_input_title_text);
		leftButton = (ImageView) titleBar.findViewById(R.id.ppwdiv_sdk_pwd_input_title_left);
		rightButton = (TextView) titleBar.findViewById(R.id.ppwdiv_sdk_pwd_input_title_right);
	
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	public SheetPayTitleBar(Context context) {
		super(context);
		initView(context);
	}
	
	public SheetPayTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	
}
