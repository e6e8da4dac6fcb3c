package com.mivaro.mobile.epa.ui.init;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy agreement page: the first-run statement's privacy link asks the server for the
 * statement's address and opens it under the title 隐私协议; without an address from the server
 * the configured agreement page opens. Refusing the statement asks before quitting; on second
 * thoughts the statement stays.
 */
@RunWith(RobolectricTestRunner.class)
public class StateAgreementActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.store().table("documents").clear();
    }

    @Test
    public void privacyLinkOpensTheServersStatement() throws Exception {
        String url = server.base() + "/docs/privacy-v2.html";
        server.store().put("documents", "privacy", new JSONObject().put("url", url));
        Intent next = tapPrivacyLink();
        assertEquals(url, next.getStringExtra("url"));

        StateAgreementActivity page = Robolectric.buildActivity(StateAgreementActivity.class, next).setup().get();
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
        WebView web = findWebView(page.getWindow().getDecorView());
        assertNotNull(web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutAnAddressTheConfiguredAgreementOpens() throws Exception {
        String url = tapPrivacyLink().getStringExtra("url");
        assertTrue(url, url.startsWith(server.base()) && url.endsWith("/accountDoc/private.html"));
    }

    @Test
    public void refusingTheStatementAsksBeforeQuitting() {
        StatementActivity statement = Robolectric.buildActivity(StatementActivity.class).setup().get();
        statement.findViewById(R.id.tv_statement_refuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) statement.getSupportFragmentManager().findFragmentByTag("my_hint_dialog");
        assertEquals(statement.getString(R.string.splash_privacy_statement_quit_content),
                ((TextView) ask.getView().findViewById(R.id.dialog_myhint_content)).getText().toString());

        ask.getView().findViewById(R.id.dialog_rightbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(statement.getSupportFragmentManager().findFragmentByTag("my_hint_dialog"));
        assertFalse(statement.isFinishing());
    }

    /** Opens the statement as the splash does, taps its privacy link; gives the page it starts. */
    private static Intent tapPrivacyLink() throws Exception {
        StatementActivity statement = Robolectric.buildActivity(StatementActivity.class).setup().get();
        TextView content = statement.findViewById(R.id.tv_statement_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[links.length - 1].onClick(content);
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            next = shadowOf(statement).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(StateAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("隐私协议", next.getStringExtra("title"));
        return next;
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
