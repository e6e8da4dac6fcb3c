package com.mivaro.mobile.paysdk.pay.common.banner;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner that shows one page at a time: swiping snaps to a page, the pages can loop round,
 * and auto play moves on one page every interval (a touch holds it until the finger lifts).
 * The pages come from a BannerPager.Adapter; the page listener hears the shown page's index.
 */
public class BannerPager extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private Adapter bannerAdapter;
    private boolean loopEnabled;
    private long autoPlayIntervalMs = 3000;
    private boolean autoPlaying;
    private int currentPosition;
    private OnPageChangeListener pageChangeListener;

    private final Runnable autoPlayStep = new Runnable() {
        @Override
        public void run() {
            if (!autoPlaying || bannerAdapter == null || bannerAdapter.getItemCount() < 2) {
                return;
            }
            int next = currentPosition + 1;
            if (next >= getAdapter().getItemCount()) {
                next = 0;
            }
            smoothScrollToPosition(next);
            postDelayed(this, autoPlayIntervalMs);
        }
    };

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    /**
     * @param seconds the time each page stays before auto play moves on
     */
    public void setAutoPlayInterval(int seconds) {
        this.autoPlayIntervalMs = seconds * 1000L;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setAdapter(Adapter adapter) {
        this.bannerAdapter = adapter;
        super.setAdapter(new PageAdapter());
        int count = adapter.getItemCount();
        // A looping banner starts in the middle of its endless list, on page 0, so it can be
        // swiped either way.
        currentPosition = isLooping() ? (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % count : 0;
        scrollToPosition(currentPosition);
    }

    public void startAutoPlay() {
        autoPlaying = true;
        removeCallbacks(autoPlayStep);
        postDelayed(autoPlayStep, autoPlayIntervalMs);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        removeCallbacks(autoPlayStep);
    }

    private boolean isLooping() {
        return loopEnabled && bannerAdapter != null && bannerAdapter.getItemCount() > 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(autoPlayStep);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(autoPlayStep);
                postDelayed(autoPlayStep, autoPlayIntervalMs);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || getLayoutManager() == null || bannerAdapter == null) {
            return;
        }
        View page = snapHelper.findSnapView(getLayoutManager());
        int position = page == null ? NO_POSITION : getChildAdapterPosition(page);
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position % bannerAdapter.getItemCount());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayStep);
        super.onDetachedFromWindow();
    }

    /**
     * Hands the banner's pages to the RecyclerView; a looping banner repeats them endlessly.
     */
    private class PageAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return bannerAdapter.createViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            bannerAdapter.bindViewHolder(holder, position % bannerAdapter.getItemCount());
        }

        @Override
        public int getItemCount() {
            return isLooping() ? Integer.MAX_VALUE : bannerAdapter.getItemCount();
        }
    }

    /**
     * The banner's pages: how many, and how each is made and filled.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract void bindViewHolder(VH holder, int position);

        public abstract VH createViewHolder(ViewGroup parent, int viewType);
    }

    /**
     * One page's view, with its child views found once by id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
