package com.mivaro.mobile.epa.ui.mybills.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;

import java.util.Locale;

/**
 * Horizontal scroll strip that draws an indicator under the current tab, a full-width underline
 * and dividers between tabs. Drawing relies on tabCount never exceeding the number of children in
 * tabsContainer.
 */
public class BillTabSlidingStrip extends HorizontalScrollView {

	private static final int[] textAttrs = new int[] {//
	android.R.attr.textSize,//
			android.R.attr.textColor };

	private LinearLayout tabsContainer;
	private int tabCount;

	private int currentPosition = 0;//当前所在选项卡
	private float positionOffset = 0;//选项卡当前的偏移量

	private Paint rectPaint;//底部下面那条
	private Paint dividerPaint;//选项卡之间的分割线

	private int indicatorColor = 0xFF666666;//底部选项卡颜色
	private int underlineColor = 0x1F86ED;//底部那条颜色
	private int dividerColor = 0x1A000000;//选项卡之间分割线颜色

	private boolean shouldExpand = false;
	private boolean textAllCaps = true;

	private int tabPadding = 52;
	private int indicatorHeight = 8;//底部选项卡高度
	private int underlineHeight = 2;//底部那条高度
	private int dividerPadding = 12;//选项卡分割线上下padding
	private int tabPaddingLeftRight = 14;//选项卡左右padding
	private int dividerWidth = 1;

	private int tabTextSize = 14;
	private int tabTextColor = 0xFF666666;

	private int tabBackgroundResId = R.drawable.background_tab;

	private Locale currentLocale;

	public BillTabSlidingStrip(Context context) {
		this(context, null);
	}

	public BillTabSlidingStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BillTabSlidingStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Fill-viewport stretches the container to the strip width when the tabs are narrower.
		// setWillNotDraw(false) is needed because a ViewGroup skips onDraw otherwise, and all the
		// lines are drawn there.
		setFillViewport(true);
		setWillNotDraw(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		addView(tabsContainer);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Defaults are given in dp or sp and converted here, before styled attributes are read, so
		// XML values (already in pixels) replace them without being scaled again. Example: 52dp at
		// density 2.0 gives 104px; the int cast truncates fractions.
		tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, displayMetrics);
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, displayMetrics);
		underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, displayMetrics);
		dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, displayMetrics);
		tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, displayMetrics);
		dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, displayMetrics);
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, displayMetrics);

		// get system attrs (android:textSize and android:textColor)
		TypedArray a = context.obtainStyledAttributes(attrs, textAttrs);
		// Indexes 0 and 1 follow the order of textAttrs, textSize then textColor; reorder both
		// together.
		tabTextSize = a.getDimensionPixelSize(0, tabTextSize);
		tabTextColor = a.getColor(1, tabTextColor);
		a.recycle();

		// get custom attrs
		a = context.obtainStyledAttributes(attrs, R.styleable.BillTabSlidingStrip);
		a.getColor(12, indicatorColor);
		indicatorColor = a.getColor(R.styleable.BillTabSlidingStrip_BillpstsIndicatorColor, indicatorColor);
		underlineColor = a.getColor(R.styleable.BillTabSlidingStrip_BillpstsUnderlineColor, underlineColor);
		dividerColor = a.getColor(R.styleable.BillTabSlidingStrip_BillpstsDividerColor, dividerColor);
		indicatorHeight = a.getDimensionPixelSize(R.styleable.BillTabSlidingStrip_BillpstsIndicatorHeight, indicatorHeight);
		underlineHeight = a.getDimensionPixelSize(R.styleable.BillTabSlidingStrip_BillpstsUnderlineHeight, underlineHeight);
		dividerPadding = a.getDimensionPixelSize(R.styleable.BillTabSlidingStrip_BillpstsDividerPadding, dividerPadding);
		tabPaddingLeftRight = a.getDimensionPixelSize(R.styleable.BillTabSlidingStrip_BillpstsTabPaddingLeftRight, tabPaddingLeftRight);
		tabBackgroundResId = a.getResourceId(R.styleable.BillTabSlidingStrip_BillpstsTabBackground, tabBackgroundResId);
		shouldExpand = a.getBoolean(R.styleable.BillTabSlidingStrip_BillpstsShouldExpand, shouldExpand);
		// Read by raw index rather than a named styleable constant; the index must stay in step
		// with the BillTabSlidingStrip styleable.
		tabPadding = a.getDimensionPixelSize(5, tabPadding);
		textAllCaps = a.getBoolean(R.styleable.BillTabSlidingStrip_BillpstsTextAllCaps, textAllCaps);
		a.recycle();

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);

		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(dividerWidth);

		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);

		// currentLocale is still null at this point, so construction always takes the
		// configuration locale.
		if (currentLocale == null) {
			currentLocale = getResources().getConfiguration().locale;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn in the layout editor or with no tabs; this also avoids getChildAt on an
		// empty container.
		if (isInEditMode() || tabCount == 0) {
			return;
		}

		final int height = getHeight();

		// draw indicator line

		rectPaint.setColor(indicatorColor);

		// default: line below current tab
		View currentTab = tabsContainer.getChildAt(currentPosition);
		// currentPosition must be a valid child index; otherwise getChildAt returns null and
		// getLeft throws.
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();

		// if there is an offset, start interpolating left and right coordinates between current and next tab
		if (positionOffset > 0f && currentPosition < tabCount - 1) {

			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			final float nextTabLeft = nextTab.getLeft();
			final float nextTabRight = nextTab.getRight();

			// Linear blend toward the next tab. Example: current tab spans 0..100, next spans
			// 100..180, offset 0.25 gives left 25 and right 120.
			lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
			lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
		}

		// The underline is drawn after this, over the same bottom rows, so in that band it lies on
		// top of the indicator.
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		// draw underline

		rectPaint.setColor(underlineColor);
		// Uses the container width, not the view width, so the underline spans every tab,
		// including ones scrolled out of view.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// draw divider

		dividerPaint.setColor(dividerColor);
		// One divider at the right edge of every tab except the last, inset by dividerPadding at
		// top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	/**
	 * Saves only currentPosition; positionOffset starts again at 0 after a restore.
	 */
	static class SavedState extends BaseSavedState {
		int currentPosition;

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

		private SavedState(Parcel in) {
			super(in);
			currentPosition = in.readInt();
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPosition);
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The cast holds only for state produced by this class's onSaveInstanceState.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPosition = savedState.currentPosition;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.currentPosition = currentPosition;
		return savedState;
	}
}
