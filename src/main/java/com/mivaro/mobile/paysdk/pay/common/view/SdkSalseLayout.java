package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * One sale row: a badge TextView followed by a line of text.
 */
public class SdkSalseLayout extends LinearLayout{
	
	private TextView saleImage;
	private TextView saleText;
	LayoutInflater inflater;
	View itemView;
	public SdkSalseLayout(Context context) {
		super(context);
		initView(context);
	}
 
	public SdkSalseLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so layout_ attributes on the item's root are ignored before
		// addView.
		itemView = inflater.inflate(R.layout.paysdk2_salse_item, null);
		addView(itemView);
		saleImage = (TextView) itemView.findViewById(R.id.paysdk2_item_salse_img);
		saleText = (TextView)itemView.findViewById(R.id.paysdk2_item_salse_txt);
	}
	
	/**
	 * Type 1 sets only the badge background. Type 2 also writes the label into the badge. Other
	 * types leave the badge alone, but txt is always set.
	 */
	public void updateItem(int resId,	String txt, int type,	String label){
		switch (type){
			case 1 :
				saleImage.setBackgroundResource(resId);
				break;
			case 2 : //文字显示
				saleImage.setText(label);
				saleImage.setBackgroundResource(resId);
				break;
		}
		saleText.setText(txt);
}
}
