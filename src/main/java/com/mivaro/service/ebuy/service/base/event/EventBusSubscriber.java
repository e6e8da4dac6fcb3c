package com.mivaro.service.ebuy.service.base.event;

/**
 * A class that EventBusProvider registers on the bus. The bus hands it events through its
 * onSuningEvent methods; every subscriber takes the user's log-on changes and the app's exit.
 */
public interface EventBusSubscriber {

    void onSuningEvent(UserEvent event);

    void onSuningEvent(ExitAppEvent event);
}
