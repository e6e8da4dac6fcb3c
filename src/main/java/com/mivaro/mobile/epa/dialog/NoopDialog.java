package com.mivaro.mobile.epa.dialog;

import android.support.v4.app.DialogFragment;

public class NoopDialog extends DialogFragment {
    public static void dismissHint() {
        // noop
    }
}
