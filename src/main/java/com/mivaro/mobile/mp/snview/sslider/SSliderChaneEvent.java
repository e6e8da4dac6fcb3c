package com.mivaro.mobile.mp.snview.sslider;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Sent once when the user releases the thumb. The payload is {detail: {value}}.
 */
public class SSliderChaneEvent extends Event<SSliderChaneEvent> {

  public static final String EVENT_NAME = "onbindchange";
  private final double mValue;

  public SSliderChaneEvent(int viewId, double value) {
    super(viewId);
    mValue = value;
  }

  /**
   * Every release is delivered on its own rather than merged with an earlier pending event.
   */
  @Override
  public boolean canCoalesce() {
    return false;
  }

  /**
   * JS reads the number at event.detail.value.
   */
  private WritableMap serializeEventData() {
    WritableMap detail = Arguments.createMap();
    WritableMap eventData = Arguments.createMap();
    eventData.putDouble("value", getValue());
    detail.putMap("detail", eventData);
    return detail;
  }

  @Override
  public short getCoalescingKey() {
    return 0;
  }

  @Override
  public String getEventName() {
    return EVENT_NAME;
  }

  public double getValue() {
    return mValue;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
  }

}
