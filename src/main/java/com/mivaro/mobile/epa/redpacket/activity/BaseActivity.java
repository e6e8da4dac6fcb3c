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
 * Base for the red-packet screens. It loads the shared layout, builds the title bar and swaps
 * fragments into R.id.layout_frament. Subclasses fill in the title and the right button.
 */
public abstract class BaseActivity extends RootActivity {
    /**
     * Starts true, so the first onResume sends no broadcast. Only a resume that follows onStop
     * sends one.
     */
    private boolean isForeground = true;
    protected FragmentManager fragmentManager;
    protected View titleBarView;
    protected TextView redPacketNumberView;
    protected Button rightButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redpackets_activity_base);
        fragmentManager = getFragmentManager();
        // When the app is marked as exiting, the screen finishes at once. The isFinishing check
        // avoids a second finish call. initTitleBar still runs afterwards.
        if (App_Config.IS_EXIT_APPLICATION && !isFinishing()) {
            finish();
        }
        initTitleBar();
    }

    public void showFragment(Fragment fragment) {
        replaceFragment(fragment, null, false);
    }

    public void showFragmentWithTag(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    /*返回分享页面，isToHall表示是否进入红包大厅*/
    public void openSharePage(boolean isToHall) {
        Intent intent = new Intent(this, RedPacketsNewHomeActivity.class);
        intent.putExtra("fromWhere", "sharePage");
        intent.putExtra("isToHall", isToHall);
        // CLEAR_TOP with SINGLE_TOP: if the home activity is already in the task, the activities
        // above it are cleared. It then gets these extras through onNewIntent and is not
        // recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_frament, fragment, tag);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        // Commits even after the state is saved, so a late call does not throw. The change can be
        // lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        // The status broadcast goes out only on a return to the foreground after onStop.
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

    public Button getRightButton() {
        return rightButton;
    }

    protected void initTitleBar() {
        titleBarView = findViewById(R.id.redpackets_title);
        // The home screen gets a transparent title bar. Every other screen uses the red title
        // colour.
        if (this instanceof RedPacketsHomeActivity) {
            titleBarView.setBackgroundColor(0);
        } else {
            titleBarView.setBackgroundColor(getResources().getColor(R.color.bg_title_red));
        }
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

        // The subclass hooks run last, after every title-bar view has been looked up, so they can
        // use rightButton and redPacketNumberView.
        setupTitleView(title);
        setupRightButton(rightButton);
    }

    protected abstract void setupTitleView(TextView title);

    protected abstract void setupRightButton(Button rightButton);
}
