package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the state of the app's process changes.
 */
public class ProcessStateEvent extends SuningEvent {
}
