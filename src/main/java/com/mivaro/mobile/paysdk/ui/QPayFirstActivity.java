package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.PayDialog;
import com.mivaro.mobile.paysdk.StringIds;
import com.mivaro.mobile.paysdk.utils.ResUtil;

/**
 * First quick-pay screen. Back inside nested fragments goes back a step, and on the first fragment
 * it asks before leaving.
 */
public class QPayFirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new QPayFirstFragment());
        setNavigationListener(new QPayFirstNavigationListener(this));
    }

    /**
     * The dialog texts are put in both the bundle and the setters, the same way as the other exit
     * dialogs.
     */
    final void showExitDialog() {
        Bundle b = new Bundle();
        b.putString("content", ResUtil.getString(StringIds.payExitContent));
        b.putString("leftTxt", ResUtil.getString(StringIds.dialogLeftText));
        b.putString("rightTxt", ResUtil.getString(StringIds.dialogRightText));
        PayDialog.setLeftText(b,
                ResUtil.getString(StringIds.dialogLeftText));
        PayDialog.setRightText(b,
                ResUtil.getString(StringIds.dialogRightText));
        PayDialog.setLeftClickListener(new QPayFirstDialogLeftListener(this));
        PayDialog.setRightClickListener(new QPayFirstDialogRightListener(this));
        PayDialog.show(getSupportFragmentManager(), b);
    }

    @Override
    public void onBackPressed() {
        // Only an empty back stack shows the exit dialog, so inner steps are never skipped.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            showExitDialog();
        }
    }
}
