package com.mivaro.mobile.components.dialog;

import android.app.DialogFragment;

/**
 * The base of the app's dialog fragments: each is shown under its name, which the activities use
 * as the fragment tag.
 */
public class SuningDialogFragment extends DialogFragment {

    public String getName() {
        return getClass().getSimpleName();
    }
}
