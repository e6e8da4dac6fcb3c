package com.mivaro.mobile.epa.search.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.search.R;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class SearchFlowLayout extends ViewGroup{

    private List<List<View>> rows = new ArrayList<List<View>>();// 保存View
    private List<Integer> rowHeights = new ArrayList<Integer>();// 保存每行高度

    private int maxRows = -1;

    private Context context;

    public SearchFlowLayout(Context context) {
        this(context, null);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setItems(final List<String> labels, final OnItemClickListener listener, int maxRow) {
        maxRows = maxRow;
        if (labels != null && !labels.isEmpty()) {
            removeAllViews();

            MarginLayoutParams layoutParams = new MarginLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.rightMargin = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
            layoutParams.bottomMargin = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);

            for (int i = 0; i < labels.size(); i++) {
                TextView textView = new TextView(context);
                final String item = labels.get(i);

                if (labels.get(i).length() > 7) {
                    StringBuilder str = new StringBuilder();
                    String addString = "";
                    textView.setText(CommonUtils2.appendSubstringThen(labels.get(i), 0, 7, str, addString));
                } else {
                    textView.setText(labels.get(i));
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(context.getResources().getColor(R.color.search_sdk_color_gray_666666));
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_sdk_hotword_change_bg));

                final int position = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(item, position);
                    }
                });

                addView(textView, layoutParams);
            }
        }
    }

    public void setItems(final List<String> labels, final OnItemClickListener listener) {
        setItems(labels, listener, -1);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {

        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();

        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();

        // 遍历每个子元素  
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 如暗转后 宽度超出了容器宽度  
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                // 记录当前行的高度 以及 所有  
                rowHeights.add(lineHeight);
                rows.add(lineViews);

                // 重设行宽高  
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // 重设子元素集合  
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        rowHeights.add(lineHeight);
        rows.add(lineViews);

        int left = 0;
        int top = 0;
        // 得到总行数 
        int rows = this.rows.size();

        for (int i = 0; i < rows; i++) {
            if (maxRows != -1 && i >= maxRows) {
                break;
            }
            lineViews = this.rows.get(i);
            lineHeight = rowHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View childView = lineViews.get(j);

                if (childView.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) childView
                        .getLayoutParams();

                // 计算childView的left,top,right,bottom  
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + childView.getMeasuredWidth();
                int bc = tc + childView.getMeasuredHeight();

                childView.layout(lc, tc, rc, bc);

                left += childView.getMeasuredWidth() + +lp.leftMargin
                        + lp.rightMargin;
            }

            left = 0;
            top += lineHeight;
        }

    }

    /** 
     * 负责设置子控件的测量模式和大小 根据所有子控件设置自己的宽和高 
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // 如果是warp_content情况下，记录宽和高  
        int width = 0;
        int height = 0;
        /** 
         * 记录每一行的宽度，width不断取最大宽度 
         */
        int lineWidth = 0;
        /** 
         * 每一行的高度，累加至height 
         */
        int lineHeight = 0;

        int cCount = getChildCount();

        // 遍历每个子元素  
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 测量每一个child的宽和高  
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到child的lp  
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 当前子空间实际占据的宽度  
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 当前子空间实际占据的高度  
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            /** 
             * 如果加入当前child，则超出最大宽度，则的到目前最大宽度给width，类加height 然后开启新行 
             */
            if (lineWidth + childWidth > sizeWidth) {
                width = Math.max(width, lineWidth);
                // 重置lineWidth  
                lineWidth = childWidth;
                // 记录行高  
                height += lineHeight;
                lineHeight = childHeight;
            } else
            // 否则累加值lineWidth,lineHeight取最大高度  
            {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较  
            if (i == cCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }

        }

        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width, (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight
                : height);

    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }
}
