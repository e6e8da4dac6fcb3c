package com.renbenix.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.paysdk.kernel.R;

import localserver.LocalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * A merchant's web page paying through the wallet (its snpaywap://suningopenpay link, which the
 * wallet's wap pay screen answers): for a signed-on user a link whose order token is empty is
 * answered that the order is missing, and confirming closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WapTransProcessPayActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        EpaHttpUrlConnection.clearCookieStore();
    }

    @Test
    public void linkWithoutAnOrderIsAnsweredThatTheOrderIsMissing() {
        EpaHttpUrlConnection.createOrUpdateCookieStore(Arrays.asList("EPPTGC=wap-session; Path=/", "ids_epp_r_me=wap-session; Path=/"),
                LocalServer.start().base());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snpaywap://suningopenpay?token="))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(WapTransProcessPayActivity.class.getName(), target.activityInfo.name);

        link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        WapTransProcessPayActivity screen = Robolectric.buildActivity(WapTransProcessPayActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("custom_dialog");
        assertEquals("订单信息为空",
                ((TextView) dialog.getView().findViewById(R.id.dialog_content)).getText().toString());
        dialog.getView().findViewById(R.id.dd_right).performClick();
        assertTrue(screen.isFinishing());
    }
}
