package com.mivaro.mobile.epa.redpacket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.mivaro.mobile.epa.redpacket.R;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The red packet service agreement as the publish form's agreement link opens it: the page loads
 * the agreement's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketsAgreementActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void publishFormsLinkOpensTheAgreementPage() {
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        publish.findViewById(R.id.normalTask).findViewById(R.id.btnProtocal).performClick();
        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals(RedPacketsAgreementActivity.class.getName(), next.getComponent().getClassName());

        RedPacketsAgreementActivity activity = Robolectric.buildActivity(RedPacketsAgreementActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = activity.findViewById(R.id.redpackets_agreement_content);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/hongbao/protocol/red-protocol.html"));
    }
}
