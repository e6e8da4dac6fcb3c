package com.mivaro.mobile.epa.modifymobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.modifymobile.R;

public class TitleView extends RelativeLayout{
    private TextView titleText;
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attribute is read and the array recycled before inflating; a missing title attribute
        // gives null.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        String titleName=typedArray.getString(R.styleable.TitleView_title);
        typedArray.recycle();

        // Inflating with this as root attaches the layout, so findViewById below can reach the
        // title view.
        LayoutInflater.from(context).inflate(R.layout.mm_sdk_activity_title,this);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(titleName);

    }
}
