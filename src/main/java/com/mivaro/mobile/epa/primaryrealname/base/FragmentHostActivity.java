package com.mivaro.mobile.epa.primaryrealname.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;

/**
 * Screen that hosts the steps of a flow as fragments under one title bar. The first step is added
 * by setupFragments(); each later step is pushed on the back stack, and back goes to the step
 * before or closes the screen.
 */
public abstract class FragmentHostActivity extends BaseActivity2 {

    private TitleView titleView;

    protected abstract void setupFragments();

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_activity_fragment_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.hideRightButtons();
        titleView.setBackButtonVisible(true);
        titleView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (savedInstanceState == null) {
            setupFragments();
        }
    }

    /** Shows the first step. */
    protected void addFragment(BaseFragment fragment) {
        addFragment(fragment, null);
    }

    protected void addFragment(BaseFragment fragment, Bundle arguments) {
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        getFragmentManager().beginTransaction()
                .add(R.id.fl_prn_main_content, fragment, fragment.getFragmentTag())
                .commitAllowingStateLoss();
    }

    /** Shows the next step; back returns to the current one. */
    void startFragment(BaseFragment fragment, Bundle arguments) {
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_prn_main_content, fragment, fragment.getFragmentTag())
                .addToBackStack(fragment.getFragmentTag())
                .commitAllowingStateLoss();
    }

    void setTitleText(int resId) {
        if (resId != 0) {
            titleView.setTitle(resId);
        }
    }

    /** Back is handed to the step shown, which goes back by BaseFragment.goBack(). */
    @Override
    public void onBackPressed() {
        Fragment current = getFragmentManager().findFragmentById(R.id.fl_prn_main_content);
        if (current instanceof BaseFragment) {
            ((BaseFragment) current).goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** Goes to the step before, or closes the screen on the first step. */
    void popStep() {
        FragmentManager manager = getFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }
}
