package com.mivaro.mobile.mp.snview.sscrollview;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * Per-view state for the scroll view, kept as the view's tag on top of SBaseViewTag.
 * desChildViewId stays null until it is set.
 */
public class SScrollViewTag extends SBaseViewTag {

  private String desChildViewId;

  //是否需要滚动顶部动画
  private boolean hasScrollTop;

  private int positionX;
  private int positionY;

  //是否存在自动动画
  private boolean useScrollAnimation;

  private boolean autoBackTop;

  /**
   * Starts at 500 until setScrollDelayTime is called. The unit is whatever the reader of this tag
   * assumes.
   */
  private int scrollDelayTime = 500;

  /**
   * The getter is isJsRenderOver and the setter is setJsRenderOver, so both name forms refer to
   * this one field.
   */
  private boolean isJsRenderOver;

  public String getDesChildViewId() {
    return desChildViewId;
  }

  public int getPositionX() {
    return positionX;
  }

  public int getPositionY() {
    return positionY;
  }

  public int getScrollDelayTime() {
    return scrollDelayTime;
  }

  public boolean isAutoBackTop() {
    return autoBackTop;
  }

  public boolean isHasScrollTop() {
    return hasScrollTop;
  }

  public boolean isJsRenderOver() {
    return isJsRenderOver;
  }

  public boolean isUseScrollAnimation() {
    return useScrollAnimation;
  }

  public void setAutoBackTop(boolean autoBackTop) {
    this.autoBackTop = autoBackTop;
  }

  public void setDesChildViewId(String desChildViewId) {
    this.desChildViewId = desChildViewId;
  }

  public void setHasScrollTop(boolean hasScrollTop) {
    this.hasScrollTop = hasScrollTop;
  }

  public void setJsRenderOver(boolean jsRenderOver) {
    isJsRenderOver = jsRenderOver;
  }

  public void setPositionX(int positionX) {
    this.positionX = positionX;
  }

  public void setPositionY(int positionY) {
    this.positionY = positionY;
  }

  public void setScrollDelayTime(int scrollDelayTime) {
    this.scrollDelayTime = scrollDelayTime;
  }

  public void setUseScrollAnimation(boolean useScrollAnimation) {
    this.useScrollAnimation = useScrollAnimation;
  }
}
