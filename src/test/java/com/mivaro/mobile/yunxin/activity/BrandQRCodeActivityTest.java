package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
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
 * A brand's QR code, opened as the brand's details open it (id, logo, type, name): for a follower
 * the code the server gives is drawn under the brand's name, with the server's words.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandQRCodeActivityTest {

    private static Store store;

    @BeforeClass
    public static void server() {
        store = LocalServer.start().store();
    }

    @Test
    public void drawsTheBrandsCode() throws Exception {
        store.put("yxFollows", "YU903|F_903", new JSONObject().put("name", "Runner Brand").put("feedType", "5"));
        SubscribeDetailsActivity details = SubscribeDetailsActivityTest.openDetails("YU903", "F_903");
        BrandQRCodeActivity code = Robolectric.buildActivity(BrandQRCodeActivity.class,
                SubscribeDetailsActivityTest.next(details, R.id.img_code)).setup().get();
        TextView words = (TextView) code.findViewById(R.id.qrCodeTipText);
        for (int i = 0; i < 200 && words.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("Runner Brand", ((TextView) code.findViewById(R.id.brandNameText)).getText().toString());
        assertEquals("扫一扫二维码，关注Runner Brand", words.getText().toString());
        assertNotNull(((ImageView) code.findViewById(R.id.qrCodeImage)).getDrawable());
    }
}
