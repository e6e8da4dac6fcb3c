package com.mivaro.mobile.mp.snview.sslider;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Sent on every progress change, both from user drags and from setProgress calls.
 */
public class SSliderChangingEvent extends Event<SSliderChangingEvent> {

  public static final String EVENT_NAME = "onbindchanging";
  private final double mValue;
  /**
   * Only value goes into the JS payload. fromUser is readable natively through isFromUser.
   */
  private final boolean mFromUser;

  public SSliderChangingEvent(int viewId, double value, boolean fromUser) {
    super(viewId);
    mValue = value;
    mFromUser = fromUser;
  }

  private WritableMap serializeEventData() {
    WritableMap detail = Arguments.createMap();
    WritableMap eventData = Arguments.createMap();
    eventData.putDouble("value", getValue());
    detail.putMap("detail", eventData);
    return detail;
  }

  /**
   * Without a canCoalesce override, the React Native default lets queued changing events for the
   * same view merge, keeping the newest.
   */
  @Override
  public short getCoalescingKey() {
    return 0;
  }

  @Override
  public String getEventName() {
    return EVENT_NAME;
  }

  public boolean isFromUser() {
    return mFromUser;
  }

  public double getValue() {
    return mValue;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
  }

}
