package com.mivaro.mobile.epa.ui.mybills.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * Horizontally scrolling tab strip that paints, beneath its own row of tab children, an indicator
 * under the current tab, a full-width underline and dividers between tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView
{
  private int currentPosition;
  private float currentPositionOffset;
  private Paint rectPaint;
  private Paint dividerPaint;
  private int indicatorColor;
  private int underlineColor;
  private int dividerColor;
  private boolean shouldExpand;
  private boolean textAllCaps;
  private int tabPaddingLeftRight;
  private LinearLayout.LayoutParams defaultTabLayoutParams;
  private int indicatorHeight;
  private int underlineHeight;
  private int dividerPadding;
  private int tabPadding;
  private int dividerWidth;
  private int tabTextSize;
  private int tabTextColor;
  private int selectedTabTextColor;
  private Typeface tabTypeface;
  private int tabTypefaceStyle;
  private LinearLayout tabsContainer;
  private Locale currentLocale;
  private int lastScrollX;
  private int tabBackgroundResId;
  
  public PagerSlidingTabStrip(Context context) {
    this(context, null);
  }
  
  public PagerSlidingTabStrip(Context context, AttributeSet atts)
  {
    this(context, atts, 0);
  }
  
  /**
   * Sizes start in dp (text in sp) and become pixels before styled attributes are read, so an
   * attribute present in XML replaces the converted default and an absent one keeps it.
   */
  public PagerSlidingTabStrip(Context context, AttributeSet atts, int defStyle)
  {
    super(context, atts, defStyle);
    this.currentPosition = 0;
    this.currentPositionOffset = 0.0F;
    this.indicatorColor = -10066330;
    this.underlineColor = 2066157;
    this.dividerColor = 436207616;
    this.shouldExpand = false;
    this.textAllCaps = true;
    this.tabPaddingLeftRight = 52;
    this.indicatorHeight = 8;
    this.underlineHeight = 2;
    this.dividerPadding = 12;
    this.tabPadding = 12;
    this.dividerWidth = 1;
    this.tabTextSize = 13;
    this.tabTextColor = 9474192;
    this.selectedTabTextColor = 3381759;
    this.tabTypeface = null;
    this.tabTypefaceStyle = Typeface.BOLD;
    this.lastScrollX = 0;
    this.tabBackgroundResId = com.mivaro.mobile.epa.R.drawable.bill_backgrand;
    // Stretches the tab row to at least the viewport width, so the underline spans the whole strip
    // even with few tabs.
    setFillViewport(true);
    // HorizontalScrollView skips onDraw by default, and the indicator, underline and dividers are
    // all painted there.
    setWillNotDraw(false);
    this.tabsContainer = new LinearLayout(context);
    this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
    this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    addView(this.tabsContainer);
    DisplayMetrics dm = getResources().getDisplayMetrics();
    // e.g. 52 dp at density 2.0 becomes 104 px.
    this.tabPaddingLeftRight = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.tabPaddingLeftRight, dm));
    this.indicatorHeight = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.indicatorHeight, dm));
    this.underlineHeight = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.underlineHeight, dm));
    this.dividerPadding = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.dividerPadding, dm));
    this.tabPadding = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.tabPadding, dm));
    this.dividerWidth = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.dividerWidth, dm));
    // In sp, the default text size also follows the user's font scale.
    this.tabTextSize = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.tabTextSize, dm));
    TypedArray a = context.obtainStyledAttributes(atts, TEXT_ATTRS);
    // Index 0 of TEXT_ATTRS is read as a size and index 1 as a color, so that array's order must
    // match these reads.
    this.tabTextSize = a.getDimensionPixelSize(0, this.tabTextSize);
    this.tabTextColor = a.getColor(1, this.tabTextColor);
    a.recycle();
    a = context.obtainStyledAttributes(atts, com.mivaro.mobile.epa.R.styleable.PagerSlidingTabStrip);
    // Runs before the indicator color is overwritten, so its fallback is the built-in indicator
    // default, not a styled indicator color.
    this.selectedTabTextColor = a.getColor(14, this.indicatorColor);
    this.indicatorColor = a.getColor(2, this.indicatorColor);
    this.tabTextColor = a.getColor(10, this.tabTextColor);
    this.underlineColor = a.getColor(12, this.underlineColor);
    this.dividerColor = a.getColor(0, this.dividerColor);
    this.indicatorHeight = a.getDimensionPixelSize(3, this.indicatorHeight);
    this.underlineHeight = a.getDimensionPixelSize(13, this.underlineHeight);
    this.dividerPadding = a.getDimensionPixelSize(1, this.dividerPadding);
    this.tabPadding = a.getDimensionPixelSize(8, this.tabPadding);
    this.tabBackgroundResId = a.getResourceId(7, this.tabBackgroundResId);
    this.shouldExpand = a.getBoolean(6, this.shouldExpand);
    this.tabPaddingLeftRight = a.getDimensionPixelSize(5, this.tabPaddingLeftRight);
    this.textAllCaps = a.getBoolean(9, this.textAllCaps);
    a.recycle();
    this.rectPaint = new Paint();
    this.rectPaint.setAntiAlias(true);
    this.rectPaint.setStyle(Paint.Style.FILL);
    this.dividerPaint = new Paint();
    this.dividerPaint.setAntiAlias(true);
    this.dividerPaint.setStrokeWidth(this.dividerWidth);
    this.defaultTabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Uses tabPadding after styling, so the margins follow any attribute override.
    this.defaultTabLayoutParams.setMargins(this.tabPadding, 0, this.tabPadding, 0);
    LinearLayout.LayoutParams expandedTabLayoutParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
    if (this.currentLocale == null)
      this.currentLocale = getResources().getConfiguration().locale;
  }
  
  /**
   * Paint order matters: indicator first, then the underline over its bottom rows, then the
   * dividers.
   */
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // With no tabs there is no child to measure the indicator from.
    if ((isInEditMode()) || (this.tabCount == 0)) {
      return;
    }
    int height = getHeight();
    
    this.rectPaint.setColor(this.indicatorColor);
    

    View currentTab = this.tabsContainer.getChildAt(this.currentPosition);
    float lineLeft = currentTab.getLeft();
    float lineRight = currentTab.getRight();
    

    // Interpolate the indicator between the current and the next tab
    if ((this.currentPositionOffset > 0.0F) && (this.currentPosition < this.tabCount - 1)) {
      View nextTab = this.tabsContainer.getChildAt(this.currentPosition + 1);
      float nextTabLeft = nextTab.getLeft();
      float nextTabRight = nextTab.getRight();
      
      // Linear blend by page offset; e.g. offset 0.25, current tab 0 to 100 and next tab 100 to
      // 220 give 25 to 130.
      lineLeft = (1.0F - this.currentPositionOffset) * lineLeft + nextTabLeft * this.currentPositionOffset;
      lineRight = (1.0F - this.currentPositionOffset) * lineRight + nextTabRight * this.currentPositionOffset;
    }
    
    canvas.drawRect(lineLeft, height - this.indicatorHeight, lineRight, height, this.rectPaint);
    


    this.rectPaint.setColor(this.underlineColor);
    // Spans the tab row's width, which can be wider than the visible area.
    canvas.drawRect(0.0F, height - this.underlineHeight, this.tabsContainer.getWidth(), height, this.rectPaint);
    

    this.dividerPaint.setColor(this.dividerColor);
    // One divider at the right edge of every tab but the last; none for zero or one tab.
    for (int i = 0; i < this.tabCount - 1; i++) {
      View tab = this.tabsContainer.getChildAt(i);
      canvas.drawLine(tab.getRight(), this.dividerPadding, tab.getRight(), height - this.dividerPadding, this.dividerPaint);
    }
  }
  

  private static final int[] TEXT_ATTRS = { 16842901, 16842904 };
  private int tabCount;
  
  /**
   * Keeps the current tab across recreation; scrollPosition holds currentPosition, not a scroll
   * offset.
   */
  static class SavedState extends BaseSavedState { public SavedState(Parcelable superState) {
      super(superState);
    }
    
    /**
     * Reads must follow the order writeToParcel writes: superclass state, then the int.
     */
    SavedState(Parcel in) {
      super(in);
      this.scrollPosition = in.readInt();
    }
    
    public void writeToParcel(Parcel dest, int flags)
    {
      super.writeToParcel(dest, flags);
      dest.writeInt(this.scrollPosition);
    }
    
    int scrollPosition;
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
      public PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
        return new PagerSlidingTabStrip.SavedState(in);
      }
      
      public PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
      }
    };
  }
  


  public void onRestoreInstanceState(Parcelable state)
  {
    // Expects the object built by onSaveInstanceState.
    SavedState savedState = (SavedState)state;
    super.onRestoreInstanceState(savedState.getSuperState());
    this.currentPosition = savedState.scrollPosition;
    requestLayout();
  }
  
  public Parcelable onSaveInstanceState()
  {
    Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    savedState.scrollPosition = this.currentPosition;
    return savedState;
  }
}
