package com.mivaro.mobile.epa.facecheck;

/**
 * Reports CANCEL with an empty description to the caller's callback.
 */
class LivenessCancelCallback implements com.sensetime.liveness.silent.session.CancelListener {

    final FaceCheckCallback callback;

    LivenessCancelCallback(FaceCheckManager owner, FaceCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void cancel() {
        callback.onResult(FaceCheckResult.CANCEL, "");
    }
}
