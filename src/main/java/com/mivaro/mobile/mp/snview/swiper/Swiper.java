package com.mivaro.mobile.mp.snview.swiper;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.snview.swiper.transforms.DefaultTransformer;
import com.mivaro.mobile.mp.util.SMPLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a SwiperViewPager plus a dot indicator and reports page changes to JS as onbindchange and
 * onbindanimationfinish events. mViews is the page list; in circular mode it carries one extra
 * page at each end.
 */
public class Swiper extends RelativeLayout implements SwiperViewPager.OnPageChangeListeners {

    private static final String TAG = "Swiper";

    private ReactContext reactContext;

    private SwiperViewPager mViewPager;

    /**
     * 分页指示器容器
     */
    private LinearLayout mLoPageTurningPoint;
    /**
     * Cb中切换数据Task
     */
    private AdSwitchTask mAdSwitchTask;
    /**
     * 分页指示器背景
     */
    private Integer mIndicatorColor;
    /**
     * 分页指示器选择时背景
     */
    private Integer mIndicatorActiveColor;
    /**
     * 自动翻页的时长，默认为5000ms
     */
    private int mAutoTurningTime = 5000;

    /**
     * Indicator方向(Horizontal|Vertical)
     */
    private boolean mOrientationVertical = false;
    /**
     * 是否显示分页指示器（默认不显示)
     */
    private boolean mIndicatorDots = false;

    private boolean autoplay = false;

    private boolean autoplayFlag = false;

    private boolean circular = false;

    private int previousMargin = 0;

    private int nextMargin = 0;

    private int current = 0;

    private int duration = 500;

    private int itemSize;

    private int displayMultipleItems = 1;

    private boolean swipeEnable = true;

    private SwiperPagerAdapter mPagerAdapter;

    private String currentItemId;

    private List<View> mViews = new ArrayList<View>();

    private SparseArray<View> mPendingViews = new SparseArray<View>();

    /**
     * Posted so the first page has been laid out and has a real size. The pager is then forced to
     * exactly that size. Only ViewGroup pages are used.
     */
    private void measureViewPager() {
        if(mViews.size() == 0) return;
        mViewPager.post(new Runnable() {
            @Override
            public void run() {

                if(mViews.size() == 0 || mViewPager == null) return;
                View view = mViews.get(0);
                if(view instanceof  ViewGroup) {

                    ViewGroup viewGroup = (ViewGroup) view;
                    int height = viewGroup.getHeight();
                    int width = viewGroup.getWidth();

                    mViewPager.measure(View.MeasureSpec.makeMeasureSpec(viewGroup.getWidth(),
                            View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(viewGroup.getHeight(), View.MeasureSpec.EXACTLY));
                    mViewPager.layout(mViewPager.getLeft(),mViewPager.getTop(),mViewPager.getLeft()+width,mViewPager.getTop()+height);
                }
            }
        });
    }

    /**
     * In circular mode the two end pages are not real items, so size > 3 means at least two real
     * items (4 - 2 = 2).
     */
    private boolean moreThanOneViews() {
        int size = mViews.size();
        if (circular) {
            return size > 3;
        } else {
            return size > 1;
        }
    }

    /**
     * An offscreen limit equal to the page count keeps every page attached. The timer is always
     * removed before posting, so repeated refreshes never stack more than one auto-advance chain.
     */
    private void refreshSwiper() {
        mViewPager.setOffscreenPageLimit(mViews.size());
        boolean moreThanOne = moreThanOneViews();
        mViewPager.setSwipeEnable(moreThanOne && swipeEnable);
        setCurrentItem();
        if (mIndicatorDots) {
            setPageIndicator();
        }

        if (autoplay && moreThanOne) {
            removeCallbacks(mAdSwitchTask);
            postDelayed(mAdSwitchTask, mAutoTurningTime);
        } else {
            removeCallbacks(mAdSwitchTask);
        }
    }

    /**
     * Shrinking the pager by the margins lets neighbouring pages show at the edges. Touches
     * landing in that margin reach this layout, and the listener forwards them to the pager.
     */
    private void setMargins() {
        // 调整view宽高
        // 设置左右可见范围
        mViewPager.setPageMargin(0);
        if (previousMargin > 0 || nextMargin > 0) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();
            if(mOrientationVertical){
                marginParams.topMargin = previousMargin;
                marginParams.bottomMargin = nextMargin;
            }else{
                marginParams.leftMargin = previousMargin;
                marginParams.rightMargin = nextMargin;
            }

            mViewPager.setLayoutParams(marginParams);
            setOnTouchListener(mOnTouchListener);
        }
    }

    public String source = "";

    public List<String> properties = new ArrayList<String>();

    public Swiper(ReactContext context) {
        super(context);
        reactContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.smp_include_viewpager, this, false);
        addView(view);
        mViewPager = ((SwiperViewPager) view.findViewById(R.id.cbLoopViewPager));
        mViewPager.setOnPageChangeListeners(this);
        mLoPageTurningPoint = ((LinearLayout) view.findViewById(R.id.loPageTurningPoint));
        mAdSwitchTask = new AdSwitchTask(this);


    }

    /**
     * Items may arrive in any order; the adapter refreshes once, when all itemSize items are
     * present. Relies on rendView having created mPagerAdapter.
     */
    public void addSwiperItemView(View item, int index) {
        if (index > mViews.size()) {
            mPendingViews.put(index, item);
            return;
        }
        mViews.add(index, item);
        View next;
        while ((next = mPendingViews.get(mViews.size())) != null) {
            mPendingViews.remove(mViews.size());
            mViews.add(next);
        }
        // 所有子项加入后再刷新
        if(itemSize > 0) {
            if (mPendingViews.size() == 0 && mViews.size() == itemSize) {
                mPagerAdapter.setViews(mViews);
                mPagerAdapter.notifyDataSetChanged();
                refreshSwiper();
                measureViewPager();
            }
        }
    }

    public void addSwiperItemViews(List<View> views) {
        mViews.addAll(views);
        mPagerAdapter.setViews(mViews);
        mPagerAdapter.notifyDataSetChanged();
        refreshSwiper();
        measureViewPager();
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return mViewPager.dispatchTouchEvent(event);
        }
    };

    /**
     * Down and move pause auto-advance through autoplayFlag, which AdSwitchTask checks. Up or
     * cancel re-arms it with a full mAutoTurningTime delay.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (autoplay) {
                    autoplayFlag = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Marks the next onPageSelected as user-driven.
                source = "touch";
                if (autoplay) {
                    autoplayFlag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (autoplay && moreThanOneViews()) {
                    autoplayFlag = true;
                    removeCallbacks(mAdSwitchTask);
                    postDelayed(mAdSwitchTask, mAutoTurningTime);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public View getSwiperItemAt(int index) {
        return mViews.get(index);
    }

    public int getSwiperItemCount() {
        return mViews.size();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SMPLog.i(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SMPLog.i(TAG, "onDetachedFromWindow");
        if(mAdSwitchTask != null) {
            removeCallbacks(mAdSwitchTask);
        }
    }

    public void removeAllSwiperItems() {
        mViews.clear();
        mPendingViews.clear();
        if(mPagerAdapter != null) {
            mPagerAdapter.setViews(mViews);
            mPagerAdapter.notifyDataSetChanged();
        }
        if(mAdSwitchTask != null) {
            removeCallbacks(mAdSwitchTask);
        }
    }

    public void removeIndicatorDots() {
        mLoPageTurningPoint.removeAllViews();
    }

    public void removeSwiperItem(View item) {
        mViews.remove(item);
        mPagerAdapter.setViews(mViews);
        mPagerAdapter.notifyDataSetChanged();
        refreshSwiper();
        measureViewPager();
    }

    public void removeSwiperItemAt(int index) {
        mViews.remove(index);
        mPagerAdapter.setViews(mViews);
        mPagerAdapter.notifyDataSetChanged();
        refreshSwiper();
        measureViewPager();
    }

    /**
     * Applies all props once they are set. setMargins reads mOrientationVertical, and the vertical
     * branch swaps in the second indicator container before any dots are built. A new adapter is
     * created on every call.
     */
    public void rendView() {

        setMargins();
        if (mOrientationVertical) {
            mViewPager.setVertical();
            mViewPager.setPageTransformer(true, new DefaultTransformer());
            mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mLoPageTurningPoint = (LinearLayout) findViewById(R.id.loPageTurningPoint1);
        }

        mViewPager.setCircular(circular);
        boolean moreThanOne = moreThanOneViews();
        mViewPager.setSwipeEnable(moreThanOne && swipeEnable?true:false);

        if (autoplay && moreThanOne) {
            removeCallbacks(mAdSwitchTask);
            postDelayed(mAdSwitchTask, mAutoTurningTime);
        } else {
            removeCallbacks(mAdSwitchTask);
        }

        mPagerAdapter = new SwiperPagerAdapter();
        mPagerAdapter.setViews(mViews);
        SwiperPagerAdapter adapter1 = mPagerAdapter;
        adapter1.setDisplayMultipleItems(displayMultipleItems);
        mViewPager.setAdapter(adapter1);

        // Pages added before the adapter existed are pushed to it here.
        if(itemSize > 0) {
            if (mViews.size() > 0) {
                mPagerAdapter.setViews(mViews);
                mPagerAdapter.notifyDataSetChanged();

                refreshSwiper();
                measureViewPager();
            }
        }

    }

    /**
     * Both flags are set, so autoplay starts without waiting for a touch to end.
     */
    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
        this.autoplayFlag = autoplay;
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
        if (SMPLog.logEnabled) {
            SMPLog.i(TAG + '@' + hashCode(), "setCircular:"+circular);
        }

    }

    public void setCurrent(int current) {
        this.current = current;
        if (SMPLog.logEnabled) {
            SMPLog.i(TAG + '@' + hashCode(), "setCurrent:"+current);
        }
    }

    /**
     * currentItemId takes precedence over current. Every page must be a SwiperItem. In circular
     * mode the index shifts by one past the leading extra page, e.g. current 0 selects pager page
     * 1.
     */
    public void setCurrentItem() {
        if(!TextUtils.isEmpty(currentItemId)) {

            for(int i=0;i<mViews.size();i++) {
                SwiperItem view = (SwiperItem) mViews.get(i);
                if(currentItemId.equals(view.itemId)) {
                    setCurrentItem(i);
                    break;
                }
            }
        } else {
            int target = current;
            if(circular) {
                if(mViews.size() > current + 1) {
                    setCurrentItem(target + 1);
                }
            } else {
                if(mViews.size() > target) {
                    setCurrentItem(target);
                }
            }
        }
    }

    /**
     * Selecting the page already shown fires no page-selected callback. For page 0 it is raised by
     * hand, so JS still gets an initial onbindchange.
     */
    private void setCurrentItem(int number) {

        if (mViewPager.getCurrentItem() != number) {
            mViewPager.setCurrentItem(number, false);
        } else {
            if (number == 0) {
                if (SMPLog.logEnabled) {
                    SMPLog.i(TAG + '@' + hashCode(), "手动触发onPageSelected");

                }
                onPageSelected(0);
            }
        }
    }

    public void setCurrentItemId(String currentItemId) {
        this.currentItemId = currentItemId;
    }

    public void setDisplayMultipleItems(int displayMultipleItems) {
        this.displayMultipleItems = displayMultipleItems;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setItemSize(int size) {
        this.itemSize = size;
        if (SMPLog.logEnabled) {
            SMPLog.i(TAG + '@' + hashCode(), "setItemSize:"+size);
        }
    }

    public void setNextMargin(int nextMargin) {
        this.nextMargin = nextMargin;
    }

    /**
     * Dots are rebuilt from the adapter count, minus the two end pages in circular mode (5 pages
     * give 3 dots). The dot at index current is coloured active.
     */
    public void setPageIndicator() {
        removeIndicatorDots();
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        if (circular) {
            count -= 2;
        }

        for (int i = 0; i < count; i++) {
            ImageView photoView = new ImageView(reactContext);
            photoView.setBackground(ContextCompat.getDrawable(reactContext,R.drawable.smp_shape_round));
            GradientDrawable myGrad = (GradientDrawable)photoView.getBackground();
            Integer color = mIndicatorColor;
            if(current == i) {
                color = mIndicatorActiveColor;
            }
            myGrad.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

            // Sizes are raw pixels: a 20x20 dot with 5 px on each side.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(20, 20);

            lParams.setMargins(5,5,5,5);
            photoView.setLayoutParams(lParams);
            mLoPageTurningPoint.addView(photoView);
        }

    }

    public void setPreviousMargin(int previousMargin) {
        this.previousMargin = previousMargin;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (SMPLog.logEnabled) {
            SMPLog.i(TAG + '@' + hashCode(), "setSwipeEnable:"+swipeEnable);
        }
    }

    @Override
    public void onPageScrollStateChanged(int index) {
        if (SMPLog.logEnabled) {
            SMPLog.i(TAG + '@' + hashCode(), "onPageScrollStateChanged:"+index);
        }

        // source is not cleared here; only onPageSelected resets it.
        WritableMap params = Arguments.createMap();
        params.putInt("current", index);
        params.putString("source", source);

        WritableMap map = Arguments.createMap();
        map.putMap("detail", params);

        reactContext.getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(),"onbindanimationfinish", map);
    }

    @Override
    public void onPageSelected(int position) {
        if (SMPLog.logEnabled) {
            SMPLog.i(TAG + '@' + hashCode(), "onPageSelected:"+position);
        }

        if (mIndicatorDots) updatePageIndicator(position);

        WritableMap params = Arguments.createMap();
        params.putInt("current", position);
        params.putString("source", source);

        // Cleared after reporting, so a later change made from code reports an empty source unless
        // something sets it again.
        source = "";

        WritableMap map = Arguments.createMap();
        map.putMap("detail", params);

        reactContext.getJSModule(RCTEventEmitter.class)
                .receiveEvent(this.getId(),"onbindchange", map);

    }

    public void setmAutoTurningTime(int mAutoTurningTime) {
        this.mAutoTurningTime = mAutoTurningTime;
    }

    public void setmIndicatorActiveColor(Integer mIndicatorActiveColor) {
        this.mIndicatorActiveColor = mIndicatorActiveColor;
    }

    public void setmIndicatorColor(Integer mIndicatorColor) {
        this.mIndicatorColor = mIndicatorColor;
    }

    public void setmIndicatorDots(boolean mIndicatorDots) {
        this.mIndicatorDots = mIndicatorDots;
    }

    public void setmOrientationVertical(boolean mOrientationVertical) {
        this.mOrientationVertical = mOrientationVertical;
    }

    public void updatePageIndicator(int position) {
        if (mLoPageTurningPoint.getChildCount() > 0) {
            for (int i = 0; i < mLoPageTurningPoint.getChildCount(); i++) {
                ImageView photoView = (ImageView) mLoPageTurningPoint.getChildAt(i);
                GradientDrawable myGrad = (GradientDrawable)photoView.getBackground();
                Integer color = mIndicatorColor;
                if(position == i) {
                    color = mIndicatorActiveColor;
                }
                myGrad.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    public void updateSwipeEnable() {
        boolean moreThanOne = moreThanOneViews();
        mViewPager.setSwipeEnable(moreThanOne && swipeEnable?true:false);
    }

    /**
     * 自动广告栏轮播任务
     **/
    class AdSwitchTask implements Runnable {
        private final WeakReference<Swiper> reference;

        AdSwitchTask(Swiper adSliderView) {
            this.reference = new WeakReference<Swiper>(adSliderView);
        }

        @Override
        public void run() {
            Swiper bannerView = reference.get();
            // Stops its own chain while autoplayFlag is false; a touch ending posts it again.
            if (bannerView!=null && bannerView.autoplayFlag) {
                int nextIdx = bannerView.mViewPager.getCurrentItem() + 1;
                // Wraps from the last adapter page back to 0.
                if (nextIdx == bannerView.mViewPager.getAdapter().getCount()) {
                    nextIdx = 0;
                }

                bannerView.source = "autoplay";
                bannerView.mViewPager.setCurrentItem(nextIdx, true);
                bannerView.postDelayed(bannerView.mAdSwitchTask, bannerView.mAutoTurningTime);
            }
        }
    }

}
