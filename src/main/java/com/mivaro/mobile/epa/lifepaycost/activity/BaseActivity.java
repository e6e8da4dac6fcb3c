package com.mivaro.mobile.epa.lifepaycost.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.epa.lifepaycost.R;

/**
 * Base of the life payment screens: a title bar with a back button over a frame for the screen's
 * fragment. Screens with their own layout replace it with setContentView.
 */
public abstract class BaseActivity extends RootActivity {

    // The screen itself, for the listeners and helpers that need it as an Activity or Context.
    public Activity activity;

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(R.layout.lifepaycost_activity_base);
    }

    // Screens that count their visits override it.
    protected void statisticsProcessor() {
    }

    public void setHeadTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setHeadTitle(int title) {
        setHeadTitle(getString(title));
    }

    public void replaceFragment(Fragment fragment, String tag) {
        getFragmentManager().beginTransaction().replace(R.id.layout_frament, fragment, tag).commitAllowingStateLoss();
    }
}
