package com.mivaro.mobile.epa.ui.view.dialog;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Closes the dialog fragments a screen still shows, before the screen goes away.
 */
public class DialogManager {

    private DialogManager() {
    }

    /**
     * Dismisses every DialogFragment in the activity's fragment manager. Other activities have
     * none to close.
     */
    public static void dismissDialogs(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        List<Fragment> fragments = new ArrayList<Fragment>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
