package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The feedback screen as the about page opens it: the form is shown, a picture is asked for from
 * the images on the device, and an empty feedback keeps the screen open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserFeedbackActivityTest {

    @Test
    public void feedbackFormAsksForAPictureAndKeepsAnEmptyFeedback() {
        UserFeedbackActivity activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.feedback_content));

        activity.findViewById(R.id.feedback_add_picture).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        activity.findViewById(R.id.feedback_submit).performClick();
        assertFalse(activity.isFinishing());
    }
}
