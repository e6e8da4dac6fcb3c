package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.LayoutIds;
import com.mivaro.mobile.paysdk.pay.ResourceIds;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * 封装了标题栏处理、返回键处理等逻辑
 */
public abstract class BaseDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before setBackListener, which looks up the back icon in this content
        // view.
        setContentView(LayoutIds.baseDialogActivity);
        // Null installs the default BackClickListener and makes the back icon visible.
        setBackListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(ResourceIds.headerLayout);
    }

    @Override
    public void setTitle(String title) {
        ((TextView) findViewById(ResourceIds.titleText)).setText(title);
    }

    @Override
    public void setTitleResId(int id) {
        ((TextView) findViewById(ResourceIds.titleText)).setText(id);
    }

    /**
     * Shows the icon with the given image, then wires it like setBackListener, so a null listener
     * falls back to BackClickListener.
     */
    public void setLeftIcon(int resId, View.OnClickListener listener) {
        ImageView imageView = (ImageView) findViewById(ResourceIds.backIcon);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);

        setBackListener(listener);
    }

    /**
     * Always makes the back icon visible, and replaces any earlier listener on it.
     */
    public void setBackListener(View.OnClickListener listener) {
        ImageView imageView = (ImageView) findViewById(ResourceIds.backIcon);
        imageView.setVisibility(View.VISIBLE);
        if (listener == null) {
            listener = new BackClickListener(this);
        }
        imageView.setOnClickListener(listener);
    }

    /**
     * Commits with state loss allowed, so a call after the activity's state is saved still applies
     * but may be lost on restore. With addStack false, back will not undo the change.
     */
    @Override
    public void replaceFragment(Fragment fragment, String tag, boolean addStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(ResourceIds.fragmentContainer, fragment, tag);

        if (addStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Unlike replaceFragment, the fragments already in the container stay in place underneath the
     * new one.
     */
    @Override
    public void addFragment(Fragment fragment, String tag, boolean addStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(ResourceIds.fragmentContainer, fragment, tag);

        if (addStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

}
