package com.mivaro.mobile.epa.ui.view.title;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * 标题栏
 * 
 */
public class CommonTitleView extends RelativeLayout {

	private ImageView leftIcon;
	private TextView titleText;
	private Button rightButton;

	public CommonTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public CommonTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public CommonTitleView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		// Inflating with this as root attaches the layout's children to this view, so the lookups
		// below find them here.
		View contentView = inflate(context, R.layout.view_common_title, this);

		RelativeLayout commonTitle = (RelativeLayout) contentView.findViewById(R.id.rl_common_title);
		titleText = (TextView) contentView.findViewById(R.id.tv_headline);
		leftIcon = (ImageView) contentView.findViewById(R.id.iv_left);
		ImageView rightIcon = (ImageView) contentView.findViewById(R.id.iv_right);
		Button leftImageBtn = (Button) contentView.findViewById(R.id.btn_left);
		rightButton = (Button) contentView.findViewById(R.id.btn_right);

		// The title is shown from the start, even before setTitle is called.
		titleText.setVisibility(VISIBLE);

	}

	/**
	 * text is a string resource id, not literal text.
	 */
	public void setTitle(int text) {
		titleText.setVisibility(VISIBLE);
		titleText.setText(text);
	}

	public void setLeftIcon(int icon, OnClickListener onClickListener) {
		leftIcon.setVisibility(VISIBLE);
		leftIcon.setImageResource(icon);
		leftIcon.setOnClickListener(onClickListener);
	}

	public void setRightButton(String text, int backgroundResID, Drawable
			drawable, OnClickListener onClickListener) {
		rightButton.setVisibility(VISIBLE);
		rightButton.setText(text);
		rightButton.setBackgroundResource(backgroundResID);
		// setCompoundDrawables uses the drawable's own bounds. A drawable whose bounds were never
		// set draws at zero size, and null shows no icon.
		rightButton.setCompoundDrawables(null, null, drawable, null);
		rightButton.setOnClickListener(onClickListener);
	}

}
