package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * 支付收银台标题控件
 */

public class SheetPayTitleBar extends RelativeLayout implements View.OnClickListener{

	/**
	 * Title bar with a left icon, a title and right text. Clicks on the icon and text go to the
	 * listener as ACTION_* codes.
	 */
	private View rootView;

	private TextView titleText;

	private ImageView leftIcon;

	private TextView rightText;

	private TitleBarListener listener;

	public SheetPayTitleBar(Context context) {
		super(context);
		init(context);
	}


	public SheetPayTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Swaps the right text for a drawable at its start. The view keeps its click handling, so taps
	 * still report ACTION_RIGHT_TEXT.
	 */
	public void setRightDrawable(int resId){
		Drawable drawable= getResources().getDrawable(resId);
		rightText.setText("");
		rightText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		rightText.setVisibility(View.VISIBLE);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.sheet_pay_titlebar, null);
		// Height is fixed at 50dp converted to pixels. Because the root is inflated with a null
		// parent, the XML height has no effect.
		addView(rootView, LayoutParams.MATCH_PARENT, VoiceUtils.dpToPx2(context, 50.0F));

		titleText = (TextView) rootView.findViewById(R.id.sheet_pay_title_tv);
		leftIcon = (ImageView) rootView.findViewById(R.id.sheet_pay_title_iv);
		rightText = (TextView) rootView.findViewById(R.id.sheet_pay_title_right);
		leftIcon.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}

	public void clearBackground(){
		if (null != rootView){
			rootView.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * 设置标题 和左右生效
	 * 
	 * @param titleStr 标题内容
	 * @param leftBG 左边图标背景，close后退
	 * @param textRight 收银台默认RIGHT_TITLE_DEFAULT 右边标题内容 比如修改
	 */
	public void setTitleBar(int titleStr, int leftBG, int textRight) {
		// titleStr is a string resource id, not text.
		titleText.setText(titleStr);
		// leftBG is a drawable resource id, or the sentinel BACK_TITLE_DEFAULT. INVISIBLE still
		// reserves the icon's space, so the title does not shift.
		if (leftBG == BACK_TITLE_DEFAULT) {
			leftIcon.setVisibility(INVISIBLE);
		} else {
			leftIcon.setVisibility(VISIBLE);
			leftIcon.setImageResource(leftBG);
		}
		// textRight is a string resource id, or the sentinel RIGHT_TITLE_DEFAULT, which hides the
		// text but keeps its space.
		if (textRight == RIGHT_TITLE_DEFAULT) {
			rightText.setVisibility(INVISIBLE);
		} else {
			rightText.setVisibility(VISIBLE);
			rightText.setText(textRight);
		}
	}

	/**
	 * Sentinels compared against resource ids. A real id passed to setTitleBar must never equal 1
	 * or 1001.
	 */
	public static final int BACK_TITLE_DEFAULT = 1;
	public static final int RIGHT_TITLE_DEFAULT = 1001;

	/**
	 * 设置左边和右边是否可以点击
	 * 
	 * @param canClick 是否可以点击
	 */
	public void setActionsClickable(boolean canClick) {
		if (canClick) {
			leftIcon.setClickable(true);
			rightText.setClickable(true);
		} else {
			leftIcon.setClickable(false);
			rightText.setClickable(false);
		}
	}

	public void setOnTitleBarListener(TitleBarListener listener){
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks are ignored.
		int id = v.getId();
		if(id == R.id.sheet_pay_title_iv){
			if (null != listener){
				listener.onTitleAction(TitleBarListener.ACTION_LEFT_ICON);
			}
		}else if(id == R.id.sheet_pay_title_right){
			if (null != listener){
				listener.onTitleAction(TitleBarListener.ACTION_RIGHT_TEXT);
			}
		}
	}


	public interface TitleBarListener{
		int ACTION_LEFT_ICON = 0;
		int ACTION_RIGHT_TEXT = 1;

		void onTitleAction(int action);
	}

}
