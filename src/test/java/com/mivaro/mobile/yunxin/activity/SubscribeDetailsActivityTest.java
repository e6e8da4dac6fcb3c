package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;
import localserver.Store;

/**
 * A brand's details, opened as the brand page's settings menu opens them (the brand): its name
 * shows; the QR code row opens the brand's QR code and the messages row all its messages. The
 * name and the description area that the server holds for the brand show, as followed.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeDetailsActivityTest {

    private static Store store;

    @BeforeClass
    public static void server() {
        store = LocalServer.start().store();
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

    @Test
    public void showsTheServersBrandPage() throws Exception {
        store.put("yxAccounts", "F915", new JSONObject().put("name", "Runner Brand Pro").put("feedType", "5"));
        store.put("yxFeedPages", "F915|12", new JSONObject().put("descArea",
                new JSONObject().put("itemName", "About us").put("itemDesc", "Since 1990")));
        store.put("yxFollows", "YU915|F915", new JSONObject().put("name", "Runner Brand").put("feedType", "5"));
        SubscribeDetailsActivity details = openDetails("YU915", "F915");
        TextView name = (TextView) details.findViewById(R.id.subscription_name);
        TextView title = (TextView) details.findViewById(R.id.brand_title);
        for (int i = 0; i < 200 && (title.getText().length() == 0 || name.getText().toString().equals("Runner Brand")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Runner Brand Pro", name.getText().toString());
        assertEquals("About us", title.getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.subscription_ll).getVisibility());
    }
}
