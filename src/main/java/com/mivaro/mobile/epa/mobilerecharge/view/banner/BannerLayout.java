package com.mivaro.mobile.epa.mobilerecharge.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.model2.BannerItem;
import com.mivaro.mobile.epa.mobilerecharge.view.banner.transformer.BannerPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-scrolling image banner. With more than one item the pager holds n+2 pages: a copy of the
 * last item, the n items, then a copy of the first. The indicators map back to the n real items.
 */
public class BannerLayout extends FrameLayout {
	/**
	 * Banner height as a fraction of width. For example, a width of 1080 px gives a height of 302
	 * px after truncation.
	 */
	public float ratio = 0.28f;
	/**
	 * Milliseconds between automatic page advances.
	 */
	public int interval = 2500;
	ViewPager viewPager;
	BannerScroller scroller;
	List<ImageView> indicators;
	LinearLayout indicatorLayout;
	BannerPagerAdapter adapter;
	Handler handler;
	AdapterView.OnItemClickListener itemClickListener;
	private List<BannerItemBase> items;
	private List<ImageView> pageViews;
	private List<String> imageUrls = new ArrayList<>();

	private OnClickListener clickListener = new OnClickListener() {
		@Override public void onClick(View v) {
			if (v instanceof ImageView) {
				int position = viewPager.getCurrentItem();
				int realPosition = 0;

				// Maps a pager page to an item index. Page 0 is the copy of the last item, the
				// last page is the copy of the first, and the rest shift by one. With 3 items (5
				// pages), page 0 gives 2, page 4 gives 0 and page 2 gives 1. A single item always
				// reports 0.
				if (getItemCount() > 1) {
					if(position==0){
						realPosition=indicators.size()-1;
					}else if(position==adapter.getCount()-1){
						realPosition=0;
					}else{
						realPosition=position-1;
					}
				}

				if (itemClickListener != null) {
					// The item index is passed as both position and id. Parent and view are null.
					itemClickListener.onItemClick(null, null, realPosition, realPosition);
				}
			}
		}
	};

	/**
	 * Advances one page and reposts itself, so it keeps running until its callbacks are removed.
	 */
	Runnable autoScrollRunnable = new Runnable() {
		@Override public void run() {
			int position = viewPager.getCurrentItem();
			int nextPosition = (position + 1) % adapter.getCount();
			viewPager.setCurrentItem(nextPosition, true);
			handler.postDelayed(autoScrollRunnable, interval);
		}
	};


	public BannerLayout(@NonNull Context context) {
		super(context);
		init();
	}

	public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * The handler is bound to the main looper so the runnable changes the pager on the UI thread.
	 */
	private void postAutoScroll(int time) {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		handler.postDelayed(autoScrollRunnable, time);
	}

	private void init() {
		viewPager = new ViewPager(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewPager.setLayoutParams(layoutParams);
		viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
		viewPager.setOffscreenPageLimit(2);
		addView(viewPager);

		// Replace the pager's scroller to control the page switch duration
		Class<ViewPager> cls = ViewPager.class;
		try {
			// If the field lookup or assignment throws, the exception is swallowed and the pager
			// keeps its own scroller.
			java.lang.reflect.Field field = cls.getDeclaredField("mScroller");
			field.setAccessible(true);
			scroller = new BannerScroller(viewPager.getContext());
			// An 800 ms page switch is shorter than the 2500 ms interval, so one slide ends before
			// the next is posted.
			int DURATION = 800;
			scroller.setDuration(DURATION);
			field.set(viewPager, scroller);
		} catch (Exception ignored) {
		}

		indicatorLayout = new LinearLayout(getContext());
		LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		indicatorParams.gravity = Gravity.BOTTOM;
		indicatorLayout.setLayoutParams(indicatorParams);
		indicatorLayout.setPadding(16, 0, 16, 12);
		indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		indicatorLayout.setGravity(Gravity.CENTER);
		addView(indicatorLayout);

		this.items = new ArrayList<>();
		this.indicators = new ArrayList<>();
		this.pageViews = new ArrayList<>();

		adapter = new BannerPagerAdapter();
		viewPager.setAdapter(adapter);

		viewPager.addOnPageChangeListener(pageChangeListener);
		viewPager.setPageTransformer(false, new BannerPageTransformer());
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		// Last selected page, checked when scrolling goes idle.
		int currentPosition = 0;
		@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			int realPosition;
			// Same page-to-item mapping as the click listener. Keep the two in step.
			if(position==0){
				realPosition=indicators.size()-1;
			}else if(position==adapter.getCount()-1){
				realPosition=0;
			}else{
				realPosition=position-1;
			}

			for (int i = 0; i < indicators.size(); i++) {
				ImageView imageView = indicators.get(i);
				if(i==realPosition){
					imageView.setBackgroundResource(R.drawable.mobile_charge_home_top_view_point_on);
				}else{
					imageView.setBackgroundResource(R.drawable.mobile_charge_home_top_view_point_off);
				}
			}

		}



		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
				case ViewPager.SCROLL_STATE_IDLE:{
					// Jump from the duplicated edge pages to the real ones
					if(currentPosition == adapter.getCount() - 1){
						// Page 1 is the real first item, and count-2 is the real last item. The
						// jump is not animated, so the swap is not seen.
						viewPager.setCurrentItem(1, false);
					}else if(currentPosition == 0){
						viewPager.setCurrentItem(adapter.getCount() - 2, false);
					}
					break;
				}
			}
		}


	};


	public void stopAutoScroll() {
		int count = getItemCount();
		if (count > 1 || handler != null) {
			handler.removeCallbacks(autoScrollRunnable);
		}
	}

	/**
	 * Auto-scroll pauses while a finger is down and restarts on release.
	 */
	@Override public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (MotionEvent.ACTION_DOWN == action) {
			stopAutoScroll();
		}
		if (MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == action) {
			startAutoScroll();
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Removes pending posts so the main-looper handler stops advancing a detached view.
	 */
	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAutoScroll();
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured at an exact height of width × ratio, whatever height the parent
		// offered.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY));
		int width = getMeasuredWidth();
		int height = (int) (width * ratio);
		setMeasuredDimension(width, height);
	}

	/**
	 * Every element must be a BannerItem, and its title is used as the image URL. Null or empty
	 * data clears the banner.
	 */
	public void setItems(List data) {
		if (handler != null) {
			handler.removeCallbacks(autoScrollRunnable);
		}
		this.items.clear();
		if (data != null && data.size() > 0) {
			this.items.addAll(data);
		}
		imageUrls.clear();
		pageViews.clear();
		int size = items.size();
		if (size <= 0) {
			adapter.notifyDataSetChanged();
		} else {
			if(size>1){
				// The last item is placed first and the first item last for endless paging
				imageUrls.add(((BannerItem) items.get(size-1)).title);
				for (int i = 0; i < size; i++) {
					imageUrls.add(((BannerItem) items.get(i)).title);
				}
				imageUrls.add(((BannerItem) items.get(0)).title);

				// Runs size+2 times, giving one page view per entry in imageUrls.
				for (int i = 0; i <= items.size()+1; i++) {
					ImageView imageView = createImageView();
					pageViews.add(imageView);
				}

				indicatorLayout.removeAllViews();
				indicators.clear();
				// Sizes are raw pixels: 14 × 14 px dots with a 16 px left margin.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);
				params.leftMargin=16;
				for (int i = 0 ; i < items.size(); i++) {
					ImageView imageView = new ImageView(getContext());
					imageView.setBackgroundResource(R.drawable.mobile_charge_home_top_view_point_off);
					imageView.setLayoutParams(params);
					indicatorLayout.addView(imageView);
					indicators.add(imageView);
				}

			}else{
				// A single item gets one page, no edge copies and no auto-scroll.
				ImageView imageView = createImageView();
				pageViews.add(imageView);
				imageUrls.add(((BannerItem) items.get(0)).title);
			}
			adapter.notifyDataSetChanged();
		}
		if (getItemCount() > 1) {
			// Starts on page 1, the first real item, because page 0 is the copy of the last.
			viewPager.setCurrentItem(1);
			postAutoScroll(interval);
		}
	}

	private ImageView createImageView() {
		final ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(clickListener);
		return imageView;
	}

	public int getItemCount() {
		return null == items ? 0 : items.size();
	}

	public void startAutoScroll() {
		if (getItemCount() > 1) {
			// Removing before posting stops repeated calls from stacking runnables. The handler
			// exists here because setItems already posted once.
			handler.removeCallbacks(autoScrollRunnable);
			if (items.size() > 1) {
				postAutoScroll(interval);
			}
		}
	}

	/**
	 * Position indexes both pageViews and imageUrls, which setItems keeps at equal length.
	 */
	private class BannerPagerAdapter extends PagerAdapter {
		@Override public int getCount() {
			return pageViews.size();
		}

		@Override public int getItemPosition(@NonNull Object object) {
			return POSITION_NONE;
		}

		@Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view == object;
		}

		@NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
			ImageView view = pageViews.get(position);
			ImageLoadHelper.a(view, imageUrls.get(position), 0);
			container.addView(view);
			return view;
		}

		@Override public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
