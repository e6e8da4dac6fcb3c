package com.obrinor.jsykt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.nfc.sdk.service.IHwTransitOpenService;
import com.obrinor.jsykt.JsyktCardEntrance;
import com.obrinor.jsykt.R;
import com.obrinor.jsykt.http.business.response.GetAppletAidResult;
import com.obrinor.jsykt.tsm.service.ServiceOperator;
import com.obrinor.jsykt.tsm.service.cu.JsyktCuccWalletAirIssueService;
import com.obrinor.jsykt.tsm.service.hw.HuaweiJstAirIssueService;
import com.obrinor.jsykt.ui.js.JavaScriptMethod;
import com.obrinor.jsykt.utils.JsonUtil;
import com.obrinor.jsykt.utils.MemberPref;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.Map;

/**
 * The transit card page asks the SDK for the card (jstClient.queryCardInfo): on a Huawei phone
 * the card comes from the Huawei wallet through HuaweiJstAirIssueService; a Bluetooth card is read
 * through JsyktCuccWalletAirIssueService, which needs Bluetooth on and a card chosen first. The
 * system binds the SDK's services (here: Robolectric is told which binder each bind gets).
 */
@RunWith(RobolectricTestRunner.class)
public class JsyktWebActivityCardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOn() {
        // the configuration a log-on fetched: the cities the app serves and their card issuers
        MemberPref.getInstance(app).saveAppIDConfig(JsonUtil.fromJson(
                "{\"spid\":\"sp1\",\"cityInfoList\":[{\"cityCode\":\"3202\",\"issuerId\":\"t_js_wx\"}]}",
                GetAppletAidResult.class));
        JsyktCardEntrance.mInnerH5URL = "https://card.example/h5";
    }

    @After
    public void unbind() {
        ServiceOperator.getInstance().clear(app);
        JsyktCardEntrance.mInnerH5URL = null;
    }

    private void bindsTo(Class<? extends Service> service, Service instance) {
        Intent intent = new Intent(app, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, service), instance.onBind(intent));
    }

    /** What the page's queryCardInfo callback was handed, or null. */
    private static JSONObject pageAsks(String request) throws Exception {
        JsyktWebActivity page = Robolectric.buildActivity(JsyktWebActivity.class, new Intent()).setup().get();
        WebView web = page.findViewById(R.id.webview_jsykt);
        ((JavaScriptMethod) shadowOf(web).getJavascriptInterface("jstClient")).queryCardInfo(request);
        String prefix = "javascript:queryCardInfo('";
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String last = shadowOf(web).getLastEvaluatedJavascript();
            if (last != null && last.startsWith(prefix)) {
                return new JSONObject(last.substring(prefix.length(), last.length() - 2));
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void huaweiPhoneReadsTheCardInItsWallet() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        // the wallet app holds one card, of the Wuxi issuer
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.nfc.action.TRANSIT_OPEN_SERVICE").setPackage("com.huawei.wallet"),
                new ComponentName("com.huawei.wallet", "TransitOpenService"), new Wallet());
        bindsTo(HuaweiJstAirIssueService.class,
                Robolectric.buildService(HuaweiJstAirIssueService.class).create().get());

        JSONObject answer = pageAsks("{\"productType\":\"HW\"}");

        assertNotNull(answer);
        assertEquals("0", answer.getString("resultCd"));
        assertEquals("3104831200000001234", answer.getJSONObject("cardInfo").getString("cardNo"));
        assertEquals("12.50", answer.getJSONObject("cardInfo").getString("balance"));
    }

    @Test
    public void bluetoothCardNeedsBluetoothOnAndACardChosen() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals("106", pageAsks("{\"productType\":\"CU-BT-ZQ\"}").getString("resultCd"));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        bindsTo(JsyktCuccWalletAirIssueService.class,
                Robolectric.buildService(JsyktCuccWalletAirIssueService.class).create().get());
        assertEquals("123", pageAsks("{\"productType\":\"CU-BT-ZQ\"}").getString("resultCd"));
    }

    /** A pay page the page opens on 4.4 (jstClient.doWechatPay) loads at the address as given. */
    @Test
    public void wechatPayOnKitKatLoadsTheAddressAsGiven() throws Exception {
        ShadowBuild.setVersionRelease("4.4.4");
        JsyktWebActivity page = Robolectric.buildActivity(JsyktWebActivity.class, new Intent()).setup().get();
        WebView web = page.findViewById(R.id.webview_jsykt);
        String pay = "https://pay.example/mweb?attach={\"order\":\"A1\"}";
        ((JavaScriptMethod) shadowOf(web).getJavascriptInterface("jstClient")).doWechatPay(pay, "https://card.example/h5");
        shadowOf(Looper.getMainLooper()).idle();

        String data = shadowOf(web).getLastLoadDataWithBaseURL().data;
        String prefix = "<script>window.location.href=";
        String suffix = ";</script>";
        assertTrue(data.startsWith(prefix) && data.endsWith(suffix));
        String literal = data.substring(prefix.length(), data.length() - suffix.length());
        assertEquals(pay, new JSONArray("[" + literal + "]").getString(0));
    }

    /** The Huawei wallet's transit service, holding one card of issuer t_js_wx. */
    private static final class Wallet extends IHwTransitOpenService.Stub {
        @Override
        public String queryTrafficCardInfo(String issuerId, int dataType) {
            return "t_js_wx".equals(issuerId)
                    ? "{\"resultCd\":0,\"data\":{\"cardNo\":\"3104831200000001234\",\"balance\":\"12.50\","
                    + "\"validateDate\":\"20301231\",\"transRecords\":[]}}"
                    : "{\"resultCd\":10201}";
        }

        @Override
        public int checkIssueCardConditions(String issuerId) {
            return -1;
        }

        @Override
        public String checkIssueConditions(Map condition) {
            return null;
        }

        @Override
        public String checkServiceStatus(Map condition) {
            return null;
        }

        @Override
        public String preIssueCard(Map orderInfo) {
            return null;
        }

        @Override
        public String issueCard(Map orderInfo) {
            return null;
        }

        @Override
        public String queryCplc() {
            return null;
        }

        @Override
        public String recharge(Map orderInfo) {
            return null;
        }

        @Override
        public String startSetDefault(Map condition) {
            return null;
        }
    }
}
