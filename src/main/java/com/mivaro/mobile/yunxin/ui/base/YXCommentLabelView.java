package com.mivaro.mobile.yunxin.ui.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

/**
 * Comment label row. The whole row is clickable and reports a click through
 * OnCommentClickListener.evaluation().
 */
public class YXCommentLabelView extends LinearLayout implements View.OnClickListener {
    private View mLabelDivider;
    private TextView mCommentLabel;
    private OnCommentClickListener mListener;

    public YXCommentLabelView(Context context) {
        super(context);
    }

    public YXCommentLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YXCommentLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCommentClick(OnCommentClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Only VISIBLE or GONE is used, never INVISIBLE, so a hidden label takes no space in the
     * layout.
     */
    public void notifyUpdateVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Ignored while the view is GONE. Enable the label after making it visible, or the change is
     * lost.
     */
    public void notifyUpdateEnable(boolean enable) {
        if (getVisibility() == GONE) {
            return;
        }

        setEnabled(enable);

        // The child is found only in onFinishInflate, so it is null when the view is built in
        // code.
        if (mCommentLabel != null) {
            mCommentLabel.setEnabled(enable);
        }
    }

    /**
     * Does nothing until inflation has found both children. true hides the divider and uses the
     * 39dp-high label style. false shows the divider and uses the 41dp style.
     */
    public void notifyUpdateLabelBackground(boolean without) {
        if (mLabelDivider ==null || mCommentLabel == null) {
            return;
        }

        if (without) {
            mLabelDivider.setVisibility(View.GONE);
            this.setBackgroundResource(R.drawable.selector_bg_comment_label_without);
            // Changing the returned params has no effect until they are set back on the view,
            // which forces a relayout.
            ViewGroup.LayoutParams params  = mCommentLabel.getLayoutParams();
            params.height = DimenUtils.dip2px(this.getContext(), 39f);
            mCommentLabel.setLayoutParams(params);
        } else {
            mLabelDivider.setVisibility(View.VISIBLE);
            this.setBackgroundResource(R.drawable.selector_bg_comment_label);
            ViewGroup.LayoutParams params  = mCommentLabel.getLayoutParams();
            params.height = DimenUtils.dip2px(this.getContext(), 41f);
            mCommentLabel.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.evaluation();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLabelDivider = this.findViewById(R.id.label_divider);
        mCommentLabel = (TextView) this.findViewById(R.id.comment_label);
        this.setOnClickListener(this);
    }

    public interface OnCommentClickListener {
        void evaluation();
    }
}
