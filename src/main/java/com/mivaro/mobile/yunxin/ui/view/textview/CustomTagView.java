package com.mivaro.mobile.yunxin.ui.view.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

import java.util.List;

/**
 * Flow layout that places tags left to right and wraps them onto new rows. Row width comes from
 * the last onMeasure.
 */
public class CustomTagView extends ViewGroup {

    private OnItemClickListener listener;

    /**
     * Set in onMeasure and read in onLayout, so layout depends on a measure pass having run first.
     */
    private int mFinalWidth = 0;
    private int DIVIDER_WIDTH;
    private int DIVIDER_HEIGHT;

    public CustomTagView(Context context) {
        this(context, null);
    }

    public CustomTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTagView);
        // Horizontal gap between tags, defaulting to 24dp. The vertical gap between rows defaults
        // to 12dp.
        DIVIDER_WIDTH = typedArray.getDimensionPixelSize(R.styleable.CustomTagView_yxdividerWidth, DimenUtils.dip2px(context, 24));
        DIVIDER_HEIGHT = typedArray.getDimensionPixelSize(R.styleable.CustomTagView_yxdividerHeight, DimenUtils.dip2px(context, 12));
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0, top = 0, bottom = 0, right = 0;
        int count = getChildCount();
        int row = 0;// 行数
        int columnWidth;
        int rowHeight;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            columnWidth = child.getMeasuredWidth();
            rowHeight = child.getMeasuredHeight();
            right = left + columnWidth;
            // Wraps once the right edge passes the width minus one gap, so every row keeps at
            // least DIVIDER_WIDTH free on the right.
            if (right > mFinalWidth - DIVIDER_WIDTH) {
                row++;
                left = 0;
                right = left + columnWidth;
            }
            // Each row takes the current child's height, so rows line up only when all tags share
            // one height. Example: height 40, gap 12, row 2 gives bottom 40 + 2*52 + 10 = 154 and
            // top 114.
            bottom = rowHeight + row * (rowHeight + DIVIDER_HEIGHT) + 10;
            top = bottom - rowHeight;
            child.layout(left, top, right, bottom);
            left = right + DIVIDER_WIDTH;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        mFinalWidth = width;
        // With an EXACTLY height the spec sizes are used as they are. Otherwise the height comes
        // from the row count, and the width shrinks to fit the widest row.
        if (mode != MeasureSpec.EXACTLY) {
            height = 0;
            int count = getChildCount();
            if (count <= 0) {
                height = 0;
            } else {
                int subWidth = width;
                int row = 1;
                int minRight = width;
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    int cWidth = child.getMeasuredWidth();
                    // 剩余宽度放得下则留在当前行，否则换行
                    if (subWidth - DIVIDER_WIDTH >= cWidth) {
                        subWidth -= cWidth;
                    } else {
                        row++;
                        subWidth = width - cWidth;
                    }
                    if (i != count - 1) {
                        // The last child gets no trailing gap.
                        subWidth -= DIVIDER_WIDTH;
                    }
                    // minRight is the smallest space left over on any row, and it is cut from the
                    // width. Example: width 300, tags 100 and 80, gap 24: 300-100-24=176, then
                    // 176-80=96, so the measured width is 204.
                    if (minRight > subWidth) {
                        minRight = subWidth;
                    }
                }
                // Every row is counted at the first child's height, plus one gap per row including
                // the last.
                row = getChildAt(0).getMeasuredHeight() * row + row * DIVIDER_HEIGHT;
                height = row;
                width -= minRight;
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Appends to existing tags, so call clear() first to replace them. A null or empty list adds
     * nothing.
     */
    public void addItemList(List<Template2MsgEntity.BtnObj> objList) {
        if (objList != null && objList.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < objList.size(); i++) {
                final Template2MsgEntity.BtnObj bean = objList.get(i);
                // Inflated without a parent, so addView gives each tag the default layout params.
                @SuppressLint("InflateParams") TextView view = (TextView) inflater.inflate(R.layout.item_custom_tag, null);
                view.setText(bean.getText());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, so it can be set after the items are
                        // added.
                        if (listener != null) {
                            listener.onItemClick(bean);
                        }
                    }
                });

                addView(view);
            }
        }
    }

    /**
     * 使用样例
     *
     * @param list    数据
     * @param resLay  item 的layout的id
     * @param resText item 的textview的id
     */
    public void addItemList(List<String> list, int resLay, int resText, View.OnClickListener onItemClickListener) {
        if (list != null && list.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < list.size(); i++) {
                @SuppressLint("InflateParams") View view = inflater.inflate(resLay, null);
                TextView et = (TextView) view.findViewById(resText);
                et.setText(list.get(i));
                // All items share one listener, which receives the clicked item view.
                view.setOnClickListener(onItemClickListener);
                addView(view);
            }
        }
    }

    public void clear() {
        removeAllViews();
    }


    public interface OnItemClickListener {

        void onItemClick(Template2MsgEntity.BtnObj obj);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
