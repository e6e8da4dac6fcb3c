package com.mivaro.mobile.epa.transfermanager.ui;

import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.ui.toAddressBook.TransferToAddressBookActivity;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The transfer home: the ways to transfer over the recent payees, which it asks the server for. */
@RunWith(RobolectricTestRunner.class)
public class TransferMainActivityTest {

    @BeforeClass
    public static void setUpClass() {
        LocalServer.start();
    }

    @Test
    public void transferHomeShowsTheWaysAndOpensTransferToCard() throws Exception {
        TransferMainActivity activity = Robolectric.buildActivity(TransferMainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.to_efb_layout).isShown());
        assertTrue(activity.findViewById(R.id.layout_to_addressBook).isShown());
        assertTrue(waitFor("/queryTransferHistoryList") && waitFor("/transferService/transferConfig.do"));

        activity.findViewById(R.id.to_bankCard_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferToCardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void addressBookRowOpensTheFillInPageWithoutAContact() {
        TransferMainActivity activity = Robolectric.buildActivity(TransferMainActivity.class).setup().get();
        activity.findViewById(R.id.layout_to_addressBook).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferToAddressBookActivity.class.getName(), next.getComponent().getClassName());

        TransferToAddressBookActivity page = Robolectric.buildActivity(TransferToAddressBookActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findViewById(R.id.transfer_addressbook_commit_btn).isShown());
    }

    /** Whether a request whose path ends so reaches the server within a few seconds. */
    private static boolean waitFor(String path) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> requests = LocalServer.start().requests();
            for (String request : requests) {
                if (request.endsWith(path)) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }
}
