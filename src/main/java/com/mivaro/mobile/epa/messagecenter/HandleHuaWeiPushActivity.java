package com.mivaro.mobile.epa.messagecenter;

import android.app.Activity;
import android.os.Bundle;

import com.galvedor.lib.utils.YxMessageUtils;

public class HandleHuaWeiPushActivity extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns the launch intent into a message and passes it to the click handler, then finishes
        // at once so no screen is shown.
        PushMessageReceiver2 receiver = new PushMessageReceiver2();
        receiver.onNotificationClicked(this, YxMessageUtils.initYxMessageFromHuaWei(this, getIntent()));
        finish();
    }
}
