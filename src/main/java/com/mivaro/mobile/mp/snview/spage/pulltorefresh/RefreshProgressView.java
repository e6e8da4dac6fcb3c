package com.mivaro.mobile.mp.snview.spage.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.mp.R;

/**
 * 下拉刷新时，中间的Loading布局
 */
@SuppressLint("AppCompatCustomView")
public class RefreshProgressView extends ImageView {

    public RefreshProgressView(Context context) {
        super(context);
        init(context);
    }

    public RefreshProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // Starts with the dark loading animation.
        setHeadLoadingImage("dark");
    }

    /**
     * Returns the started drawable so callers can stop or reuse it.
     */
    public Drawable setHeadLoadingImage(String loadingImage) {
        Drawable animationDrawable;
        // Any other value, including null, selects the dark variant.
        if ("light".equals(loadingImage)) {
            animationDrawable = getResources().getDrawable(R.drawable.smp_page_head_loading_light);
        } else {
            animationDrawable = getResources().getDrawable(R.drawable.smp_page_head_loading_dark);
        }
        // Bounds match the drawable's intrinsic size.
        animationDrawable.setBounds(0, 0, animationDrawable.getIntrinsicWidth(), animationDrawable.getIntrinsicHeight());
        setImageDrawable(animationDrawable);
        ((Animatable) animationDrawable).start();
        return animationDrawable;
    }


}
