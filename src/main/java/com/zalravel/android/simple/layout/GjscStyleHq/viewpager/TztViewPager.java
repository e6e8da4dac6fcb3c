package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalravel.android.simple.app.MyScrollView;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.app.AppParams;
import com.zalravel.android.simple.app.AppContext;
import com.zalravel.android.simple.base.BoundsRect;
import com.zalravel.android.simple.base.PageListener;
import com.zalravel.android.simple.layout.GjscStyleHq.widget.HqDataSource;
import com.zalravel.android.simple.layout.GjscStyleHq.widget.StockPageView;
import com.zalravel.android.simple.layout.quote.StockParams;
import com.zalravel.android.simple.layout.quote.HqFiveDayLayout;
import com.zalravel.android.simple.layout.quote.HqKLineLayout;
import com.zalravel.android.simple.tool.Log2;
import com.zalravel.android.simple.ui.TrendDetailView;
import com.zalravel.android.simple.ui.TrendChartView;

import java.util.LinkedList;

public class TztViewPager extends LinearLayout implements OnPageChangeListener {

	private ViewPager viewPager;
	protected TztViewPagerPointView pointView;
	private TztViewPagerAdapter adapter;
	private RelativeLayout container;
	private TztPageChangeListener pageChangeListener;
	private TztViewPagerRecord pageBuilder;// 页面构建者
	private int pointHeight = 15; // px
	private boolean pointsVisible = true;
	Context context;
	// 帮助记录上次按下的点
	private float lastX = 0;
	private float lastY = 0;
	// 上次收到的touch event方向：0 无方向, 1 竖向, 2 横向.
	private int swipeDirection = 0;

	HqDataSource dataSource;
	StockParams[] stocks;
	int startIndex = 0;
	int pageType = 0;

	public TztViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public TztViewPager(Context context, HqDataSource dataSource,
			StockParams[] _stocks, int index, int pageType) {
		super(context);
		this.context = context;
		this.dataSource = dataSource;
		this.stocks = _stocks;
		this.startIndex = index;
		this.pageType = pageType;
		// Maps the start index onto a stock offset in 0..length-1; Java's % keeps the sign of the
		// dividend, so an index below 300 gives a negative remainder that is shifted up.
		// Example: index 298 with 5 stocks gives -2, then 3. An empty stocks array throws here.
		this.offset = (index - 300) % _stocks.length;
		if (offset < 0)
			offset += _stocks.length;
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutParams lp = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.setLayoutParams(lp);

		container = new RelativeLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		container.setGravity(Gravity.CENTER);

		viewPager = new ViewPager(context);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		viewPager.setOnPageChangeListener(this);

		// These bottom-aligned layout params are built but never attached to any view here.
		RelativeLayout.LayoutParams lpFr = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT, pointHeight);
		lpFr.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		container.addView(viewPager);
		this.addView(container);

		pointView = new TztViewPagerPointView(this.getContext());
		adapter = new TztViewPagerAdapter(this);
		String xmlNameNode = "";
		switch(AppContext.config.styleId){
		case 2500:
		case 3300:
			xmlNameNode = "JyscViewPagerRecord";
			break;
		case 3600:
			xmlNameNode = "ZsscViewPagerRecord";
			break;
		case 3700:
			xmlNameNode = "CfscViewPagerRecord";
			break;
		default:
			if(AppContext.config.options.isGeneral()){
				xmlNameNode = "GenearlViewPagerRecord";
			}
			break;
		}
		// 按配置的 uiname 加载对应的页面记录类
		if(!AppParams.isEmpty(xmlNameNode))
		{
			try{
				byte[] content = AppContext.readFile(AppContext.getContext(),
						"tzt_Tztfrom.ini");
				String pageClassName = new String(content);
				String stylePackage = AppParams.getPackageRoot() + ".android.simple.config";
				String className = stylePackage + "."
						+ AppContext.getIniValue(pageClassName, "uiname", true) + "." + xmlNameNode;
				// The class name is built from the ini file's uiname value; on any failure the
				// default record below is used.
				Class<?> cls = (Class<?>) Class.forName(className);
				pageBuilder = (TztViewPagerRecord) cls.newInstance();
				pageBuilder.OnSetData(this, dataSource, stocks, startIndex, pageType);
			}
			catch(Exception ex){
				Log2.log("wlz", ex.toString());
			}
		}
		if (pageBuilder == null) {
			pageBuilder = new TztViewPagerRecord(this, dataSource, stocks, startIndex, pageType);
		}
		// leftLayout is never assigned in this class, so this passes null unless it is set
		// elsewhere.
		pageBuilder.mWeituomaichuLeft = this.leftLayout;
	}

	private int offset;

	public int getPointHeight() {
		return pointHeight;
	}

	public void setPointHeight(int pointHeight) {
		this.pointHeight = pointHeight;
	}

	public void setActivity(Activity activity) {
		pageBuilder.setActivity(activity);
	}
	public void setViewGroup(ViewGroupBase viewGroup) {
		pageBuilder.setViewGroupBase(viewGroup);
	}

	public void setBodyRect(BoundsRect mRect) {
		pageBuilder.setBodyCRect(mRect);
	}

	public void setPageChangeListener(TztPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void refreshPages(LinkedList<Integer> indexes) {
		LinkedList<View> views = pageBuilder.getTztViewList(indexes);
		adapter.setViews(views);
		if (this.isPointsVisible()) {
			pointView.setIndexes(indexes);
		}
	}

	public void refresh(boolean replay, boolean isSliding, boolean isFullRefresh) {
		int curPos = getCurrentPosition();
		
		if(this.isPointsVisible()){
			pointView.selectPoint(curPos);
		}
		
		View curPage = getPageView(curPos);
		
		if(curPage != null){
			if (curPage instanceof MyScrollView){
				curPage = ((MyScrollView) curPage).childView;
			}
			if(curPage instanceof PageListener){
				PageListener pageListener = (PageListener) curPage;
				pageListener.setTitle();
				pageListener.createReq(isFullRefresh);
			}
		}
		// 左右滑动要更新其它两个放在底部的视图 ...
		if (stocks.length >= 3 && isSliding) {
			// Resolves which stock the current item shows, from the same offset used in the
			// constructor, so that its neighbours can be found with wrap-around.
			int cur = (offset + viewPager.getCurrentItem()) % stocks.length;
			if (cur < 0) {
				cur += stocks.length;
			}
			int left = 0;
			int right = 0;
			// The first and last stocks wrap, so the list behaves as a ring: with 5 stocks, index
			// 0 has neighbours 4 and 1.
			if (cur == 0) {
				left = stocks.length - 1;
				right = 1;
			} else if (cur == stocks.length - 1) {
				left = stocks.length - 2;
				right =0;
			} else {
				left = cur - 1;
				right = cur + 1;
			}

			// Only three page slots exist; the two slots not on screen are loaded with the left
			// and right neighbours so either swipe direction finds the right stock. This casts
			// both to StockPageView.
			if (curPos == 0) {
				((StockPageView) getPageView(2)).setStock(stocks[left], 0);
				((StockPageView) getPageView(1)).setStock(stocks[right], 0);
			} else if (curPos == 1) {
				((StockPageView) getPageView(0)).setStock(stocks[left], 0);
				((StockPageView) getPageView(2)).setStock(stocks[right], 0);
			} else if (curPos == 2) {
				((StockPageView) getPageView(1)).setStock(stocks[left], 0);
				((StockPageView) getPageView(0)).setStock(stocks[right], 0);
			}

		}
	}

	/**
	 * Returns true when the current chart page should keep the gesture itself, such as when its
	 * cross line is shown, and tells the parent not to intercept in that case.
	 */
	protected boolean updateTouchIntercept(int x, int y, int dx, int dy) {
		boolean result = false;
		View trendPage = (View) adapter.getViews().get(getCurrentPosition());
		if (trendPage instanceof HqKLineLayout) {
			HqKLineLayout tpage = ((HqKLineLayout) trendPage);
			if (tpage.getPageType() == 1003||
					tpage.getPageType() == 1605||
					tpage.getPageType() == 1627
					){
				if (tpage.chartView.isCrossLineShown()) {//十字线存在的情况下分事件 ...
					result = true;
				} else {
					result = false;
				}
			} else if (tpage.contentView != null
					&& tpage.contentView instanceof MyScrollView && dy > dx) {
				result = true;
			} else {
				result = false;
			}
		} else if (trendPage instanceof TrendChartView){
			if (((TrendChartView)trendPage).pageInfo.pageType==1587){
				if (((TrendChartView)trendPage).crossLineShown) {//十字线存在的情况下分事件 ...
					result = true;
				} else {
					result = false;
				}
			}
		}
		
		if (trendPage instanceof HqFiveDayLayout) {
			HqFiveDayLayout tpage = ((HqFiveDayLayout) trendPage);
			if (tpage.getPageType() == 1004||
					tpage.getPageType() == 1604) {
				if (tpage.chartView.crossLineShown) {//十字线存在的情况下分事件 ...
					{
						result = true;
					}
				}
				if (tpage.overlayView!=null && tpage.overlayView.containsPoint(x,y)) {
					{
						result = true;
					}
				}
			}
		} else if (trendPage instanceof TrendDetailView) {
			TrendDetailView tpage = ((TrendDetailView) trendPage);
			if (tpage.pageInfo.pageType == 1588 && tpage.crossLineShown) {//十字线存在的情况下分事件 ...
				result = true;
			}
		}
		
		// Both branches reset the flag, so a stale "disallow" never outlives the condition that
		// set it.
		if (result) {
			trendPage.getParent().requestDisallowInterceptTouchEvent(true);
		} else {
			trendPage.getParent().requestDisallowInterceptTouchEvent(false);
		}
		return result;
	}

	public void setCurrentPage(int idx) {
		viewPager.setCurrentItem(idx);
	}

	public boolean isPointsVisible() {
		return pointsVisible;
	}

	/**
	 * A negative index means the current page; an out-of-range index or an empty list gives null.
	 */
	public View getPageView(int index) {
		int curIndex = index;
		if (curIndex < 0) {
			curIndex = getCurrentPosition();
		}
		if (adapter.getViews() != null && getPageCount() > 0 && curIndex >= 0
				&& curIndex < getPageCount()) {
			return (View) adapter.getViews().get(curIndex);
		}
		return null;
	}

	public TztPageChangeListener getPageChangeListener() {
		return pageChangeListener;
	}

	public int getCurrentPosition() {
		// Maps the pager's large item index back to a page slot; throws ArithmeticException when
		// the adapter holds no views.
		return viewPager.getCurrentItem() % getPageCount();
	}

	public int getPageCount() {
		return adapter == null ? 0 : adapter.getViews().size();
	}

	public void setupAdapter() {
		viewPager.setAdapter(adapter);
		// Starts far into the item range so the pager can be swiped left many times before
		// reaching item 0; 3 pages start at item 300, and the position modulo 3 is still 0.
		viewPager.setCurrentItem(getPageCount() * 100);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		boolean result = false;
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// 记录第一个点,有时候后续收不到。
			if (x > 0) {
				lastX = x;
			}
			if (y > 0) {
				lastY = y;
			}

			swipeDirection = 0;

		} else if (action == MotionEvent.ACTION_MOVE) {
			// now we have a valid lastX and lastY coordinates
			if (lastX != 0 && lastY != 0) {
				// update deltaX and deltaY
				int deltaX = (int) Math.abs(x - lastX);
				int deltaY = (int) Math.abs(y - lastY);
				// 如果是无方向，则判断移动的方向.
				if (swipeDirection == 0) {
					// Movement of 3 px or less is too small to pick a direction; the event is not
					// intercepted until the direction is known.
					if (Math.abs(deltaX) > 3 || Math.abs(deltaY) > 3) {
						if (Math.abs(deltaX) > Math.abs(deltaY)) {
							swipeDirection = 2; // 横向
						} else {
							swipeDirection = 1; // 竖向
						}
					} else {
						return false;
					}
				}

				// updates the parent's intercept flag; the result is not used here
				updateTouchIntercept((int) ev.getX(), (int) ev.getY(),
						deltaX, deltaY);
			} else {
				if (x > 0) {
					lastX = x;
				}
				if (y > 0) {
					lastY = y;
				}
				return result;
			}
		}
		// Always deferring to the ViewPager lets it start horizontal paging unless the current
		// page has disallowed interception.
		result = super.onInterceptTouchEvent(ev);
		return result;
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (this.getPageChangeListener() != null) {
			this.getPageChangeListener().onPageScrollStateChanged(arg0);
		}
	}

	@Override
	public void onPageScrolled(int index, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		if (this.getPageChangeListener() != null) {
			this.getPageChangeListener().onPageSelected(index);
		}
	}

	private LinearLayout leftLayout;

}
