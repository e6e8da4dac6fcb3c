/*
 * Runnable that keeps its PreLoadReactActivity; the run body is a native method.
 */
package com.mivaro.mobile.mp.sloader.preloadreact;

class PreLoadReactActivity$3
        implements Runnable
{
    final PreLoadReactActivity this$0;

    PreLoadReactActivity$3(PreLoadReactActivity activity) {
        this$0 = activity;
    }

    @Override
    public native void run();
}
