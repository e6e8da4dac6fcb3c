package com.mivaro.mobile.yunxin.groupchat.groupvoucher;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;

/**
 * Labeled row for the coupon detail page: a fixed name read from the couponDetailName XML
 * attribute, and a value set in code through setText.
 */
public class CouponDetailView extends FrameLayout {
    private TextView mColumnName;
    private TextView mColumnValue;

    public CouponDetailView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Writes only the value column. The name column is set once, from XML, in the constructor.
     */
    public void setText(CharSequence charSequence) {
        mColumnValue.setText(charSequence);
    }

    public CouponDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, or without couponDetailName set, the name column gets this empty
        // string.
        String columnName = "";
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponDetailView);
            columnName = typedArray.getString(R.styleable.CouponDetailView_couponDetailName);
            // The TypedArray must be recycled after the attribute is read.
            typedArray.recycle();
        }
        // Inflates with this view as the parent, so the row's children are attached here before
        // the lookups below.
        LayoutInflater.from(getContext()).inflate(R.layout.view_coupon_detail, this);
        final TextView mColumnName = (TextView) findViewById(R.id.columnName);
        mColumnName.setText(columnName);
        // Every setText call depends on this lookup, so the layout must contain columnValue.
        mColumnValue = (TextView) findViewById(R.id.columnValue);
    }
}
