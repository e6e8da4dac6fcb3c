/*
 * Generic host activity that builds a fragment from the class name in the "fragment" intent extra,
 * gives it the intent's extras as arguments and shows it through initFragment. The activity
 * finishes itself when the extra is missing or the class cannot be loaded, created or cast to
 * Fragment. On key presses while it hosts a ScanCodeFragment, it sets RESULT_OK with the scanned
 * code under "codeStr".
 */
package com.mivaro.mobile.epa.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.paymentcode.ScanCodeFragment;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Fragment  mainActivity
 */

public class CommMainActivity extends BaseActivity {

    private Fragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            finish();
            return;
        }
        String pathName = getIntent().getStringExtra("fragment");
        if (getIntent() != null && pathName != null) {
            try {
                // Class.forName with newInstance needs a fully qualified name and an accessible
                // no-argument constructor; any failure is caught below and closes the activity.
                fragment = (Fragment) Class.forName(pathName).newInstance();
                if (getIntent().getExtras() != null) {
                    fragment.setArguments(getIntent().getExtras());
                }
                initFragment(fragment);
            } catch (Exception e) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set on every key-down event, not only Back, so the caller gets the code
        // string the fragment held at the last key press.
        if (fragment instanceof ScanCodeFragment) {
            ScanCodeFragment scanCodeFragment = (ScanCodeFragment) fragment;
            Intent intent = new Intent();
            intent.putExtra("codeStr", scanCodeFragment.getCodeString());
            setResult(Activity.RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

}
