package com.mivaro.mobile.epa.primaryrealname.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.primaryrealname.R;

/**
 * 标题栏
 */

public class TitleView extends RelativeLayout {

    private ImageView backButton;// 返回键
    private TextView titleText;// 标题名称
    private ImageView rightImage;

    private TextView rightText;


    /**
     * Each findViewById result may be null if the layout lacks that id; every setter checks for
     * null before use.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 标题栏布局
        View newTitle = inflater.inflate(R.layout.prn_sdk_title_view_layout, null);
        // The bar spans the parent width at a fixed 50 dp height, converted to pixels.
        addView(newTitle, LayoutParams.MATCH_PARENT, FunctionUtil.dip2px(getContext(), 50));

        // 后退
        backButton = (ImageView) newTitle.findViewById(R.id.btn_back);

        // 标题
        titleText = (TextView) newTitle.findViewById(R.id.title);

        // 头部右侧图标
        rightImage = (ImageView) newTitle.findViewById(R.id.head_right_image);

        // 头部右侧按钮
        rightText = (TextView) newTitle.findViewById(R.id.btn_right_text);

    }

    public TitleView(Context context) {
        super(context);

        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * 设置标题名称
     *
     * @param resId 资源名
     */
    public void setTitle(int resId) {
        // A non-positive resId is ignored and the current title stays.
        if (titleText != null && resId > 0) {
            titleText.setText(resId);
        }
    }

    /**
     * 设置标题名称
     *
     * @param title 具体名称
     */
    public void setTitle(final String title) {
        // A null or empty title is ignored rather than clearing the text.
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * 设置标题右侧资源
     *
     * @param isImage  是否显示图片
     * @param resId    显示的资源ID
     * @param listener 监听
     */
    public void setRightButton(boolean isImage, int resId,
                               OnClickListener listener) {
        // A non-positive resId changes neither button.
        if (resId > 0) {
            // The image and text buttons are exclusive: showing one hides the other.
            if (isImage) {
                if (rightImage != null) {
                    rightImage.setImageResource(resId);
                    rightImage.setVisibility(View.VISIBLE);
                    rightImage.setClickable(true);
                    rightImage.setOnClickListener(listener);

                    if (rightText != null)
                        rightText.setVisibility(View.GONE);
                }

            } else if (rightText != null) {
                // When not an image, resId is read as a string resource.
                rightText.setText(resId);
                rightText.setVisibility(View.VISIBLE);
                rightText.setClickable(true);
                rightText.setOnClickListener(listener);

                if (rightImage != null)
                    rightImage.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 隐藏右侧按钮
     */
    public void hideRightButtons() {
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
        if (rightImage != null) {
            rightImage.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示后退按钮
     *
     * @param visible 是否显示
     */
    public void setBackButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button frees its space.
        if (backButton != null) {
            if (visible) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 退回点击事件
     *
     * @param l 点击监听
     */
    public void setBackClickListener(OnClickListener l) {
        // A null listener is ignored, so this cannot clear an existing listener.
        if (backButton != null && l != null) {
            backButton.setClickable(true);
            backButton.setOnClickListener(l);
        }
    }
}
