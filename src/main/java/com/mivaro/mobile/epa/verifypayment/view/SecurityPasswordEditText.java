/*
 * Collects a six-digit password through a hidden EditText and shows progress as six dots. Each
 * change to the EditText is appended to pwdBuilder and the field is emptied at once, so the
 * builder, not the EditText, holds the password. The listener fires when the sixth character
 * arrives. deleteLast and clear remove characters and hide the matching dots.
 */
package com.mivaro.mobile.epa.verifypayment.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.verifypayment.R;

//自定义密码编辑框
public class SecurityPasswordEditText extends LinearLayout{
	//布局填充器
	private LayoutInflater inflater;
	private View rootView;
	//隐藏的EditText
	private EditText editText;
	
	//显示的圆点ImageView
	private ImageView dotOne;
	private ImageView dotTwo;
	private ImageView dotThree ;
	private ImageView dotFour ;
	private ImageView dotFive ;
	private ImageView dotSix ;
	private ImageView[] dotViews ;
	
	//输入的密码
	StringBuilder pwdBuilder;
	//密码输入完成回调接口
	public interface NumCompletedListener{
		public void onNumCompleted(String inputTxt);
		
	}
	private NumCompletedListener listener;
	
	//布局属性设置
	private LinearLayout.LayoutParams widgetLayout ;
	
	public SecurityPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		//初始化布局填充器
		inflater = LayoutInflater.from(context);
		pwdBuilder = new StringBuilder();
		rootView = inflater.inflate(R.layout.vp_simple_pwd_widget, null);
		editText = (EditText) rootView.findViewById(R.id.ppwdiv_sdk_pwd_edit_simple);
        dotOne = (ImageView) rootView.findViewById(R.id.fp_sdk_pwd_one_img);
        dotTwo = (ImageView) rootView.findViewById(R.id.ppwdiv_sdk_pwd_two_img);
        dotFour = (ImageView) rootView.findViewById(R.id.ppwdiv_sdk_pwd_four_img);
        dotFive = (ImageView) rootView.findViewById(R.id.ppwdiv_sdk_pwd_five_img);
        dotSix = (ImageView) rootView.findViewById(R.id.ppwdiv_sdk_pwd_six_img);
        dotThree = (ImageView) rootView.findViewById(R.id.ppwdiv_sdk_pwd_three_img);
		//设置LayoutParam
		widgetLayout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// textWatcher is a field initializer, so it is already set when the constructor body
		// reaches this line.
		editText.addTextChangedListener(textWatcher);
		// Array order maps password index to dot: index 0 is the first dot and index 5 the sixth.
		dotViews = new ImageView[]{dotOne , dotTwo, dotThree , dotFour , dotFive , dotSix};
		addView(rootView,widgetLayout);
	}
	
	TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			 // Emptying the text at the end of this method triggers afterTextChanged again with an
			 // empty Editable, and this early return ends that second pass.
			 if (s.toString().length() == 0) {
		            return;
		        } else{
		        if(pwdBuilder.length()<6){
		            // Appends only as many characters as still fit. For example, with four stored
		            // and "123" pasted, min(3, 6 - 4) = 2 characters are added, giving six and
		            // firing the listener. Once six are stored, further input is discarded.
		            pwdBuilder.append(s.toString(), 0, Math.min(s.length(), 6 - pwdBuilder.length()));  
		            String strPwd = pwdBuilder.toString();
		            int size = strPwd.length(); 
		            if(size<=6){
		            	for (int i = 0; i < size; i++) {
		            		dotViews[i].setVisibility(VISIBLE);
		            	}
		            }

		            if (size == 6) {
		                if (listener != null) {
		                    listener.onNumCompleted(strPwd);
		                }
		            }
		          
		        }
		       }  
		        s.delete(0, s.length());
			
		}
	};

	//设置删除位当前密码
	public void deleteLast(){
		// Removes the last character and hides its dot. With three stored, index 2 is deleted and
		// the third dot is hidden. An empty password returns with no change.
		int strPwd = pwdBuilder.toString().length();
		if(strPwd==0){
			return;
		}else if(strPwd>0 && strPwd<=6){
			pwdBuilder.delete(strPwd-1, strPwd);
		}
		dotViews[strPwd-1].setVisibility(INVISIBLE);
	}

	public EditText getEditText(){
		return editText;
	}
	/**
	 * Description: 密码监听回调
	 * @param listener
	 */	
	public void setNumCompletedListener(
			NumCompletedListener listener) {
		this.listener = listener;
	}
	
	//清空密码
	public void clear(){
		if(pwdBuilder!=null){
			pwdBuilder.delete(0, pwdBuilder.length());
		}
		for (ImageView pwdView : dotViews){
			pwdView.setVisibility(INVISIBLE);
		}
	}

}
