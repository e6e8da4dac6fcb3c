package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.LayoutIds;
import com.mivaro.mobile.transfersdk.pay.ViewIds;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;

/**
 * Base for activities shown as a dialog: one fixed layout, title bar and fragment container, with
 * a right icon that closes by default.
 */
public abstract class BaseDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialogActivityLayout);
        // Passing null installs the default back listener, so the right icon is visible and always
        // does something even if a subclass never sets one.
        setRightClickListener(null);
    }

    @Override
    protected View getTitleBarView(){
        return this.findViewById(ViewIds.titleBar);
    }

    @Override
    public void setTitle(int titleResId) {
        ((TextView)findViewById(ViewIds.titleText)).setText(titleResId);
    }

    public void setRightIcon(int resId, final View.OnClickListener listener){
        ImageView rightIcon = (ImageView) findViewById(ViewIds.rightIcon);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(resId);

        setRightClickListener(listener);
    }

    /**
     * A null listener falls back to BackClickListener; any other listener replaces it, and the
     * icon is made visible either way.
     */
    public void setRightClickListener(final View.OnClickListener listener){
        ImageView rightIcon = (ImageView) findViewById(ViewIds.rightIcon);
        rightIcon.setVisibility(View.VISIBLE);

        if(listener == null){
            rightIcon.setOnClickListener(new BackClickListener(this));
        } else {
            rightIcon.setOnClickListener(listener);
        }
    }

    @Override
    public void addFragment(Fragment fragment, String tag, boolean addToStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(ViewIds.fragmentContainer, fragment, tag);
        if(addToStack){
            transaction.addToBackStack(null);
        }
        // State loss is allowed so a transaction issued after onSaveInstanceState does not throw;
        // the change may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setTitle(String title) {
        ((TextView)findViewById(ViewIds.titleText)).setText(title);
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag, boolean addToStack){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ViewIds.fragmentContainer, fragment, tag);
        if(addToStack){
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }
}
