package com.mivaro.mobile.mp.snview.sswitch;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Event emitted by {@link SSwitch} when its state changes.
 */
public class SSwitchChangeEvent extends Event<SSwitchChangeEvent> {

  private final boolean mIsChecked;

  public SSwitchChangeEvent(int viewId, boolean isChecked) {
    super(viewId);
    mIsChecked = isChecked;
  }

  private WritableMap serializeEventData() {
    WritableMap value = Arguments.createMap();
    value.putInt("target", getViewTag());
    value.putBoolean("value", getIsChecked());
    WritableMap eventData = Arguments.createMap();
    eventData.putMap("detail", value);
    return eventData;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
  }

  public boolean getIsChecked() {
    return mIsChecked;
  }

  @Override
  public short getCoalescingKey() {
    // All switch events for a given viewId are equivalent
    return 0;
  }

  @Override
  public String getEventName() {
    return SSwitchViewManager.BINDCHANGE;
  }
}
