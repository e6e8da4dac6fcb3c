package com.mivaro.mobile.epa.kits;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kits_activity_main);
        // Has no effect if the global context was already set.
        EpaKitsApplication.setContext(getApplication());
    }
}
