package com.eldero.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.eldero.android.jssdklib.R;

/**
 * EditText with an optional left icon, a clear icon on the right and a rounded, stroked
 * background, all read from attributes. The one-argument constructor reads no attributes, so it
 * gets none of these and hasDelete stays false.
 */
public class JmEditText extends AppCompatEditText {

     private int leftIconRes;
     private int leftWidth;
     private int leftHeight;
     private boolean hasDelete;//是不是显示删除图标
     private int deleteIconRes;
     private int deleteWidth;
     private int deleteHeight;
     private int strokeColor;
     private int strokeWidth;
     private int leftStrokeWidth;
     private int topStrokeWidth;
     private int rightStrokeWidth;
     private int bottomStrokeWidth;
     private float cornerRadius;
     private int backgroundColor;//即@android:background属性值
     private Drawable leftIconDrawable = null;
     private Drawable deleteDrawable = null;

    public JmEditText(Context context){
        super(context);
         new Paint();
    }

    public JmEditText(Context context, AttributeSet attrs){
        super(context, attrs);
         new Paint();
         initAttributes(context,attrs);
    }

    public JmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Paint();
        initAttributes(context,attrs);
    }


    /**
     * Must run after super() because it replaces the background and compound drawables that the
     * superclass set up.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.JmEditText);
        // -1 means no left icon was given; it is checked below.
        leftIconRes = array.getResourceId(R.styleable.JmEditText_jm_left_icon, -1);
        leftWidth = array.getDimensionPixelSize(R.styleable.JmEditText_jm_left_width, 0);
        leftHeight = array.getDimensionPixelSize(R.styleable.JmEditText_jm_left_height, 0);
        deleteIconRes = array.getResourceId(R.styleable.JmEditText_jm_delete_icon, R.drawable.jm_edittext_delete_icon);
        deleteWidth = array.getDimensionPixelSize(R.styleable.JmEditText_jm_delete_width, 0);
        deleteHeight = array.getDimensionPixelSize(R.styleable.JmEditText_jm_delete_height, 0);
        hasDelete = array.getBoolean(R.styleable.JmEditText_jm_hasDelete,true);
        // Defaults to 0, a fully transparent fill, so only the stroke layer shows through.
        backgroundColor = array.getColor(R.styleable.JmEditText_android_background, 0);
        strokeColor = array.getColor(R.styleable.JmEditText_jm_strokeColor, Color.parseColor("#eaeaea"));
        strokeWidth = array.getDimensionPixelSize(R.styleable.JmEditText_jm_strokeWidth, 0);
        leftStrokeWidth = array.getDimensionPixelSize(R.styleable.JmEditText_jm_left_strokeWidth, 0);
        topStrokeWidth = array.getDimensionPixelSize(R.styleable.JmEditText_jm_top_strokeWidth, 0);
        rightStrokeWidth = array.getDimensionPixelSize(R.styleable.JmEditText_jm_right_strokeWidth, 0);
        bottomStrokeWidth = array.getDimensionPixelSize(R.styleable.JmEditText_jm_bottom_strokeWidth, 0);
        cornerRadius = array.getDimension(R.styleable.JmEditText_jm_cornerRadius, 0);

        array.recycle();

        if(leftIconRes != -1){
            leftIconDrawable = getResources().getDrawable(leftIconRes);
            // A width or height of 0 falls back to the drawable's intrinsic size. Bounds must be
            // set because setCompoundDrawables uses the drawable's existing bounds.
            if(leftWidth == 0) leftWidth = leftIconDrawable.getIntrinsicWidth();
            if(leftHeight == 0) leftHeight = leftIconDrawable.getIntrinsicHeight();
            leftIconDrawable.setBounds(0,0,leftWidth,leftHeight);
            setCompoundDrawables(leftIconDrawable,null,null,null);
        }

        if(hasDelete){
            deleteDrawable = getResources().getDrawable(deleteIconRes);
            if(deleteWidth == 0) deleteWidth = deleteDrawable.getIntrinsicWidth();
            if(deleteHeight == 0) deleteHeight = deleteDrawable.getIntrinsicHeight();
            // Only sized here; the clear icon is attached in onFocusChanged and onTextChanged.
            deleteDrawable.setBounds(0,0,deleteWidth,deleteHeight);
        }

        //实现描边
        GradientDrawable strokeDrawable = new GradientDrawable();
        strokeDrawable.setCornerRadius(cornerRadius);
        strokeDrawable.setColor(strokeColor);
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(cornerRadius);
        backgroundDrawable.setColor(backgroundColor);
        // Layer 0 is filled with the stroke colour and layer 1 is inset over it, so the uncovered
        // margin looks like a border. With strokeWidth 2px, a 2px ring shows on every side.
        Drawable[] drawables = {strokeDrawable, backgroundDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // A non-zero strokeWidth overrides all four per-side widths.
        if(strokeWidth != 0){
            layerDrawable.setLayerInset(1,strokeWidth,strokeWidth,strokeWidth,strokeWidth);
        }else{
            layerDrawable.setLayerInset(1,leftStrokeWidth,topStrokeWidth,rightStrokeWidth,bottomStrokeWidth);
        }
        setBackground(layerDrawable);

    }
    @Override
    protected void onFocusChanged (boolean focused, int direction, Rect previouslyFocusedRect){
        super.onFocusChanged(focused,direction,previouslyFocusedRect);

        if(hasDelete){
            boolean isDeleteShow = focused && length() > 0;
            // The left icon is passed again because setCompoundDrawables replaces all four slots
            // at once.
            setCompoundDrawables(leftIconDrawable,null,isDeleteShow?deleteDrawable:null,null);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,int lengthBefore,int lengthAfter){
        super.onTextChanged(text,start,lengthBefore,lengthAfter);
        if(hasDelete){
            // While the superclass constructor runs, hasDelete is still false, so this block is
            // skipped until the attributes are read.
            boolean isDeleteShow = hasFocus() && text.length() > 0;
            setCompoundDrawables(leftIconDrawable,null,isDeleteShow?deleteDrawable:null,null);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // A release counts as a clear tap when x lies in the strip as wide as the icon that ends
        // at the right padding. For example, width 600, paddingRight 20 and icon 40 give 540 ≤ x ≤
        // 580. Y is not checked.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getCompoundDrawables()[2];
            if (drawable == null) {
                 return super.onTouchEvent(event);
            } if (event.getX() <= (getWidth() - getPaddingRight()) && (event.getX() >= (getWidth() - getPaddingRight() - drawable.getBounds().width()))) {
                 // The event still goes to super afterwards, so normal cursor and focus handling
                 // continue.
                 setText("");
            }
        }
        return super.onTouchEvent(event);
    }

}
