package com.mivaro.service.ebuy.view.tabswitcher.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView whose two child views follow a downward pull at the top and spring back on release.
 * setCallScrollAble(true) is needed, since scrollAble starts false and then every event is
 * swallowed.
 */
public class PagerScrollView extends ScrollView {
    private View firstView;
    private View SecondView;

    private float gTouchStartX, gTouchStartY;

    private float deltaY; // 随动的偏移量
    private float touchY;
    private float initTouchY; // 开始此次随动时的Y坐标

    private int initTop;
    private int initBottom;
    private int currentTop;
    private int currentBottom;

    private int initTopa;
    private int initBottoma;
    private int currentTopa;
    private int currentBottoma;
    private int moveHeight = 100; // 随动的最大高度.

    //状态标志
    private boolean shutTouch = false;
    private boolean isMoveing = false;
    private boolean isneedranod = false;
    // 当前下滑放手后的状态--当前的状态,状态变为非NORMAl之后,只有当前状态归位了(回到最顶部了)才允许返回normal状态
    private State state = State.NOMAL;

    private enum State {
        UP, // 上滑
        DOWN, // 下滑
        NOMAL, // 正常状态
    }

    private boolean scrollAble;

    public PagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
    }

    /**
     * Layout jumps back to the start at once, while each 200 ms translation runs from the dragged
     * offset to zero, so the views appear to slide home.
     */
    public void animation() {
        // 第一个view
        TranslateAnimation anim = new TranslateAnimation(0, 0, currentTop - initTop, 0);
        anim.setDuration(200);
        firstView.startAnimation(anim);
        // 第二个view
        TranslateAnimation anima = new TranslateAnimation(0, 0, currentTopa - initTopa, 0);
        anima.setDuration(200);
        SecondView.startAnimation(anima);

        // 布局回到开始位置
        firstView.layout(firstView.getLeft(), initTop, firstView.getRight(), initBottom);
        SecondView.layout(SecondView.getLeft(), initTopa, SecondView.getRight(), initBottoma);
        isneedranod = false;

    }

    /**
     * 解析onTouch的通用代码
     */
    public void commOnTouchEvent(MotionEvent ev) {
        // Only SecondView's bounds are captured on down; firstView's start comes from
        // setTopAndBottom, which must be called before a pull.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initTouchY = ev.getY();
                currentTopa = initTopa = SecondView.getTop();
                currentBottoma = initBottoma = SecondView.getBottom();
                break;

            case MotionEvent.ACTION_MOVE:
                touchY = ev.getY();
                deltaY = touchY - initTouchY;

                // The first move direction after NOMAL fixes the state for the rest of the gesture
                // and beyond, until release at scroll position zero.
                if (deltaY < 0 && state == State.NOMAL) {// 上滑,开始随动时的改变-->
                    state = State.UP;
                } else if (deltaY > 0 && state == State.NOMAL) { // 下滑--标志着要执行下拉
                    state = State.DOWN;
                }

                if (state == State.UP) { // 上滑时,初始过程中状态
                    deltaY = (deltaY < 0 ? deltaY : 0.0f);
                    isMoveing = false;
                    shutTouch = false;
                } else if (state == State.DOWN) {// 下拉
                    // Following only starts once the content is scrolled to the top, and shutTouch
                    // then makes onTouchEvent consume the events.
                    if (this.getScrollY() <= 0) { // 滑到顶,消费手势
                        isMoveing = true;
                        shutTouch = true;
                    }
                    deltaY = deltaY < 0 ? 0.0f : deltaY;
                }
                // onTouch后set前后两个View的位置
                if (isMoveing) {
                    // Both offsets cap at a pull of 6 * moveHeight. Example with moveHeight 100
                    // and a 900 px pull: d2 150 capped to 100, d1 450 capped to 300.
                    float d1 = deltaY / 2;
                    float d2 = deltaY / 6;
                    // 第一个view---需要高度差小
                    d2 = d2 > moveHeight ? moveHeight : d2;
                    currentTop = (int) (initTop + d2);
                    currentBottom = (int) (initBottom + d2);
                    firstView.layout(firstView.getLeft(), currentTop, firstView.getRight(), currentBottom);
                    // 第二个view---需要高度差大
                    d1 = d1 > (moveHeight * 3) ? (moveHeight * 3) : d1;
                    currentTopa = (int) (initTopa + d1);
                    currentBottoma = (int) (initBottoma + d1);
                    SecondView.layout(SecondView.getLeft(), currentTopa, SecondView.getRight(), currentBottoma);
                    isneedranod = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isNeedAnimation()) {
                    animation();
                }

                // 判断滑动状态,必须状态to倒底才释放.
                if (getScrollY() == 0) {
                    state = State.NOMAL;
                }
                isMoveing = false;
                touchY = 0;
                shutTouch = false;
                break;
        }
    }

    public boolean isNeedAnimation() {
        return isneedranod;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The parent result is taken first so ScrollView keeps its own drag tracking even when
        // this method overrides it.
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);
        //保留父类的操作
        //增加趋势拦截
        if (!scrollAble) {
            return true;
        }

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            gTouchStartX = event.getX();
            gTouchStartY = event.getY();

            initTouchY = event.getY();
            currentTopa = initTopa = SecondView.getTop();
            currentBottoma = initBottoma = SecondView.getBottom();
            // The down is fed to onTouchEvent here because a child may keep it, and later
            // intercepted moves need the parent's start state.
            onTouchEvent(event);
        }

        if (action == MotionEvent.ACTION_MOVE) {

            float disX = Math.abs(event.getX() - gTouchStartX);
            float disY = Math.abs(event.getY() - gTouchStartY);

            // Mostly horizontal moves are never intercepted, leaving horizontal swipes to the
            // children.
            if (disX > disY) {
                return false;
            }

        }
        return onInterceptTouchEvent;
    }


    /**
     * 重写父类的touch事件,主要的就是整体的滚动效果的随动实现
     */
    public boolean onTouchEvent(MotionEvent ev) {
        boolean onTouch = super.onTouchEvent(ev);
        //保留父类的点击事件
        //屏蔽长按事件或者上下滑动事件

        if (!scrollAble) {
            return true;
        }

        // 非空的时候才解析点击随动的事件
        if (SecondView != null) {
            commOnTouchEvent(ev);
        }
        // Returning true keeps the rest of the pull gesture here while the views follow.
        if (shutTouch) {
            return true;
        }
        return onTouch;
    }

    public void setFirstView(View firstView) {
        this.firstView = firstView;
    }

    public void setMoveHeight(int moveHeight) {
        this.moveHeight = moveHeight;
    }

    public void setSecondView(View SecondView) {
        this.SecondView = SecondView;
    }

    public void setSanScroll(boolean scrollAble) {
    }

    public void setTopAndBottom(int top, int bottom) {
        initTop = top;
        currentTop = top;
        initBottom = bottom;
        currentBottom = bottom;
    }

    public void setCallScrollAble(boolean mScrollAble) {
        scrollAble = mScrollAble;
    }

    public interface ScrollChangeListener {
        public void onScroll(int scrollY);
    }
}
