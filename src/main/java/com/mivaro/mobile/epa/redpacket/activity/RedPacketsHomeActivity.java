package com.mivaro.mobile.epa.redpacket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.hall.RedPacketHomeFragment;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * This is the screen that BaseActivity gives a transparent title bar. It also handles share-page
 * returns in onNewIntent.
 */
@Deprecated
public class RedPacketsHomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The version name goes into prefix and the package name into the shared config. Any
            // failure is logged and startup continues.
            RedPacketConfig.getInstance().prefix = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            RedPacketConfig.getInstance().packageName = getPackageName();
            LogUtils.e("RedPacketsHomeActivity", "MyRedPacketsConfig.getMyRedPacketsConfig().redpacket_packetName = " + RedPacketConfig.getInstance().packageName);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        CustomStatisticsProxy.setCustomEventOnClick("clickno", getApplicationContext().getString(R.string.statistics_redpacket));
        LogUtils.e("RedPacketsHomeActivity", "that" + this);
        RedPacketHomeFragment presenter = new RedPacketHomeFragment();
        // The fragment gets a direct reference to this activity before it is shown.
        presenter.activity = this;
        showFragment(presenter);
    }

    @Override
    protected void setupTitleView(TextView title) {
    }

    @Override
    protected void setupRightButton(Button rightButton) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("RedPacketsHomeActivity", "onNewIntent ");
        String fromWhere = intent.getStringExtra("fromWhere");
        boolean isToHall = intent.getBooleanExtra("isToHall", false);
        // Only intents whose fromWhere is "sharePage" are acted on. isToHall defaults to false, so
        // a missing extra opens My Red Packets instead of the task hall.
        if (fromWhere != null && fromWhere.equals("sharePage")) {
            if (isToHall) {
                startActivity(new Intent(RedPacketsHomeActivity.this,TaskHallActivity.class));
            } else {
                openMyRedPackets();
            }
        }
    }

    private void openMyRedPackets() {
        // A launch failure is logged and swallowed, which leaves the user on the home screen.
        try {
            Intent openRedPackets = new Intent(this, MyRedPacketsActivity.class);
            startActivity(openRedPackets);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("RedPacketsHomeActivity", e.toString());
        }
    }
}
