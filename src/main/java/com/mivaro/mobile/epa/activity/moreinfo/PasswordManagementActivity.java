package com.mivaro.mobile.epa.activity.moreinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.activity.dialog.DialogUtil;
import com.mivaro.mobile.epa.preference.GesturePwdHelper;
import com.mivaro.mobile.epa.preference.LoginStatus;
import com.mivaro.mobile.epa.utils.AppLogger;
import com.mivaro.mobile.epa.utils.LayoutAdjuster;

/**
 * 密码管理界面
 */
public class PasswordManagementActivity extends BaseAuthenticatedActivity implements View.OnClickListener {

    /**
     * Exactly one of the off and on images is visible at a time, so the same spot acts as a
     * two-state switch.
     */
    ImageView gesturePasswordOffImage;
    ImageView gesturePasswordOnImage;

    /**
     * 手势密码开关
     */
    RelativeLayout gesturePasswordOnOffLayout;

    /**
     * 手势密码修改
     */
    RelativeLayout gesturePasswordModifyLayout;
    LinearLayout gesturePasswordBgLayout;

    private final int maxAttempts = 3;

    private void initViews() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.password_management_layout);
        ImageView imageBack = (ImageView) findViewById(R.id.wall_back);
        gesturePasswordBgLayout = (LinearLayout) findViewById(R.id.gesturepassword_bg_layout);
        gesturePasswordOnOffLayout = (RelativeLayout) findViewById(R.id.gesturepassword_onoff);
        gesturePasswordOffImage = (ImageView) findViewById(R.id.imageview_gesturepassword_off);
        gesturePasswordOnImage = (ImageView) findViewById(R.id.imageview_gesturepassword_on);
        gesturePasswordModifyLayout = (RelativeLayout) findViewById(R.id.gesturepassword_modify);

        // The switch state is read from the stored preference on each creation, so it survives
        // restarts. It is not remembered in this activity.
        if (new GesturePwdHelper(EPApp.appContext).isEnabled()) {
            showGesturePasswordEnabled();
        } else {
            showGesturePasswordDisabled();
        }

        // The layout is adjusted before listeners are attached. Only the two images, the modify
        // row and the back button react to taps, not the whole switch row.
        LayoutAdjuster.adjust(getBaseContext(), linearLayout);
        gesturePasswordOffImage.setOnClickListener(this);
        gesturePasswordOnImage.setOnClickListener(this);
        gesturePasswordModifyLayout.setOnClickListener(this);
        imageBack.setOnClickListener(this);
    }

    private void showGesturePasswordEnabled() {
        // With gestures on, the switch row takes the top-bar background because the modify row
        // appears below it. When off, it stands alone with the plain bar background.
        gesturePasswordOnOffLayout.setBackgroundResource(R.drawable.item_top_bar);
        gesturePasswordOffImage.setVisibility(View.GONE);
        gesturePasswordOnImage.setVisibility(View.VISIBLE);
        gesturePasswordModifyLayout.setVisibility(View.VISIBLE);
    }

    final void showGesturePasswordDisabled() {
        gesturePasswordOnOffLayout.setBackgroundResource(R.drawable.item_bar);
        gesturePasswordOnImage.setVisibility(View.GONE);
        gesturePasswordOffImage.setVisibility(View.VISIBLE);
        gesturePasswordModifyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled. Any other result code leaves the stored state and the UI
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // data is dereferenced without a check, so a RESULT_OK that has no extras will
                // throw here.
                boolean gesturepasswordSet = data.getExtras().getBoolean("result");
                AppLogger.ErrorReporter.record("gesturepasswordbeenactivated", String.valueOf(gesturepasswordSet));
                // The enabled flag is set to true whatever the "result" extra holds. That extra is
                // only recorded for error reporting.
                new GesturePwdHelper(EPApp.appContext).setEnabled(true);
                showGesturePasswordEnabled();
                break;
        }
    }

    @Override
    public void onClick(View view) {

        // The account is read on every tap, including back, so each task gets the current value
        // even if it is null.
        String phoneNumber = new LoginStatus(EPApp.appContext).getAccount();
        switch (view.getId()) {
            case R.id.wall_back:
                finish();
                break;
            case R.id.imageview_gesturepassword_off:
                // Each tap replaces the single listener held by DialogUtil before showing the
                // dialog. Whichever task was set last receives the outcome.
                DialogUtil.setListener(new GesturePasswordOffTask(this, phoneNumber));
                DialogUtil.show(getSupportFragmentManager());
                break;
            case R.id.imageview_gesturepassword_on:
                DialogUtil.setListener(new GesturePasswordOnTask(this, phoneNumber));
                DialogUtil.show(getSupportFragmentManager());
                break;
            case R.id.gesturepassword_modify:
                DialogUtil.setListener(new GesturePasswordModifyTask(this, phoneNumber));
                DialogUtil.show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_management);
        initViews();
    }
}
