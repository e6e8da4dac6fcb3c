package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * Title bar with a back button and a right button. Clicks on either are reported as a position to
 * one listener.
 */
public class SdkTitleBar extends RelativeLayout implements View.OnClickListener {
	private TextView titleView;
	private ImageView backButton;
	private Button rightButton;
	View rootView;
	LayoutInflater inflater;

	/**
	 * Valid only after initView has run, which both constructors do.
	 */
	public void setTitle(int resid){
		titleView.setText(resid);
	}

	public interface  OnTitleBarClickListener{
		/**
		 * The position is 0 for the back button and 1 for the right button.
		 */
		void onTitleBarClick(int postion);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Without a listener the clicks are ignored.
		if (id == R.id.btn_back1) {
			if(clickListener !=null){
				clickListener.onTitleBarClick(0);
			}
		} else if (id == R.id.btn_right) {
			if(clickListener !=null){
				clickListener.onTitleBarClick(1);
			}
		}
	}

	public SdkTitleBar(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so layout_ attributes on the title layout's root are ignored.
		rootView = inflater.inflate(R.layout.paysdk_activity_title, null);
		addView(rootView);
		titleView = (TextView) rootView.findViewById(R.id.title);
		backButton = (ImageView) rootView.findViewById(R.id.btn_back1);
		// The back button is always made visible here, whatever the layout declares.
		backButton.setVisibility(View.VISIBLE);
		rightButton = (Button) rootView.findViewById(R.id.btn_right);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	public SdkTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	private OnTitleBarClickListener clickListener;


	public void setOnTitleBarClickListener(OnTitleBarClickListener listener){
		this.clickListener = listener;
	}
}
