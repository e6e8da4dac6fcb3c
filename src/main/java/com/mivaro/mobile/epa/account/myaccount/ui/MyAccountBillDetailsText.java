package com.mivaro.mobile.epa.account.myaccount.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * 账单详情自定义文字左右布局
 */

public class MyAccountBillDetailsText extends LinearLayout{

    private String leftContent;

    private String rightContent;

    private int rightColor;

    private int leftColor;

    private float leftSize;

    private float rightSize;

    private TextView leftContentView;

    private TextView rightContentView;

    public MyAccountBillDetailsText(Context context) {
        this(context,null);
    }

    public MyAccountBillDetailsText(Context context,AttributeSet attributeSet){
        this(context,attributeSet,0);
    }

    public MyAccountBillDetailsText(Context context, AttributeSet attributeSet,int style) {
        super(context, attributeSet, style);
        // Indices 0 to 5 read BillCustomLinearLayout by position, so they must follow that
        // styleable's attribute order.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.BillCustomLinearLayout);
        leftContent = a.getString(2);
        rightContent = a.getString(5);
        // A default of 0 means unset. initViews skips any color or size equal to 0, so the
        // layout's own values stay.
        rightColor = a.getColor(3,0);
        leftColor = a.getColor(0,0);
        leftSize = a.getDimension(1,0);
        rightSize = a.getDimension(4,0);
        init(context);
    }
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutRes = getLayoutRes();
        // Inflated with no parent, so the root's layout_ attributes are ignored and addView
        // applies default params.
        View view = inflater.inflate(layoutRes,null);
        addView(view);
        // Must follow addView, because findViewById searches this view's children.
        initViews();
    }
    protected int getLayoutRes() {
        return R.layout.my_account_bill_details_text_view;
    }
    private void initViews() {
        leftContentView = (TextView) findViewById(R.id.tv_left_content);
        rightContentView = (TextView) findViewById(R.id.tv_right_content);
        if(!TextUtils.isEmpty(leftContent)){
            leftContentView.setText(leftContent);
        }
        if(!TextUtils.isEmpty(rightContent)){
            rightContentView.setText(rightContent);
        }
        if(leftColor != 0){
            leftContentView.setTextColor(leftColor);
        }
        if(rightColor != 0){
            rightContentView.setTextColor(rightColor);
        }
        if(leftSize != 0){
            leftContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
        }
        if(rightSize != 0){
            rightContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        }
    }
    /**
     * Null or empty text is stored but leaves the shown text unchanged.
     */
    public void setLeftContent(String leftString){
        this.leftContent = leftString;
        if(!TextUtils.isEmpty(leftContent)){
            leftContentView.setText(leftContent);
        }
    }
    public void setRightContent(String rightString){
        this.rightContent = rightString;
        if(!TextUtils.isEmpty(rightContent)){
            rightContentView.setText(rightContent);
        }
    }
}
