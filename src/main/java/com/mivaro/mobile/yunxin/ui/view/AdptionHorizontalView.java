package com.mivaro.mobile.yunxin.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.SubscribeHomeMenuEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

import java.util.List;

/**
 * @description 自适应大小横向列表
 */
public class AdptionHorizontalView extends LinearLayout {

    private static final String TAG = "AdptionHorizontalView";
    private OnItemClickListener listener;
    private List<SubscribeHomeMenuEntity> mData;

    public AdptionHorizontalView(Context context) {
        this(context, null);
    }

    public AdptionHorizontalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public AdptionHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }


    /**
     * Rebuilds every child from mData. A null list returns before removeAllViews, so the old row
     * stays on screen.
     */
    private void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        removeAllViews();
        // size is the last index, not the count. A divider follows each shown entry unless that
        // entry sits at the last index. Entries that are null or have an empty name add neither
        // text nor divider.
        int size = mData.size() - 1;
        for (int i = 0; i <= size; i++) {
            final SubscribeHomeMenuEntity data = mData.get(i);
            if (data == null || TextUtils.isEmpty(data.getName())) {
                continue;
            }
            createTextView(data);
            if (i != size) {
                createDividerLine();
            }
        }
    }

    /**
     * @description 创建文字
     */
    private void createTextView(final SubscribeHomeMenuEntity data) {
        TextView tv = new TextView(getContext());
        // Zero width with weight 1 shares the row equally among the text views. Only the 0.5dp
        // dividers have a fixed width.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        lp.gravity = Gravity.CENTER;
        tv.setLayoutParams(lp);
        tv.setText(data.getName());
        tv.setTextSize(15);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setBackgroundResource(R.color.yx_white);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.yx_color_333333));
        // The listener is read at click time, so setting it after updateData still takes effect.
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            }
        });
        addView(tv);
    }

    /**
     * @description 分隔线
     */
    private void createDividerLine() {
        View view = new View(getContext());
        // The line is 0.5dp wide and inset 1.5dp from top and bottom.
        LayoutParams params = new LayoutParams(DimenUtils.dip2px(getContext(), 0.5f), LayoutParams.MATCH_PARENT);
        params.topMargin = DimenUtils.dip2px(getContext(), 1.5f);
        params.bottomMargin = DimenUtils.dip2px(getContext(), 1.5f);
        view.setLayoutParams(params);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yx_pub_color_six2));
        addView(view);
    }

    /**
     * Only the reference is kept. Later edits to the list show only after another updateData.
     */
    public void updateData(List<SubscribeHomeMenuEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SubscribeHomeMenuEntity data);
    }
}
