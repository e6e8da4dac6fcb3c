package com.mivaro.mobile.epa.riskcontrolkba.generated.callback;

/**
 * Forwards each click to the shared listener along with the source id fixed at construction, so
 * one listener can tell many views apart.
 */
public final class OnClickListener implements android.view.View.OnClickListener {

    // Listener interface
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }

    // callee fields - final
    final Listener mListener;
    final int mSourceId;

    // constructor - public
    public OnClickListener(final Listener listener, final int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    // interface methods - public
    @Override
    public void onClick(final android.view.View callbackArg_0) {
        this.mListener._internalCallbackOnClick(this.mSourceId, callbackArg_0);
    }
}
