package com.mivaro.mobile.epa.mobilerecharge.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;

public class GroupOrderDetailsText extends LinearLayout {
    private TextView leftView,rightView;
    private String leftContent,rightContent;
    private int leftColor,rightColor;
    private float leftSize,rightSize;
    public GroupOrderDetailsText(Context context) {
        this(context,null);
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
        if(!TextUtils.isEmpty(rightContent)){
            rightView.setText(rightContent);
        }
    }

    public GroupOrderDetailsText(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GroupOrderDetailsText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CustomLinearLayout);
        leftContent = typedArray.getString(R.styleable.CustomLinearLayout_ll_left_content);
        rightContent = typedArray.getString(R.styleable.CustomLinearLayout_ll_right_content);
        rightColor = typedArray.getColor(R.styleable.CustomLinearLayout_ll_rightColor,0);
        leftColor = typedArray.getColor(R.styleable.CustomLinearLayout_ll_leftColor,0);
        leftSize = typedArray.getDimension(R.styleable.CustomLinearLayout_ll_leftSize,0);
        rightSize = typedArray.getDimension(R.styleable.CustomLinearLayout_ll_rightSize,0);
        View view = LayoutInflater.from(context).inflate(getLayoutRes(),null);
        addView(view);
        leftView = (TextView) findViewById(R.id.tv_left_content);
        rightView = (TextView) findViewById(R.id.tv_right_content);
        if(!TextUtils.isEmpty(leftContent)){
            leftView.setText(leftContent);
        }
        if(!TextUtils.isEmpty(rightContent)){
            rightView.setText(rightContent);
        }
        if(leftColor != 0){
            leftView.setTextColor(leftColor);
        }
        if(rightColor != 0){
            rightView.setTextColor(rightColor);
        }
        if(leftSize != 0){
            leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
        }
        if(rightSize != 0){
            rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        }
    }

    protected int getLayoutRes() {
        return R.layout.mobile_charge_group_order_text_view;
    }
}
