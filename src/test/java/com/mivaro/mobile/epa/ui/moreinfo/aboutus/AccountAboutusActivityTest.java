package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The account settings' about page: it shows the app's version, copies the WeChat account for the
 * user, and its feedback row opens the feedback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAboutusActivityTest {

    @Test
    public void showsVersionCopiesWeChatAndOpensFeedback() {
        AccountAboutusActivity activity = Robolectric.buildActivity(AccountAboutusActivity.class).setup().get();
        String version = ((TextView) activity.findViewById(R.id.sc_version)).getText().toString();
        assertTrue(version.startsWith(activity.getString(R.string.about_version)));

        activity.findViewById(R.id.sc_wx_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getString(R.string.settings_sc_wx_value), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制微信号成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.sc_feed_back).performClick();
        assertEquals(UserFeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
