package com.mivaro.mobile.epa.common.counter;

import android.os.Bundle;

/**
 * Receives the result a fragment left with its activity (RootActivity.onFragmentResult).
 */
public interface ResultCallback {
    void onResult(int requestCode, int resultCode, Bundle bundle);
}
