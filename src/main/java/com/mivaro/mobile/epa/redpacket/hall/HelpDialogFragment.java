package com.mivaro.mobile.epa.redpacket.hall;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivaro.mobile.epa.redpacket.R;

import text.CommonUtils2;

/**
 * 首页玩法介绍
 */
public class HelpDialogFragment extends DialogFragment {
    private static final String TAG = HelpDialogFragment.class.getSimpleName();
    /**
     * Holds the last dialog shown, so the static dismissDialog can close it.
     */
    private static HelpDialogFragment dialogInstance;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redpackets_home_dialog_help, container, false);
        
        Button button = (Button)view.findViewById(R.id.btn_close);
        button.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return view;
    }

    /**
     * Does nothing when no dialog is held. State loss is allowed so it can run after
     * onSaveInstanceState; exceptions are ignored, and the reference is cleared only on success.
     */
    public static void dismissDialog() {
        if (dialogInstance != null) {
            try {
                dialogInstance.dismissAllowingStateLoss();
                dialogInstance = null;
            } catch (Exception e) {
            }
        }
    }

    public static HelpDialogFragment showHelpDialog(final FragmentManager fm, final boolean cancelable) {
        // Any earlier dialog under the same tag is removed first, so only one is on screen.
        final Fragment prev = fm.findFragmentByTag(TAG);
        if (prev != null) {
            CommonUtils2.removeFragment(fm, prev);
        }
        dialogInstance = new HelpDialogFragment();
        dialogInstance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.cross_dialog);
        dialogInstance.setCancelable(cancelable);
        dialogInstance.show(fm, TAG);
        return dialogInstance;
    }
}
