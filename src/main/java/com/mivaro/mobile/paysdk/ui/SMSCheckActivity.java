package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.PayDialog;
import com.mivaro.mobile.paysdk.StringIds;
import com.mivaro.mobile.paysdk.utils.ResUtil;

/**
 * SMS verification screen. The intent extras are passed straight to the fragment.
 */
public class SMSCheckActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SMSCheckFragment SMSCheck = new SMSCheckFragment();
        SMSCheck.setArguments(getIntent().getExtras());
        replaceFragment(SMSCheck);
        setNavigationListener(new SMSCheckNavigationListener(this));
    }

    /**
     * Builds the leave-payment dialog. Its texts go into both the bundle keys and PayDialog's
     * setters before it is shown.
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
        PayDialog.setLeftClickListener(new SMSCheckDialogLeftListener(this));
        PayDialog.setRightClickListener(new SMSCheckDialogRightListener(this));
        PayDialog.show(getSupportFragmentManager(), b);
    }
}
