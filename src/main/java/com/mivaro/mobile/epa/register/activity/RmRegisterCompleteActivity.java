package com.mivaro.mobile.epa.register.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.register.avatar.RegisterCompleteFragment;

public class RmRegisterCompleteActivity extends Activity {
    private RegisterCompleteFragment registerCompleteFragment;

    public void handleCode(int resultCode) {
    }

    @Override
    public native void onBackPressed();

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
