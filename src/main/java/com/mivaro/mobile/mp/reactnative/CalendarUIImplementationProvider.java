package com.mivaro.mobile.mp.reactnative;

import com.facebook.react.uimanager.UIImplementationProvider;

/**
 * The UI implementation provider of the SMP host. It builds React's own UIImplementation for the
 * mini program's view managers; SMPNativeHost hands it to the React instance.
 */
public class CalendarUIImplementationProvider extends UIImplementationProvider {
}
