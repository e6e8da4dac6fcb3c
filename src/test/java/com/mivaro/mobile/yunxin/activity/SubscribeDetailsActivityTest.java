package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * A brand's details, opened as the brand page's settings menu opens them (the brand): its name
 * shows; the QR code row opens the brand's QR code and the messages row all its messages.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeDetailsActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    static SubscribeDetailsActivity openDetails(String userId, String feedId) {
        Intent intent = BrandActivityTest.details(BrandActivityTest.openBrand(userId, feedId));
        return Robolectric.buildActivity(SubscribeDetailsActivity.class, intent).setup().get();
    }

    static Intent next(SubscribeDetailsActivity details, int row) {
        details.findViewById(row).performClick();
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void showsTheBrandAndOpensItsRows() {
        SubscribeDetailsActivity details = openDetails("YU902", "F902");
        assertEquals("Runner Brand", ((TextView) details.findViewById(R.id.subscription_name)).getText().toString());

        Intent qrCode = next(details, R.id.img_code);
        assertEquals(BrandQRCodeActivity.class.getName(), qrCode.getComponent().getClassName());
        assertEquals("Runner Brand", qrCode.getStringExtra("feedName"));
        assertEquals(5, qrCode.getIntExtra("feedType", 0));
        Intent messages = next(details, R.id.img_msg);
        assertEquals(BrandAllMsgListActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("F902", messages.getStringExtra("feedId"));
    }
}
