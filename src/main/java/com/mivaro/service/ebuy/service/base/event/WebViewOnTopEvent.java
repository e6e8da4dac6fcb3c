package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when a web page comes to the top of the screen stack.
 */
public class WebViewOnTopEvent extends SuningEvent {
}
