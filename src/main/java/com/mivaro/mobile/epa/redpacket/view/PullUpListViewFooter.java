package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.redpacket.R;

/**
 * 上拉列表脚布局
 *
 */
public class PullUpListViewFooter extends LinearLayout {

    private View contentView;
    private View progressBar;
    private TextView hintView;
    private Context context;
    private String endHint;
    private boolean ended;

    /**
     * 构造
     *
     * @param context
     */
    public PullUpListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PullUpListViewFooter(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     */
    public PullUpListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    //初始化布局
    private void initView(Context context) {
        this.context = context;
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(
                this.context).inflate(
                R.layout.redpackets_pullup_listview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        contentView =  moreView.findViewById(R.id.footer_content);
        progressBar =  moreView
                .findViewById(R.id.footer_progressbar);
        hintView = (TextView)  moreView
                .findViewById(R.id.footer_hint_textview);
    }

    /**
     * @方法说明：设置该控件的状态
     * @param state<br>
     *            0：普通<br>
     *            1：准备加载<br>
     *            2：加载中<br>
     * @return void
     */
    public void setState(int state) {
        hintView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (state == 1) {
            hintView.setVisibility(View.VISIBLE);
            if (ended) {
                if (endHint == null) {
                    hintView.setText(R.string.red_packet_footer_hint_end);
                } else {
                    hintView.setText(endHint);
                }
            } else {
                hintView.setText(R.string.red_packet_footer_hint_ready);
            }
        } else if (state == 2) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            hintView.setVisibility(View.VISIBLE);
            if (ended) {
                if (endHint == null) {
                    hintView.setText(R.string.red_packet_footer_hint_end);
                } else {
                    hintView.setText(endHint);
                }
            } else {
                hintView.setText(R.string.red_packet_footer_hint_normal);
            }
        }
    }

    /**
     * 设置"已结束"标志
     *
     * @param ended
     */
    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    /**
     * 设置"已结束"的提示信息
     *
     * @param endHint
     */
    public void setEndHint(String endHint) {
        this.endHint = endHint;
    }

    /**
     * @方法说明：显示该控件
     * @return void
     */
    public void expand() {
        LayoutParams params = (LayoutParams) contentView
                .getLayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(params);
    }

    /**
     * @方法说明：隐藏该控件
     * @return void
     */
    public void collapse() {
        LayoutParams params = (LayoutParams) contentView
                .getLayoutParams();
        params.height = 0;
        contentView.setLayoutParams(params);
    }

    /**
     * @方法说明：获取该控件底部离列表的高度
     * @return int
     */
    public int getBottomMargin() {
        LayoutParams params = (LayoutParams) contentView
                .getLayoutParams();
        return params.bottomMargin;
    }

    /**
     * @方法说明：设置该控件底部离列表的高度 ,负数不会发生效果
     * @return void
     */
    public void setBottomMargin(int bottomMargin) {
        if (bottomMargin < 0) {
            return;
        }
        LayoutParams params = (LayoutParams) contentView
                .getLayoutParams();
        params.bottomMargin = bottomMargin;
        contentView.setLayoutParams(params);
    }

    /**
     * 设置背景色
     * @param resid
     */
    public void setBackgroundRes(int resid) {
        setBackgroundResource(resid);
    }

    /**
     * 设置提示文字颜色
     *
     * @param color
     */
    public void setHintTextColor(int color) {
        hintView.setTextColor(getResources().getColor(color));
    }
}
