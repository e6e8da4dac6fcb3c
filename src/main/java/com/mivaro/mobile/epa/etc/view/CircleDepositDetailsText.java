package com.mivaro.mobile.epa.etc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.etc.R;

public class CircleDepositDetailsText extends LinearLayout {

    private String leftContent;
    private String rightContent;
    private TextView leftContentView;
    private TextView rightContentView;
    private int rightColor;
    private int leftColor;
    private float leftSize;
    private float rightSize;


    public CircleDepositDetailsText(Context context) {
        this(context, null);
    }

    public CircleDepositDetailsText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDepositDetailsText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomLinearLayout);
        leftContent = typedArray.getString(R.styleable.CustomLinearLayout_ll_left_content);
        rightContent = typedArray.getString(R.styleable.CustomLinearLayout_ll_right_content);
        rightColor = typedArray.getColor(R.styleable.CustomLinearLayout_ll_rightColor, 0);
        leftColor = typedArray.getColor(R.styleable.CustomLinearLayout_ll_leftColor, 0);
        leftSize = typedArray.getDimension(R.styleable.CustomLinearLayout_ll_leftSize, 0);
        rightSize = typedArray.getDimension(R.styleable.CustomLinearLayout_ll_rightSize, 0);

        View root = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        this.addView(root);
        leftContentView = (TextView) findViewById(R.id.tv_left_content);
        rightContentView = (TextView) findViewById(R.id.tv_right_content);

        if (!TextUtils.isEmpty(leftContent)) {
            leftContentView.setText(leftContent);
        }
        if (!TextUtils.isEmpty(rightContent)) {
            rightContentView.setText(rightContent);
        }
        if (leftColor != 0) {
            leftContentView.setTextColor(leftColor);
        }
        if (rightColor != 0) {
            rightContentView.setTextColor(rightColor);
        }
        if (leftSize != 0) {
            leftContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
        }
        if (rightSize != 0) {
            rightContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        }
    }

    public void setLeftContent(String leftContent) {
        this.leftContent = leftContent;
        if (!TextUtils.isEmpty(leftContent)) {
            leftContentView.setText(leftContent);
        }
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
        if (!TextUtils.isEmpty(rightContent)) {
            rightContentView.setText(rightContent);
        }
    }

    protected int getLayoutResId() {
        return R.layout.snetc_circle_deposit_text_view;
    }


}
