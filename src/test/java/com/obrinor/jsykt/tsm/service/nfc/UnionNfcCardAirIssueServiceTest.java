package com.obrinor.jsykt.tsm.service.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.obrinor.jsykt.R;
import com.obrinor.jsykt.tsm.service.ServiceOperator;
import com.obrinor.jsykt.ui.JsyktWebActivity;
import com.obrinor.jsykt.ui.js.JavaScriptMethod;
import com.obrinor.jsykt.utils.DataUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayDeque;

/**
 * A transit card tapped on the phone while the card page scans for one (jstClient.startScanEntityCard):
 * the page's NFC tap goes to the bound UnionNfcCardAirIssueService, whose operate service reads the
 * card over ISO-DEP, and the page hears the card (getCardInfo).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnionNfcCardAirIssueServiceTest.Card.class)
public class UnionNfcCardAirIssueServiceTest {

    /** The tapped card: answers each command with the next reply. */
    @Implements(IsoDep.class)
    public static class Card extends ShadowIsoDep {
        static final ArrayDeque<byte[]> REPLIES = new ArrayDeque<>();

        @Implementation
        @Override
        protected byte[] transceive(byte[] command) {
            return REPLIES.poll();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unbind() {
        ServiceOperator.getInstance().clear(app);
        Card.REPLIES.clear();
    }

    @Test
    public void tappedCardIsReadForThePage() throws Exception {
        Intent bind = new Intent(app, UnionNfcCardAirIssueService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, UnionNfcCardAirIssueService.class),
                Robolectric.buildService(UnionNfcCardAirIssueService.class).create().get().onBind(bind));
        for (String reply : new String[]{
                "9F0C1E" + "321000000000000000000000000000000000000000000000000000000000" + "9000",
                "000000000000000000000" + "3104000012345678901" + "20200101" + "20301231" + "9000",
                "000003E8" + "9000",
                "9000",
                "0000000000" + "00000000" + "00" + "000000000000" + "00000000000000" + "9000"}) {
            Card.REPLIES.add(DataUtil.Byte.hex2byte(reply));
        }
        ActivityController<JsyktWebActivity> controller =
                Robolectric.buildActivity(JsyktWebActivity.class, new Intent()).setup();
        WebView web = controller.get().findViewById(R.id.webview_jsykt);
        ((JavaScriptMethod) shadowOf(web).getJavascriptInterface("jstClient")).startScanEntityCard();
        shadowOf(Looper.getMainLooper()).idle();

        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}),
                ClassParameter.from(int[].class, new int[]{3 /* ISO-DEP */}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        shadowOf(Looper.getMainLooper()).idle();

        String last = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(last, last.startsWith("javascript:getCardInfo('"));
        JSONObject answer = new JSONObject(last.substring("javascript:getCardInfo('".length(), last.length() - 2));
        assertEquals("0", answer.getString("resultCd"));
        assertEquals("1", answer.getString("hasCard"));
        assertEquals("3104000012345678901", answer.getJSONObject("cardInfo").getString("cardNo"));
        assertEquals("10.00", answer.getJSONObject("cardInfo").getString("balance"));
    }

    @Test
    public void cardThatCannotBeReadFailsTheRecharge() throws Exception {
        Intent bind = new Intent(app, UnionNfcCardAirIssueService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, UnionNfcCardAirIssueService.class),
                Robolectric.buildService(UnionNfcCardAirIssueService.class).create().get().onBind(bind));
        Card.REPLIES.add(DataUtil.Byte.hex2byte("6A82"));
        ActivityController<JsyktWebActivity> controller =
                Robolectric.buildActivity(JsyktWebActivity.class, new Intent()).setup();
        WebView web = controller.get().findViewById(R.id.webview_jsykt);
        ((JavaScriptMethod) shadowOf(web).getJavascriptInterface("jstClient"))
                .doEntityCardRecharge("3104000012345678901", "order-h2-1");
        shadowOf(Looper.getMainLooper()).idle();

        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}),
                ClassParameter.from(int[].class, new int[]{3 /* ISO-DEP */}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        shadowOf(Looper.getMainLooper()).idle();

        // the page hears that the recharge failed instead of waiting on
        String last = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(last, last != null && last.startsWith("javascript:entityCardRechargeResult('"));
        assertEquals("6A82", new JSONObject(last.substring("javascript:entityCardRechargeResult('".length(),
                last.length() - 2)).getString("resultCd"));
    }
}
