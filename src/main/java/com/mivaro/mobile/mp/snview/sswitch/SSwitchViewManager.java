package com.mivaro.mobile.mp.snview.sswitch;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.snview.base.SBaseSimpleViewManager;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * View manager for {@link SSwitch} components.
 */
public class SSwitchViewManager extends SBaseSimpleViewManager<SSwitch> {

  public static final String BINDCHANGE = "onbindchange";
  private static final CompoundButton.OnCheckedChangeListener
      ON_CHECKED_CHANGE_LISTENER = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      ((ReactContext) buttonView.getContext())
          .getNativeModule(UIManagerModule.class)
          .getEventDispatcher()
          .dispatchEvent(
              new SSwitchChangeEvent(
                  buttonView.getId(),
                  isChecked));
    }
  };

  protected static final View.OnClickListener
      ON_TAP_LISTENER = new View.OnClickListener() {
    @Override
    public void onClick(View buttonView) {
      SSwtichTag switchTag = (SSwtichTag) buttonView.getTag();
      boolean isChecked = switchTag.isChecked();
      switchTag.setChecked(!isChecked);
      ((SSwitch) buttonView).setOn(!isChecked);
    }
  };

  private static final String REACT_CLASS = "SMPSwitch";

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @Override
  @Nullable
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    Map<String, Object> export = super.getExportedCustomDirectEventTypeConstants();
    export.put(BINDCHANGE, MapBuilder.of("registrationName", BINDCHANGE));
    return export;
  }

  @Override
  public Class getShadowNodeClass() {
    return ReactSwitchShadowNode.class;
  }

  @Override
  protected void addEventEmitters(ThemedReactContext reactContext, SSwitch view) {
    super.addEventEmitters(reactContext, view);
    view.setOnCheckedChangeListener(ON_CHECKED_CHANGE_LISTENER);
  }

  @Override
  public LayoutShadowNode createShadowNodeInstance() {
    return new ReactSwitchShadowNode();
  }

  @Override
  protected SSwitch createViewInstance(ThemedReactContext context) {
    SSwitch sw = new SSwitch(context);
    sw.setShowText(false);
    sw.setTrackResource(R.drawable.smp_drawable_switch_track_selector);
    sw.setThumbResource(R.drawable.smp_drawable_switch_thumb_selector);
    sw.setTag(new SSwtichTag());
    return sw;
  }

  @ReactProp(name = "type")
  public void setSwitchType(SSwitch view, String type) {
  }

  @ReactProp(customType = "Color", name = "color")
  public void setBackgroundColor(SSwitch view, @Nullable Integer color) {
    if (color == null) {
      return;
    }
    try {
      int borderRadius = (int) PixelUtil.toPixelFromDIP(25f);
      float borderRadiusArr[] = {borderRadius, borderRadius, borderRadius, borderRadius,
          borderRadius, borderRadius, borderRadius, borderRadius};
      RoundRectShape shape = new RoundRectShape(borderRadiusArr, null, null);
      StrackDrawable strackDrawable = new StrackDrawable();
      strackDrawable.setShape(shape);
      strackDrawable.setStrokeColor(Color.parseColor(""));
      strackDrawable.getPaint().setColor(Color.WHITE);
      strackDrawable.getPaint().setStyle(Paint.Style.FILL);
      ShapeDrawable drawable = new ShapeDrawable(shape);
      drawable.getPaint().setColor(color);
      drawable.getPaint().setStyle(Paint.Style.FILL);
      StateListDrawable stateListDrawable = new StateListDrawable();
      stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawable);
      stateListDrawable.addState(new int[]{}, strackDrawable);
      view.setTrackDrawable(stateListDrawable);
    } catch (Exception ex) {
      SMPLog.e(ex.getMessage());
    }
  }

  @ReactProp(name = "checked", defaultBoolean = false)
  public void setCheckedStatus(SSwitch view, boolean checked) {
    ((SSwtichTag) view.getTag()).setChecked(checked);
    setOn(view, checked);
  }

  @ReactProp(name = "disabled", defaultBoolean = false)
  public void setEnabled(SSwitch sSwitch, boolean isEnabled) {
    sSwitch.setEnabled(!isEnabled);
  }

  public void setOn(SSwitch sSwitch, boolean on) {
    sSwitch.setOnCheckedChangeListener(null);
    sSwitch.setOnClickListener(null);
    sSwitch.setOn(on);
    sSwitch.setOnCheckedChangeListener(ON_CHECKED_CHANGE_LISTENER);
    sSwitch.setOnClickListener(ON_TAP_LISTENER);
  }

  static class ReactSwitchShadowNode extends LayoutShadowNode implements YogaMeasureFunction {

    private int mWidth;
    private int mHeight;
    private boolean mMeasured;

    private void initMeasureFunction() {
      setMeasureFunction(this);
    }

    @Override
    public long measure(
        YogaNode node,
        float width,
        YogaMeasureMode widthMode,
        float height,
        YogaMeasureMode heightMode) {
      if (!mMeasured) {
        SSwitch reactSwitch = new SSwitch(getThemedContext());
        reactSwitch.setShowText(false);
        final int spec =
            View.MeasureSpec.makeMeasureSpec(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                View.MeasureSpec.UNSPECIFIED);
        reactSwitch.measure(spec, spec);

        mWidth = reactSwitch.getMeasuredWidth();
        mHeight = reactSwitch.getMeasuredHeight();
        mMeasured = true;
      }

      return YogaMeasureOutput.make(mWidth, mHeight);
    }

    // Lifecycle

    private ReactSwitchShadowNode() {
      initMeasureFunction();
    }

    private ReactSwitchShadowNode(ReactSwitchShadowNode node) {
      super(node);
      mWidth = node.mWidth;
      mHeight = node.mHeight;
      mMeasured = node.mMeasured;
      initMeasureFunction();
    }

    @Override
    public ReactSwitchShadowNode mutableCopy() {
      return new ReactSwitchShadowNode(this);
    }
  }
}
