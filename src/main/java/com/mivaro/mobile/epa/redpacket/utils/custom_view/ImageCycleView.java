package com.mivaro.mobile.epa.redpacket.utils.custom_view;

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

import com.mivaro.mobile.epa.redpacket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持轮换的Banner图控件
 */
@SuppressWarnings("deprecation")
public class ImageCycleView extends LinearLayout {

    private CycleViewPager pager = null;
    private BannerPagerAdapter pagerAdapter;
    private ViewGroup viewGroup;
    private ImageView dotView = null;
    private ImageView[] dots = null;
    /**
     * Counts in CycleViewPager positions, so real pages are 1..dots.length; 0 and dots.length+1
     * are the edge copies.
     */
    private int currentPage = 1;
    private float density;
    /**
     * width is the measured width. The swipe threshold is width/20, e.g. 36 px on a 720 px wide
     * view.
     */
    private long touchDownX = 0, width;
    private Context context;
    private Handler handler = new Handler();

    /**
     * Moves one page forward and wraps from the last real page back to 1. It does not repost
     * itself; the next run is scheduled when scrolling goes idle or on touch.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (dots != null) {
                currentPage++;
                if (currentPage == (dots.length + 1))
                    currentPage = 1;
                pager.setCurrentItem(currentPage);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;

        LayoutInflater.from(context).inflate(R.layout.redpackets_view_banner_content, this);
        pager = (CycleViewPager) findViewById(R.id.pager_banner);
        pager.setOnPageChangeListener(new BannerPageListener());
        viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
    }

    /**
     * items must not be null. With a single item no dots are added and paging is disabled, but
     * dots still gets one empty slot.
     */
    public void setData(final List<BannerItem> items, final BannerListener listener) {
        viewGroup.removeAllViews();

        int length = items.size();
        dots = new ImageView[length];
        if (length > 1) {       // 轮播才显示点
            for (int i = 0; i < length; i++) {
                dotView = new ImageView(context);
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(5, 0, 5, 0);
                dotView.setLayoutParams(lp);

                dots[i] = dotView;
                if (i == 0) {
                    dots[i].setBackgroundResource(R.drawable.icon_point_pre);
                } else {
                    dots[i].setBackgroundResource(R.drawable.icon_point);
                }

                viewGroup.addView(dots[i]);
            }
        } else {
            pager.setScrollEnabled(false);
        }

        // 设置内容
        pagerAdapter = new BannerPagerAdapter(context, items, listener);
        // The offscreen limit equals the item count, so pages stay attached instead of being
        // destroyed while scrolling.
        pager.setOffscreenPageLimit(items.size());
        pager.setAdapter(pagerAdapter);

        // 设置轮播
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 3000);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        private List<BannerItem> items = new ArrayList<BannerItem>();
        private Context context;
        private BannerListener listener;
        /**
         * Views removed in destroyItem are reused by instantiateItem before any new ImageView is
         * created.
         */
        private ArrayList<ImageView> recycledViews;

        public BannerPagerAdapter(Context context, List<BannerItem> items, final BannerListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
            recycledViews = new ArrayList<>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);
            recycledViews.add(view);
        }

        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String imageUrl = items.get(position).imageUrl;

            ImageView view;
            if (recycledViews.isEmpty()) {
                view = new ImageView(context);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                view = recycledViews.remove(0);
            }

            // Click and touch listeners are set again on reused views, so they refer to this
            // position's item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(items.get(position), position, v);
                }
            });

            view.setTag(imageUrl);
            view.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            long upx = (long) event.getX();
                            // A move of at least width/20 in either direction changes currentPage
                            // by one; shorter moves leave it unchanged.
                            if (upx - touchDownX >= width / 20) {
                                currentPage++;
                            } else if (touchDownX - upx >= width / 20) {
                                currentPage--;
                            }

                            // Wraps currentPage back into 1..dots.length.
                            if (currentPage == (dots.length + 1)) {
                                currentPage = 1;
                            } else if (currentPage == 0) {
                                currentPage = dots.length;
                            }
                            pager.setCurrentItem(currentPage);
                            handler.removeCallbacks(autoScrollTask);
                            handler.postDelayed(autoScrollTask, 3000);
                            break;
                        case MotionEvent.ACTION_DOWN:
                            touchDownX = (long) event.getX();
                            // A touch restarts the 3 s countdown, so auto-scroll does not fire
                            // while the user is interacting.
                            handler.removeCallbacks(autoScrollTask);
                            handler.postDelayed(autoScrollTask, 3000);
                            break;
                        default:
                            break;
                    }
                    // Returning false lets the pager still receive the event for dragging and
                    // clicks.
                    return false;
                }

            });

            container.addView(view);

            // The image is loaded by the caller; the view's tag holds the URL set above.
            listener.loadImage(imageUrl, view, position);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    private final class BannerPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            // Edge copies and the single-item case are ignored. The dot index is the position
            // minus one.
            if (position == 0 || 1 == dots.length || position == dots.length + 1) return;
            currentPage = position;
            position--;
            dots[position].setBackgroundResource(R.drawable.icon_point_pre);
            for (int i = 0; i < dots.length; i++) {
                if (position != i) {
                    dots[i].setBackgroundResource(R.drawable.icon_point);
                }
            }
        }

        public void onPageScrollStateChanged(int state) {
            // Restarts the 3 s countdown each time scrolling settles.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, 3000);
            }
        }
    }

    public interface BannerListener {
        public void loadImage(String url, ImageView imageView, int position);

        public void onItemClick(BannerItem item, int position, View view);
    }

}
