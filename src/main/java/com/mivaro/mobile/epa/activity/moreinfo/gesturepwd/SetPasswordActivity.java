package com.mivaro.mobile.epa.activity.moreinfo.gesturepwd;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.epa.BaseActivity;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.view.GesturePasswordView;
import com.mivaro.mobile.epa.view.LockIndicatorView;

/**
 * 设置手势密码
 */

public class SetPasswordActivity extends BaseActivity {

    GesturePasswordView gesturePasswordView;
    LockIndicatorView lockIndicatorView;
    TextView promptView;

    /**
     * Holds the first drawn pattern until the user confirms it. It starts empty, meaning nothing
     * has been drawn yet.
     */
    String tempPassowrd = "";
    /**
     * These flags track which drawing step is active. They are managed by the completion callback,
     * not by this class.
     */
    boolean isFirstInput=false;
    boolean isConfirming=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setgesturepassword);
        lockIndicatorView = (LockIndicatorView) findViewById(R.id.mLocusIndicatorView);
        promptView = (TextView) findViewById(R.id.gesture_password_setpassword_prompt_textview);
        gesturePasswordView = (GesturePasswordView) findViewById(R.id.mLocusPassWordView);
        // All pattern handling, prompts and indicator updates go through this callback, which
        // receives the activity.
        gesturePasswordView.setOnCompleteListener(new GesturePasswordSetCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
