package com.mivaro.mobile.epa.primaryrealname.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the real-name screens: shows the layout the screen names.
 */
public abstract class BaseActivity2 extends Activity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
