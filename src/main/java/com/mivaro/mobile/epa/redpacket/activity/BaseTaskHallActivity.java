package com.mivaro.mobile.epa.redpacket.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.redpacket.R;

/**
 * Same flow as BaseActivity, but with the ads base layout, a title bar that is always red, no
 * showFragment and no right-button getter.
 */
public abstract class BaseTaskHallActivity extends RootActivity {
    /**
     * Starts true, so only a resume after onStop sends the status broadcast.
     */
    private boolean isForeground = true;
    protected FragmentManager fragmentManager;
    protected View titleBarView;
    protected TextView redPacketNumberView;
    protected Button rightButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redpackets_activity_ads_base);
        fragmentManager = getFragmentManager();
        // When the app is marked as exiting, the screen finishes, but the title bar is still
        // initialised below.
        if (App_Config.IS_EXIT_APPLICATION && !isFinishing()) {
            finish();
        }
        initTitleBar();
    }


    public void showFragmentWithTag(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_frament, fragment, tag);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        // Commits even after the state is saved. The change may be lost on restore, but the call
        // does not throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        // Broadcasts only when coming back to the foreground after onStop.
        if (!isForeground) {
            isForeground = true;
            Intent busIntent = new Intent("com.mivaro.mobile.epa.intent.action.YFB_RUNNING_STATUS");
            sendBroadcast(busIntent);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        isForeground = false;
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TextView getRedPacketNumberView() {
        return redPacketNumberView;
    }

    protected void initTitleBar() {
        titleBarView = findViewById(R.id.redpackets_title);
        titleBarView.setBackgroundColor(getResources().getColor(R.color.bg_title_red));
        TextView title = (TextView) findViewById(R.id.title);
        rightButton = (Button) findViewById(R.id.btn_right);
        redPacketNumberView = (TextView) findViewById(R.id.my_red_packet_number);
        redPacketNumberView.setVisibility(View.GONE);
        TextView backButton = (TextView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The hooks run after all title-bar views are found, so subclasses can rely on them.
        setupTitleView(title);
        setupRightButton(rightButton);
    }

    protected abstract void setupTitleView(TextView title);

    protected abstract void setupRightButton(Button rightButton);
}
