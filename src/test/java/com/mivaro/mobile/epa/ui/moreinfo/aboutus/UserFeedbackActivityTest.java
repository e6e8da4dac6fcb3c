package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The feedback screen as the about page opens it: a picture is asked for from the images on the
 * device, an empty feedback keeps the screen open, and a written one reaches the server for the
 * signed-on user and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFeedbackActivityTest {

    private static final String USER = "13900058002";

    @After
    public void tearDown() {
        LocalServer.start().store().table("feedbacks").clear();
    }

    @Test
    public void feedbackAsksForAPictureAndSubmitsTheText() throws Exception {
        SignOn.user(USER);
        UserFeedbackActivity activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        activity.findViewById(R.id.feedback_add_picture).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        activity.findViewById(R.id.feedback_submit).performClick();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.feedback_content)).setText(" 转账页面打不开 ");
        activity.findViewById(R.id.feedback_submit).performClick();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            SignOn.idle();
        }
        assertTrue(activity.isFinishing());
        List<JSONObject> saved = LocalServer.start().store().all("feedbacks");
        assertEquals(1, saved.size());
        assertEquals(USER, saved.get(0).getString("userId"));
        assertEquals("转账页面打不开", saved.get(0).getString("content"));
    }
}
