package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.TabEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 小组Tab切换栏
 */
public class ViewPagerIndicator extends LinearLayout {
    /**
     * Field initializers run after the LinearLayout constructor, so getContext() is already
     * available here.
     */
    private int unSelectedColor = ContextCompat.getColor(getContext(), R.color.yx_color_222222);
    private int selectedColor = ContextCompat.getColor(getContext(), R.color.yx_color_FF6600);
    private int mIndicatorColor = selectedColor;
    private Paint mPaint = new Paint();
    private int mTabCount;
    private float mTranslationX;
    private int offsetX;
    /**
     * The indicator line is drawn 4dp above the bottom edge.
     */
    private int offsetY = DimenUtils.dip2px(getContext(),4);
    private int mViewWidth = 0;
    private int mTabWidth ;
    private int orginPosition = 0;
    private List<TabEntity> mTitles;
    private List<TextView> textViewList = new ArrayList<>();

    private ShowCurrentFragmentLinstener mListener; //查看tab下的layout内容

    /**
     * 点击标题时回调所在位置和类型
     */
    public interface ShowCurrentFragmentLinstener {
        void onFragmentClick(int currentFragmentIndex, String type);
    }

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(DimenUtils.dip2px(context, 2));
        // The indicator line is 9dp long with a 2dp stroke.
        mTabWidth = DimenUtils.dip2px(getContext(), 9);
    }

    /**
     * 生成头部标题
     */
    private void generateTitleView() {
        // Children and textViewList are cleared together so that list indices keep matching tab
        // positions.
        if (getChildCount() > 0) {
            this.removeAllViews();
            textViewList.clear();
        }
        int count = mTitles.size();
        // Equal weights give each tab width / count.
        setWeightSum(count);

        for (int i = 0; i < count; i++) {
            final TabEntity entity = mTitles.get(i);
            TextView pageTitle = new TextView(getContext());
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            pageTitle.setGravity(Gravity.CENTER);
            pageTitle.setTextColor(unSelectedColor);
            pageTitle.setText(entity.getName());
            pageTitle.setTextSize(16);
            pageTitle.setLayoutParams(lp);
            // Captured per tab so each click reports its own index.
            final int curPosition = i;
            pageTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onFragmentClick(curPosition,entity.getType());
                    }
                }
            });
            addView(pageTitle);
            textViewList.add(pageTitle);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // Example: width 1080px, 3 tabs, line 27px. offsetX = (360 - 27) / 2 = 166. At position 1
        // with offset 0.5, translation = 360 * 1.5 = 540, so the line starts at 706.
        canvas.translate(mTranslationX + offsetX, (getHeight() -  offsetY));
        canvas.drawLine(0, 0,mTabWidth,0,mPaint);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public List<TabEntity> getTitles() {
        return mTitles;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        // Centers the line inside one tab. mTabCount must be above zero, so setTitles has to run
        // before the first layout.
        offsetX = (mViewWidth / mTabCount  - mTabWidth)/2;
    }

    public void scroll(int position, float positionOffset) {
        // getWidth() / mTabCount is integer division, and only the result is multiplied by the
        // float position.
        mTranslationX = getWidth() / mTabCount * (position + positionOffset);
        invalidate();
    }

    /**
     * Changes text colors only. An index outside the tab range leaves every tab unselected.
     */
    public void setCurrentItem(int i) {
        for (int j = 0; j < textViewList.size(); j++) {
            int color = unSelectedColor;
            if (i == j) {
                color = selectedColor;
            }
            textViewList.get(j).setTextColor(color);
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
    }

    public void setOrginPosition(int position) {
        this.orginPosition = position;
    }

    public void setRecordListener(ShowCurrentFragmentLinstener listener) {
        this.mListener = listener;
    }

    public void setTitles(List<TabEntity> list) {
        this.mTitles = list;
        this.mTabCount = list.size();
        generateTitleView();
        // The highlight uses orginPosition, so setOrginPosition must come before setTitles to take
        // effect. The list must not be null.
        setCurrentItem(orginPosition);
    }
}
