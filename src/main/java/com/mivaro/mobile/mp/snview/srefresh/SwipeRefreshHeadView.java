package com.mivaro.mobile.mp.snview.srefresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.mp.R;

public class SwipeRefreshHeadView extends FrameLayout {

    private RelativeLayout mHeadContent;

    public SwipeRefreshHeadView(Context context) {
        super(context);
        init(context);
    }

    public SwipeRefreshHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.smp_layout_refresh_head, this);
        mHeadContent = (RelativeLayout)findViewById(R.id.layout_smp_head_content);
        setHeadLayoutParams();
    }

    public void setHeadLayoutParams(){
        // This cast needs the content view's parent in the layout to be a LinearLayout; the height
        // is 150 pixels, not dp.
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mHeadContent.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearParams.height = 150;
        mHeadContent.setLayoutParams(linearParams);
    }
}
