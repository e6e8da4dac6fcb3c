package com.mivaro.mobile.epa.lifepaycost.view.custom_view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.lifepaycost.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告滚动栏
 */
public class ImageCycleView extends LinearLayout {
    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 滚动广告栏
     */
    private CycleViewPager viewPager = null;

    /**
     * 适配器
     */
    private BannerPagerAdapter adapter;

    /**
     * 指示点容器
     */
    private ViewGroup pointContainer;

    /**
     * 位置点
     */
    private ImageView pointView = null;

    private ImageView[] pointViews = null;

    /**
     * 当前页
     */
    private int currentPage = 1;

    /**
     * 控件宽度
     */
    private long width;

    /**
     * 按下屏幕位置
     */
    private long downX = 0;

    private float density;

    private Handler handler = new Handler();

    /**
     * Steps currentPage through loop positions 1..length and wraps length+1 back to 1. With 3
     * items it goes 1, 2, 3, 1. It does not repost itself; the idle callback in
     * BannerPageChangeListener schedules the next run.
     */
    private Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            // Does nothing until setData has built the indicator array.
            if (pointViews != null) {
                currentPage++;
                if (currentPage == pointViews.length + 1) {
                    currentPage = 1;
                }
                viewPager.setCurrentItem(currentPage);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width in pixels, used for the 1/20 swipe threshold in the touch listener.
        width = getMeasuredWidth();
    }

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        density = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.lifepaycost_view_banner_content, this);
        viewPager = (CycleViewPager) findViewById(R.id.pager_banner);
        // CycleViewPager wraps this listener in its own loop listener, so both run.
        viewPager.setOnPageChangeListener(new BannerPageChangeListener());

        pointContainer = (ViewGroup) findViewById(R.id.viewGroup);
    }

    /**
     * 设置广告栏数据
     */
    public void setData(List<AdvertItem> items, OnBannerClickListener listener) {
        pointContainer.removeAllViews();
        final int dataSize = items.size();
        pointViews = new ImageView[dataSize];
        // Indicator dots appear only for two or more items. A single item gets no dots and touch
        // scrolling is turned off.
        if (dataSize > 1) {
            for (int i = 0; i < dataSize; i++) {
                pointView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                pointView.setLayoutParams(layoutParams);
                pointViews[i] = pointView;
                if (i == 0) {
                    pointViews[i].setBackgroundResource(R.drawable.icon_point_pre);
                } else {
                    pointViews[i].setBackgroundResource(R.drawable.icon_point);
                }
                pointContainer.addView(pointViews[i]);
            }
        } else {
            viewPager.setScrollable(false);
        }
        adapter = new BannerPagerAdapter(context, items, listener);
        // A limit equal to the item count keeps every page alive, so pages are rarely destroyed
        // and rebuilt.
        viewPager.setOffscreenPageLimit(items.size());
        viewPager.setAdapter(adapter);

        // Removing the task before posting it keeps repeated setData calls from stacking timers.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 3000);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        private List<AdvertItem> items = new ArrayList<>();

        private Context context;

        private OnBannerClickListener listener;

        private ArrayList<ImageView> recycledViews;

        public BannerPagerAdapter(Context context, List<AdvertItem> items, OnBannerClickListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
            recycledViews = new ArrayList<>();
        }

        /**
         * Removed views are pooled and handed out again by instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);
            recycledViews.add(view);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * position is a real data index, because LoopPagerAdapter has already mapped it. Recycled
         * views get new listeners, since the old ones captured an old position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            String imageUrl = items.get(position).imageUrl;
            ImageView view;
            if (recycledViews.isEmpty()) {
                view = new ImageView(context);
                view.setLayoutParams(new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                view.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // A pooled view keeps its earlier size and scale settings; only the listeners, tag
                // and image are renewed.
                view = recycledViews.remove(0);
            }
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onBannerClick(items.get(position), position, v);
                }
            });
            view.setTag(imageUrl);
            view.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Any touch restarts the 3 second auto-scroll delay.
                            downX = (long) event.getX();
                            handler.removeCallbacks(autoScrollTask);
                            handler.postDelayed(autoScrollTask, 3000);
                            break;
                        case MotionEvent.ACTION_UP:
                            long upX = (long) event.getX();
                            // A horizontal move of at least 1/20 of the width counts as a swipe.
                            // With a width of 1080 px the threshold is 54 px. The result wraps
                            // into 1..length: length+1 becomes 1 and 0 becomes length.
                            if (upX - downX >= width / 20) {
                                currentPage++;
                            } else if (downX - upX >= width / 20) {
                                currentPage--;
                            }
                            if (currentPage == pointViews.length + 1) {
                                currentPage = 1;
                            } else if (currentPage == 0) {
                                currentPage = pointViews.length;
                            }
                            viewPager.setCurrentItem(currentPage);
                            handler.removeCallbacks(autoScrollTask);
                            handler.postDelayed(autoScrollTask, 3000);
                            break;
                        default:
                            break;
                    }
                    // Returning false lets the click listener and the pager still receive the
                    // event.
                    return false;
                }
            });
            container.addView(view);

            listener.loadImage(imageUrl, view, position);

            return view;
        }
    }

    /**
     * 广告栏点击及图片加载监听
     */
    public interface OnBannerClickListener {
        void onBannerClick(AdvertItem item, int position, View v);

        void loadImage(String imageUrl, ImageView targetView, int position);
    }

    private final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Auto-scroll restarts 3 seconds after every settled scroll, manual or automatic.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, 3000);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int selectPosition) {
            // Copy pages are skipped because CycleViewPager jumps on to the mirrored real page and
            // that page gets selected in turn. A single item has no dots to update.
            if (selectPosition == 0 || 1 == pointViews.length || selectPosition == pointViews.length + 1) {
                return;
            }
            currentPage = selectPosition;
            // Loop position minus 1 gives the dot index. Position 1 maps to dot 0.
            int dataSelectPosition = selectPosition - 1;
            pointViews[dataSelectPosition].setBackgroundResource(R.drawable.icon_point_pre);
            for (int j = 0; j < pointViews.length; j++) {
                if (dataSelectPosition != j) {
                    pointViews[j].setBackgroundResource(R.drawable.icon_point);
                }
            }
        }

    }
}
