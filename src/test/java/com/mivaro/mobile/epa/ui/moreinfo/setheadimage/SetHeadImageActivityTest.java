package com.mivaro.mobile.epa.ui.moreinfo.setheadimage;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * The head image page, opened from the account page as it opens it: it lists the server's system
 * head images, and a tapped one becomes the signed-on user's head image and is handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class SetHeadImageActivityTest {

    @Test
    public void tappedHeadImageBecomesTheUsersOwn() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("headImages", "H1", new JSONObject().put("headUrl", "http://127.0.0.1/h1.png"));
        server.store().put("headImages", "H2", new JSONObject().put("headUrl", "http://127.0.0.1/h2.png"));
        SignOn.user("13800000011");

        Intent intent = new Intent().setClassName("com.mivaro.mobile.epa", SetHeadImageActivity.class.getName())
                .putExtra("isUpHeadImg", true);
        SetHeadImageActivity activity = Robolectric.buildActivity(SetHeadImageActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.head_select_gridview);
        for (int i = 0; i < 50 && grid.getAdapter().getCount() < 2; i++) {
            idle();
        }
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(null, 1, 1);
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("http://127.0.0.1/h2.png", shadowOf(activity).getResultIntent().getStringExtra("url"));
        assertEquals("http://127.0.0.1/h2.png", server.store().get("users", "13800000011").optString("headImgUrl"));
    }
}
