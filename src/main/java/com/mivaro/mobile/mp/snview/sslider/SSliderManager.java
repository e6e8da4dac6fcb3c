package com.mivaro.mobile.mp.snview.sslider;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.mivaro.mobile.mp.snview.base.SBaseSimpleViewManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Exposes SSlider to JS as SMPSlider and adds the change and changing events.
 */
public class SSliderManager extends SBaseSimpleViewManager<SSlider> {

  private static final String REACT_CLASS = "SMPSlider";
  private static final int STYLE = android.R.attr.seekBarStyle;

  @Override
  public Map getExportedCustomDirectEventTypeConstants() {
    //重写 添加新的事件
    Map<String, Object> export = super.getExportedCustomDirectEventTypeConstants();
    // The base class may return no map, so a new one is created to hold the slider events.
    if (export == null) {
      export = MapBuilder.newHashMap();
    }

    // The registration name equals the event name, so JS binds the handlers as onbindchange and
    // onbindchanging.
    export.put(SSliderChaneEvent.EVENT_NAME, MapBuilder.of("registrationName",
        SSliderChaneEvent.EVENT_NAME));
    export.put(SSliderChangingEvent.EVENT_NAME, MapBuilder.of("registrationName",
        SSliderChangingEvent.EVENT_NAME));
    return export;
  }

  @Override
  public Class getShadowNodeClass() {
    return SSliderShadowNode.class;
  }

  @ReactProp(name = "activeColor", customType = "Color")
  public void setActiveColor(SSlider slider, @Nullable Integer color) {
    // Assumes the current progress drawable is a LayerDrawable. Only its progress layer is tinted,
    // and a null color removes the tint.
    Drawable active = ((LayerDrawable) slider.getSeekBar().getProgressDrawable().getCurrent())
        .findDrawableByLayerId(android.R.id.progress);

    if (color == null) {
      active.clearColorFilter();
    } else {
      active.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }

  @ReactProp(name = "backgroundColor", customType = "Color")
  public void setBackgroundColor(SSlider slider, @Nullable Integer color) {
    // Tints only the track's background layer. This is separate from the view's own background.
    Drawable background = ((LayerDrawable) slider.getSeekBar().getProgressDrawable().getCurrent())
        .findDrawableByLayerId(android.R.id.background);

    if (color == null) {
      background.clearColorFilter();
    } else {
      background.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }

  @ReactProp(name = "blockColor", customType = "Color")
  public void setBlockColor(SSlider slider, @Nullable Integer color) {
    if (color == null) {
      slider.getSeekBar().getThumb().clearColorFilter();
    } else {
      slider.getSeekBar().getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }

  @ReactProp(name = "blockSize", defaultInt = 28)
  public void setBlockSize(SSlider slider, int size) {
    // Sets the thumb bounds to a square anchored at the top-left, using the size as given.
    slider.getSeekBar().getThumb().setBounds(0, 0, size, size);
  }

  @ReactProp(name = "disabled", defaultBoolean = false)
  public void setDisable(SSlider slider, boolean disabled) {
    slider.setEnabled(!disabled);
    slider.getSeekBar().setEnabled(!disabled);
  }

  /**
   * max, min and step each recompute the seek bar scale, so the slider state after each prop
   * depends on the props already applied.
   */
  @ReactProp(name = "max", defaultDouble = 0)
  public void setMax(SSlider slider, double max) {
    slider.setMaxValue(max);
  }

  @ReactProp(name = "min", defaultDouble = 0)
  public void setMin(SSlider slider, double min) {
    slider.setMinValue(min);
  }

  @ReactProp(name = "showValue", defaultBoolean = false)
  public void setShowValue(SSlider slider, boolean max) {
    slider.setShowValue(max);
  }

  @ReactProp(name = "step", defaultDouble = 1)
  public void setStep(SSlider slider, double step) {
    slider.setStep(step);
  }

  @ReactProp(name = "value", defaultDouble = 0)
  public void setValue(SSlider slider, double valueObj) {
    slider.setValue(valueObj);
  }

  @Override
  protected void addEventEmitters(final ThemedReactContext reactContext, final SSlider slider) {
    super.addEventEmitters(reactContext, slider);

    slider.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is converted back to a real value and the text is refreshed before JS is
        // notified.
        double value = slider.toRealProgress(progress);
        slider.updateShowValue(value);
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(
            new SSliderChangingEvent(slider.getId(), value, fromUser));
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Reads the final progress at release, so JS gets one change event per drag.
        double value = slider.toRealProgress(seekBar.getProgress());
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher()
            .dispatchEvent(new SSliderChaneEvent(slider.getId(), value));
      }
    });

  }

  @Override
  public LayoutShadowNode createShadowNodeInstance() {
    return new SSliderShadowNode();
  }

  @Override
  protected SSlider createViewInstance(ThemedReactContext reactContext) {
    SSlider view = new SSlider(reactContext, null, STYLE);
    // Every slider carries a plain SBaseViewTag.
    view.setTag(new SBaseViewTag());
    return view;
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  /**
   * Yoga layout node that sizes the slider from a natively measured SSlider instead of from its
   * children.
   */
  static class SSliderShadowNode extends LayoutShadowNode implements YogaMeasureFunction {

    private int mHeight;
    private boolean mMeasured;
    private int mWidth;

    private SSliderShadowNode() {
      initMeasureFunction();
    }

    private void initMeasureFunction() {
      setMeasureFunction(this);
    }

    /**
     * The copy keeps the cached size, so mutableCopy does not measure again. The measure function
     * must be set again so it points at the copy.
     */
    private SSliderShadowNode(SSliderShadowNode node) {
      super(node);

      mWidth = node.mWidth;
      mHeight = node.mHeight;
      mMeasured = node.mMeasured;

      initMeasureFunction();
    }

    @Override
    public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height,
        YogaMeasureMode heightMode) {

      // Measures once per node with a throwaway SSlider. The width and height constraints from
      // Yoga are ignored.
      if (!mMeasured) {
        SSlider switchView = new SSlider(this.getThemedContext(), null, STYLE);
        // UNSPECIFIED mode lets the view report its natural size.
        int spec = View.MeasureSpec
            .makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
        switchView.measure(spec, spec);

        mWidth = switchView.getMeasuredWidth();
        mHeight = switchView.getMeasuredHeight();

        mMeasured = true;
      }

      return YogaMeasureOutput.make(mWidth, mHeight);
    }

    @Override
    public SSliderShadowNode mutableCopy() {
      return new SSliderShadowNode(this);
    }
  }

}
