package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Lays children out at absolute Y positions taken from their CardItem tags. It needs at least
 * three children: the first is the header, the last is the collection card, and only the ones in
 * between can be tapped.
 */
public class EPayCardView extends ViewGroup{
	private static final String TAG = EPayCardView.class.getSimpleName();

    /**
     * card 控件高度
     */
    private int middleHeight;
    private int firstHeight;
    private int lastHeight;

    /**
     * 卡之间高度间隔
     */
    private int itemSpacing;

    private boolean animating = false;
    /**
     * 当前选中的卡索引号
     */
    private int selectedIndex = -1;

    /**
     * 集合尾部元素 Y坐标
     */
    private int lastTop;

    /**
     * 屏幕高度
     */
    private int screenHeight;

    public EPayCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Sizes scale from a 1280 px reference height. Multiplying first keeps precision; division
        // truncates. For 1920 px: spacing 195, middle 1635, first 382, last 450, lastTop 1710.
        itemSpacing = screenHeight * 130 / 1280;
        middleHeight = screenHeight * 1090 / 1280;
        firstHeight = screenHeight * 255 / 1280;
        lastHeight = screenHeight * 300 / 1280;
        lastTop = screenHeight * 1140 / 1280;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // onMeasure, onLayout and onSizeChanged use the same threshold, so tags exist whenever
        // layout reads them.
        if(count < 3)return;
        int width = r - l;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Only currentY and height place the child. Its measured height is ignored here.
            CardItem item = (CardItem) view.getTag();
            int top = item.currentY;
            view.layout(0, top, width, top + item.height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured again with exact heights that match CardItem.height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if(count < 3)return;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int childHeightSpec;
            if(i == 0) {// 首个 使用固定高度
                childHeightSpec = MeasureSpec.makeMeasureSpec(firstHeight, MeasureSpec.EXACTLY);
            }else if(i == count - 1) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lastHeight, MeasureSpec.EXACTLY);
            }else{
                childHeightSpec = MeasureSpec.makeMeasureSpec(middleHeight, MeasureSpec.EXACTLY);
            }
            view.measure(widthMeasureSpec, childHeightSpec);
        }
    }

    /**
     * 定位单个卡视图
     * @param w width 未用到
     * @param h height, the collection card sits at its bottom
     * @param oldw 同待参数w
     * @param oldh 未用到
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int count = getChildCount();
        if(count < 3)return;
        // Every size change replaces all tags, so cards start again from collapsed positions.
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            CardItem item;
            // The header sits at 0 when collapsed or expanded, and at -firstHeight, fully above
            // the top, when stacked. The last card stacks at screenHeight, below the screen.
            if(i == 0) {
                // 卡首和卡尾都不允许设置点击事件
                item = new CardItem(0, 0, -firstHeight, firstHeight, i);
            }else if(i == count - 1) {
                // 收集卡
                item = new CardItem(h - lastHeight, h - lastHeight,
                        screenHeight, lastHeight, i);
            } else {
                // Middle card i is collapsed at firstHeight + (i-1)*itemSpacing. At 1920 px that
                // puts card 1 at 382 and card 2 at 577. It expands to 0. updateCardOffsets
                // overwrites stackedY.
                item = new CardItem(0, firstHeight + (i - 1) * itemSpacing,
                        lastTop, middleHeight, i);
                view.setOnClickListener(clickListener);
            }
            view.setTag(item);
        }
    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            CardItem item = (CardItem) v.getTag();
            // A tap only collapses the expanded card. With nothing selected, a tap does nothing.
            if(selectedIndex != -1 && selectedIndex != item.index) {
                // 将展开项恢复
                animateToCard(selectedIndex);
            }
        }
    };

    /**
     * 外部调用接口
     * @param index
     */
    public void animateToCard(int index) {
        int count = getChildCount();
        if(count < 3)return;
        // Calls are ignored while a card animates. animating is set on the first frame and cleared
        // in finishTransition.
        if(animating)return;
        View otherCardView = null;
        for (int i = 1; i < count - 1; i++) {
            View child = getChildAt(i);
            CardItem tag = (CardItem) child.getTag();
            // If any middle card is expanded, it collapses and index is ignored, so switching
            // cards takes two calls.
            if(tag.state == CardItem.STATE_EXPANDED) {
                child.startAnimation(new CardAnimation(tag));
                return;
            }
            if(tag.index == index) {
                otherCardView = child;
            }
        }
        // Index 0, the last index or an unknown index starts nothing.
        if(otherCardView == null)return;
        // 其他卡中只执行一次
        CardItem item = (CardItem)otherCardView.getTag();
        otherCardView.startAnimation(new CardAnimation(item));
    }

    /**
     * 即将展开的视图，其他卡由收集状态 展开到卡片状态
     * @param item
     */
    private void updateCardOffsets(CardItem item) {
        // 收集的情况下，其他卡只收集还是收集
        if(item.state == CardItem.STATE_COLLAPSING)return;
        // This runs only when expanding. A collapse reuses these offsets. The other middle cards
        // stack 15 px apart from lastTop in child order, e.g. card 1 at lastTop and card 3 at
        // lastTop+15 while card 2 expands.
        int offset = 0;
        int count = getChildCount();
        for (int i = 1; i < count - 1; i++) {
            // 其他卡片
            if(i != item.index) {
                // 设置各自坐标
                CardItem cardItem = (CardItem) getChildAt(i).getTag();
                cardItem.stackedY = lastTop + offset;
                offset += 15;
            }
        }
    }

    /**
     * 卡视图动画
     */
    class CardAnimation extends Animation {

        private CardItem card;

        public CardAnimation(CardItem card) {
            this.card = card;
            setDuration(100);
            setInterpolator(getContext(), android.R.anim.accelerate_decelerate_interpolator);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The first frame fixes the direction from the card's current state, the last frame
            // commits it, and every other frame interpolates.
            if(interpolatedTime == 0.0f) {// start
                if(card.state == CardItem.STATE_STACKED) {
                    card.state = CardItem.STATE_EXPANDING;
                    card.currentY = card.collapsedY;
                }else if(card.state == CardItem.STATE_EXPANDED) {
                    card.state = CardItem.STATE_COLLAPSING;
                    card.currentY = card.expandedY;
                }
                animating = true;// 设置进行中标识
                updateCardOffsets(card);// 更新其他卡坐标
            }
            else if(interpolatedTime >= 1.0f) {// end
                // Other cards snap to their stacked positions after an expand, and back to
                // collapsed after a collapse.
                card.finishTransition();// 更新各自最终状态
                // 设置位移量0
                EPayCardView root = EPayCardView.this;
                CardItem item = card;
                for (int i = 0; i < root.getChildCount(); i++) {
                    // 收集项不做处理
                    if(i != item.index) {
                        CardItem other = (CardItem) root.getChildAt(i).getTag();
                        if(item.state == CardItem.STATE_EXPANDED)// 卡片展开，则收集
                            other.currentY = other.stackedY;
                        else if (item.state == CardItem.STATE_STACKED)
                            other.currentY = other.collapsedY;
                    }
                }
            }
            else {// driving
                if(card.state == CardItem.STATE_EXPANDING) {// 展开状态
                    // Moves from collapsedY toward expandedY. With collapsedY 577, expandedY 0 and
                    // t=0.5 the result is 577-288=289.
                    card.currentY = card.collapsedY -
                            (int)((card.collapsedY - card.expandedY) * interpolatedTime);
                }else {// 收集状态
                    // This runs from 0 to collapsedY, which matches the endpoints because middle
                    // cards always have expandedY 0.
                    card.currentY = (int)((card.collapsedY - card.expandedY) * interpolatedTime);
                }
                // 更新其他卡
                int count = EPayCardView.this.getChildCount();
                for (int i = 0; i < count; i++) {
                    // 收集项不做处理
                    if(i != card.index) {
                        CardItem other = (CardItem) EPayCardView.this.getChildAt(i).getTag();
                        if(card.state == CardItem.STATE_EXPANDING) {// 卡片展开，其他收集
                            // The header and the last card move too, toward -firstHeight and
                            // screenHeight.
                            other.currentY = other.collapsedY + (int) ((other.stackedY - other.collapsedY) * interpolatedTime);
                        }else{// 卡片收集，其他展开
                            other.currentY = other.stackedY - (int) ((other.stackedY - other.collapsedY) * interpolatedTime);
                        }
                    }
                }
            }
            // restart view layout update display
            EPayCardView.this.requestLayout();
        }
    }

    /**
     * Cycle: STACKED, EXPANDING, EXPANDED, COLLAPSING, STACKED. The numeric values are only
     * compared for equality.
     */
    class CardItem {
        // 状态
        public static final int STATE_EXPANDING = 4;// 展开中
        public static final int STATE_EXPANDED = 2;// 展开完毕
        public static final int STATE_COLLAPSING = 3;// 收集中
        public static final int STATE_STACKED = 1;// 收集完毕

        public int state = STATE_STACKED;
        // Y坐标值
        public int expandedY;// 展开状态下
        public int collapsedY;// 折叠状态下
        public int stackedY;// 堆积状态下
        public int currentY;// 动画中中间位置

        public int height;
        private int index;

        public CardItem(int expandY, int collapseY, int stackY, int height, int index) {
            expandedY = expandY;
            collapsedY = collapseY;
            stackedY = stackY;
            this.height = height;
            this.index = index;
            // 默认是收集状态
            state = STATE_STACKED;
            currentY = collapsedY;
        }

        /**
         * Also sets the view's selectedIndex and always clears animating.
         */
        public void finishTransition() {
            if(state == STATE_COLLAPSING) {
                state = STATE_STACKED;
                currentY = collapsedY;
                selectedIndex = -1;
            }else if(state == STATE_EXPANDING) {
                state = STATE_EXPANDED;
                currentY = expandedY;
                selectedIndex = index;
            }
            animating = false;
        }
    }

    private CardListener listener;

    public interface CardListener {
    }

}
