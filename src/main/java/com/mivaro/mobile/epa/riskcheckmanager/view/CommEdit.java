package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.method.KeyListener;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;

/**
 * Wraps an inflated input row. Each part is set up from the CommEdit styleable attributes present
 * in XML, and only the edit field is visible by default.
 */
public class CommEdit extends FrameLayout{

    private LinearLayout inputLayout;

    private ImageView notiImage;

    private TextView notiText;

    EditText inputEdit;

    private ImageView delImage;
    
    private ImageView showImage;

    /**
     * Stays -1 until the inputType attribute is handled.
     */
    int inputType = -1;

    public ImageView getDelImage() {
	return delImage;
    }

    public TextView getNotiText() {
	return notiText;
    }

    public EditText getInputEdit() {
	return inputEdit;
    }

    public CommEdit(Context context, AttributeSet attrs) {
	super(context, attrs);
	initView(context, attrs);
    }

    public CommEdit(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

	View content = FrameLayout.inflate(context, R.layout.rcm_comm_input_edit_layout, this);

	inputLayout = (LinearLayout) content.findViewById(R.id.comm_input_edit_layout);
	notiImage = (ImageView) content.findViewById(R.id.comm_noti_img);
	notiText = (TextView) content.findViewById(R.id.comm_noti_input_txt);
	inputEdit = (EditText) content.findViewById(R.id.comm_input_txt);
	delImage = (ImageView) content.findViewById(R.id.comm_del_input_img);
	showImage = (ImageView) content.findViewById(R.id.comm_show_img);
	// Optional parts start hidden. An attribute that supplies one of them makes it visible.
	notiImage.setVisibility(View.GONE);
	notiText.setVisibility(View.GONE);
	inputEdit.setVisibility(View.VISIBLE);
	delImage.setVisibility(View.GONE);
	showImage.setVisibility(View.GONE);

	TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CommEdit);
	int indexLen = typeArray.getIndexCount();
	// Attributes are applied in the order getIndex returns them, so one that reads another's
	// result depends on that order.
	for (int i = 0; i < indexLen; i++) {
	    int index = typeArray.getIndex(i);
	    if(index == R.styleable.CommEdit_del_img_type){
		delImage.setBackgroundResource(R.drawable.rcm_sdk_logon_del_edit_input);
	    }
	    if (index == R.styleable.CommEdit_layout_bg) {
		inputLayout.setBackgroundDrawable(typeArray.getDrawable(index));
	    }
	    if (index == R.styleable.CommEdit_noti_img) {
		notiImage.setBackgroundDrawable(typeArray.getDrawable(index));
		notiImage.setVisibility(View.VISIBLE);
	    }
	    if (index == R.styleable.CommEdit_noti_txt) {
		notiText.setText(typeArray.getString(index));
		notiText.setVisibility(View.VISIBLE);
	    }
	    if (index == R.styleable.CommEdit_noti_txt_size) {
		notiText.setTextSize(typeArray.getInt(index, 16));
	    }
	    if (index == R.styleable.CommEdit_noti_txt_color) {
		notiText.setTextColor(Color.parseColor(typeArray.getString(index)));
	    }
	    if (index == R.styleable.CommEdit_hint_txt) {
		inputEdit.setHint(typeArray.getString(index));
	    }
	    if (index == R.styleable.CommEdit_sn_textColor) {
		// -1 is the "not set" default, so the colour is applied only when a value was given.
		if (-1 != typeArray.getColor(index, -1)) {
		    inputEdit.setTextColor(typeArray.getColor(index, -1));
		}
	    }
	    if (index == R.styleable.CommEdit_textHintColor) {
		if (-1 != typeArray.getColor(index, -1)) {
		    inputEdit.setHintTextColor(typeArray.getColor(index, -1));
		}
	    }
	    if (index == R.styleable.CommEdit_textHintSize) {
		// Wraps the hint that is already set, so a hint must exist before this attribute is
		// handled.
		SpannableString ss = new SpannableString(inputEdit.getHint().toString());
		// The size is in dip (true) and covers the whole hint text.
		ss.setSpan(new AbsoluteSizeSpan(typeArray.getInt(index, 16), true), 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannedString newHint = new SpannedString(ss);
		inputEdit.setHint(newHint);
	    }
	    if (index == R.styleable.CommEdit_text_color_type) {
		int r = typeArray.getInt(index, 1);
		if(r==2){
		    inputEdit.setHintTextColor(getResources().getColor(R.color.rcm_sdk_comm_edit_blue_bg_hint_txt_color));
		    inputEdit.setTextColor(getResources().getColor(R.color.rcm_sdk_comm_edit_blue_bg_txt_color));
		}
	    }
	    if (index == R.styleable.CommEdit_maxLenth) {
		setMaxLength(typeArray.getInteger(index, 32));
	    }
	    if (index == R.styleable.CommEdit_edit_type) {
		int r = typeArray.getInt(index, 1);
		if(r==1){
		    inputEdit.setVisibility(View.VISIBLE);
		}else{
		    inputEdit.setVisibility(View.GONE);
		}
	    }
	    // Values 0 to 4 pick a type. Any other value falls through the switch, and the field gets
	    // whatever this.inputType held before.
	    if (index == R.styleable.CommEdit_inputType) {
		typeArray.getInt(index, 0);
		final int inputType = typeArray.getInt(index, 0);
		if (inputType >= 0) {
		    EditText v = inputEdit;
		    switch (inputType) {
			case 0:
			    this.inputType = InputType.TYPE_CLASS_TEXT;
			    break;
			case 1:
			    this.inputType = InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL;
			    break;
			case 2:
			    this.inputType = InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD;
			    break;
			case 3:
			    this.inputType = InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			    break;
			case 4:
			    this.inputType = InputType.TYPE_CLASS_PHONE;
			    break;
		    }
		    KeyListener keyListener = v.getKeyListener();
		    v.setInputType(this.inputType);
		    if (keyListener instanceof DigitsTypeKeyListener) {
			v.setKeyListener(keyListener);
			v.setRawInputType(this.inputType);
		    }
		}
	    }
	    // Only values 1 to 4 install a key listener. Value 3 also adds a DigitsWatcher.
	    if (index == R.styleable.CommEdit_digits) {
		typeArray.getInt(index, 0);
		final int digits = typeArray.getInt(index, -1);

		if (digits >= 0) {
		    EditText v = inputEdit;
		    if (digits >= 1 && digits <= 4) {
			if (digits == 3) {
			    v.addTextChangedListener(new DigitsWatcher(this));
			}
			v.setKeyListener(new DigitsTypeKeyListener(this, digits));
		    }
		}
	    }
	    if(index==R.styleable.CommEdit_show_img){
		showImage.setImageDrawable(typeArray.getDrawable(index));
		showImage.setVisibility(View.VISIBLE);
	    }
	    if(index==R.styleable.CommEdit_text_Size){
		inputEdit.setTextSize(typeArray.getInt(index, 16));
	    }
	}
	typeArray.recycle();
	// The delete icon is wired only when edit_type left the field visible.
	if(inputEdit.getVisibility() == View.VISIBLE){
	    RiskInfoHelper.attachFocusVisibility(inputEdit, delImage);
	}
	
    }

    /**
     * Counts non-overlapping matches by recursing past each one, e.g. "abcabc" with "bc" gives 2.
     */
    private int countOccurrences(String a, String b) { // a是整字符串，b是被统计的字符串
	if (a.indexOf(b) != -1) {
	    return 1 + countOccurrences(a.substring(a.indexOf(b) + b.length()), b);
	} else {
	    return 0;
	}
    }

    /**
     * Replaces every filter already on the field with a length filter followed by a character
     * filter.
     */
    public void setMaxLength(int maxLen) {
	this.inputEdit.setFilters(new InputFilter[] { new MaxLengthFilter(this,maxLen), new InputCharFilter(this)});

    }
}
