package com.mivaro.mobile.epa.campus.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.input.PopupHelper;

/**
 * 校园卡充值title模块
 */
public class CampusTopWidget extends RelativeLayout implements View.OnClickListener {

    private OnTopWidgetListener listener;    // 监听
    View titleView;                            // title布局
    ImageView backButton;                    // 返回
    ImageView moreButton;                    // 更多
    TextView titleText;                        // 中间title
    LayoutInflater inflater;

    /**
     * initScreen must run before screenHeight is read below. Title height is screenHeight / 6 + 20
     * px, e.g. 1920 gives 340.
     */
    public CampusTopWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupHelper.initScreen(context);
        PopupHelper.release();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        titleView = inflater.inflate(R.layout.campus_top_title, null);
        addView(titleView, LayoutParams.MATCH_PARENT, PopupHelper.screenHeight / 6 + 20);
        backButton = (ImageView) titleView.findViewById(R.id.camp_top_back);
        moreButton = (ImageView) titleView.findViewById(R.id.camp_top_more);
        titleText = (TextView) titleView.findViewById(R.id.camp_top_txt);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    // part: 0 返回, 1 中间title, 2 更多
    public void setItemVisibility(int visibility, int part) {
        // Parts outside 0 to 2 are ignored.
        switch (part) {
            case 0:
                backButton.setVisibility(visibility);
                break;
            case 2:
                moreButton.setVisibility(visibility);
                break;
            case 1:
                titleText.setVisibility(visibility);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only back (0) and more (2) are reported. The title (1) has no click listener. Without a
        // listener, taps are dropped.
        switch (v.getId()) {
            case R.id.camp_top_back:
                if (listener != null) {
                    listener.onTopAction(0);
                }
                break;
            case R.id.camp_top_more:
                if (listener != null) {
                    listener.onTopAction(2);
                }
                break;
        }
    }

    /**
     * Text applies only to part 1, and resId only to parts 0 and 2. Null or empty text clears the
     * title.
     */
    public void setItemContent(String item, int resId, int part) {
        if (TextUtils.isEmpty(item)) {
            item = "";
        }
        switch (part) {
            case 0:
                backButton.setImageResource(resId);
                break;
            case 2:
                moreButton.setImageResource(resId);
                break;
            case 1:
                titleText.setText(item);
                break;
        }
    }

    // 注册监听
    public void setTopWidgetListener(OnTopWidgetListener listener) {
        // Holds a single listener; a later call replaces it, and null turns clicks off.
        this.listener = listener;
    }

    // 顶部监听接口,点击某部分后传回id
    public interface OnTopWidgetListener {
        /**
         * ID is 0 for back or 2 for more.
         */
        void onTopAction(int ID);
    }

}
