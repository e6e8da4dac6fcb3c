package com.mivaro.mobile.epa.paypwdinputview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.paypwdinputview.R;

/**
 * 标题栏
 */
public class SheetPayTitleBar extends RelativeLayout implements View.OnClickListener {

    private TextView titleText;
    private ImageView leftButton;
    private TextView rightButton;
    public interface OnTitleBarClickListener {
        /**
         * 按钮点击时回调
         * @param id 左侧按钮是0，右侧按钮是1
         */
        public void onButtonClick(int id);
    }
    private OnTitleBarClickListener listener;

    /**
     * Shared by both constructors. The bar is inflated without a root, so its size comes from
     * addView below.
     */
    private void initView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ppsdiv_sdk_pwd_input_titlebar, null);
        // 50dp converted to pixels and rounded: density 3.0 gives 150.5, which becomes 150.
        // Density 1.5 gives 75.5, which becomes 75.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
        addView(view, LayoutParams.MATCH_PARENT, height);
        titleText = (TextView) view.findViewById(R.id.ppwdiv_sdk_pwd_input_title_text);
        leftButton = (ImageView)view.findViewById(R.id.ppwdiv_sdk_pwd_input_title_left);
        rightButton = (TextView)view.findViewById(R.id.ppwdiv_sdk_pwd_input_title_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public SheetPayTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public SheetPayTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setTitle(int id) {
        titleText.setText(id);
    }

    public void setTitleBarListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * setClickable(false) stops taps on both buttons. The dialog turns them back on in onResume.
     */
    public void setButtonsEnabled(boolean enabled) {
        leftButton.setClickable(enabled);
        rightButton.setClickable(enabled);
    }


    @Override
    public void onClick(View v) {
        // Taps are dropped when no listener is set, and other view ids are ignored.
        int id = v.getId();
        if (id == R.id.ppwdiv_sdk_pwd_input_title_left) {
            if (listener != null) {
                listener.onButtonClick(0);
            }
        } else if (id == R.id.ppwdiv_sdk_pwd_input_title_right) {
            if (listener != null) {
                listener.onButtonClick(1);
            }
        }
    }
}
