package com.mivaro.mobile.epa.register.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.register.R;

public class RmTitleView extends RelativeLayout {
    public RmTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RmTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.rm_title_view_layout,null);
        this.addView(contentView,ViewGroup.LayoutParams.MATCH_PARENT,
                (int) FunctionUtil.dip2px(getContext(), 50f));

        Button backBtn = (Button)contentView.findViewById(R.id.btn_back);
        TextView titleTv = (TextView)contentView.findViewById(R.id.title);
        ImageView headRightImg = (ImageView)contentView.findViewById(R.id.head_right_image);
        TextView rightBtnTextTv = (TextView)contentView.findViewById(R.id.btn_right_text);
    }
}
