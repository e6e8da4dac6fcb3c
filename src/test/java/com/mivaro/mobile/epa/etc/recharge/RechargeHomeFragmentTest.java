package com.mivaro.mobile.epa.etc.recharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.mivaro.mobile.epa.etc.EtcSdkHolder;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.activity.EtcContainerActivity;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

/**
 * The recharge screen as the device connection screen opens it once the OBU is connected: it
 * reads the card number off the OBU (the juli stand-in's device file), and an amount picked with
 * no card number is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeHomeFragmentTest {

    /** The server stand-in and its setting come first, as at the app's start: the configuration reads it once. */
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        EtcSdkHolder.getInstance().sdk.release();
        System.clearProperty("juli.obu.file");
    }

    @Test
    public void readsTheCardOffTheObuAndRefusesAnAmountWithoutACard() throws Exception {
        File obu = folder.newFile("juli-obu.properties");
        FileWriter out = new FileWriter(obu);
        out.write("scan=JL00012345\ndevice.name=JL00012345\ndevice.address=JL00012345\ndevice.sn=SN0001\n"
                + "card.id=20010000000000001234\ncard.type=16\ncard.version=40\ncard.vehicleNumber=A12345\n"
                + "card.balance=1000\n");
        out.close();
        System.setProperty("juli.obu.file", obu.getPath());
        assertEquals(0, EtcSdkHolder.getInstance().sdk.scanDevices().code);
        assertEquals(0, EtcSdkHolder.getInstance().sdk.connect().code);

        Activity connect = Robolectric.buildActivity(Activity.class).setup().get();
        EtcContainerActivity.startContainer(connect, RechargeHomeFragment.class, null, 0);
        EtcContainerActivity screen = Robolectric.buildActivity(EtcContainerActivity.class,
                shadowOf(connect).getNextStartedActivity()).setup().get();
        EditText cardNo = screen.findViewById(R.id.edt_card_no);
        for (int i = 0; i < 50 && cardNo.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("32010000000000001234", cardNo.getText().toString().replace(" ", ""));

        cardNo.setText("");
        GridView amounts = screen.findViewById(R.id.etc_charge_money);
        shadowOf(amounts).populateItems();
        amounts.performItemClick(amounts.getChildAt(0), 0, 0);
        assertEquals(screen.getString(R.string.snetc_home_card_input_none), ShadowToast.getTextOfLatestToast());
    }
}
