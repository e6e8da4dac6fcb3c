package com.mivaro.mobile.mp.snview.spage.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 下拉刷新时，中间处于的正常态View
 */

public class RefreshHeadView extends LinearLayout {

    private Context context;

    public RefreshHeadView(Context context) {
        super(context);
        // Only this constructor stores the context, so the field stays null for views built with
        // AttributeSet.
        this.context = context;
        init(context);
    }

    public RefreshHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // 10 raw pixels on every side, not dp, so the visual size varies with screen density.
        setPadding(10, 10, 10, 10);
    }

    public void setHeadBackgroundColor(String color){
        setBackgroundColor(Color.parseColor(color));
    }
}
