package com.mivaro.mobile.epa.network.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.network.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The channel screen of the network check: it shows the channel of the app's channel file (no
 * CHANNEL_ID meta-data in the manifest) beside the test channel stored on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetWorkShowChannelActivityTest {

    @Test
    public void showsFileChannelAndStoredTestChannel() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "CHANNEL_ID", "test-42");
        NetWorkShowChannelActivity activity = Robolectric.setupActivity(NetWorkShowChannelActivity.class);
        TextView channel = activity.findViewById(R.id.tv_channel);
        String expected = String.format(activity.getString(R.string.channel_show), "yifubao", "test-42");
        assertEquals(expected, channel.getText().toString());
    }
}
