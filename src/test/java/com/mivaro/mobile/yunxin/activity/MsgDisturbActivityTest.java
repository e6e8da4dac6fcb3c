package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import localserver.Store;

/**
 * A message floor's do-not-disturb setting, opened as the message list's settings open it (the
 * floor's id): the floor the server knows shows with its words; the switch turns do-not-disturb on
 * on the server (messages kept, no push).
 */
@RunWith(RobolectricTestRunner.class)
public class MsgDisturbActivityTest {

    private static Store store;

    @BeforeClass
    public static void server() {
        store = LocalServer.start().store();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void turnsDoNotDisturbOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "YU909";
        store.put("yxFloors", "FL909", new JSONObject().put("floorName", "Logistics")
                .put("floorDesc", "Parcel news").put("floorCode", "L909"));
        Intent intent = new Intent(app, MsgDisturbActivity.class);
        intent.putExtra("floorId", "FL909");
        MsgDisturbActivity disturb = Robolectric.buildActivity(MsgDisturbActivity.class, intent).setup().get();
        TextView name = (TextView) disturb.findViewById(R.id.subscription_name);
        waitFor(() -> name.getText().length() > 0);

        assertEquals("Logistics", name.getText().toString());
        assertEquals("Parcel news", ((TextView) disturb.findViewById(R.id.subscription_desc)).getText().toString());
        disturb.findViewById(R.id.subscription_disturb_switch).performClick();
        waitFor(() -> store.get("yxPushConfig", "YU909|L909") != null);
        assertEquals("2", store.get("yxPushConfig", "YU909|L909").getString("status"));
    }
}
