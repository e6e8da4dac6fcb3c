package com.mivaro.mobile.paysdk.kernel.wap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.PayChannelFragment;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The pay SDK's web page as the cashier's channel list opens it: for the app's own orders the
 * balance channel's tip opens the balance portal; the page loads that address, and its script
 * may show the close button and close the page. Opened without an address it says so and loads
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WapActivityTest {

    @Before
    public void setUp() {
        PaySdkContext.setApplication(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AmountFormatter.setCachedValue("");
    }

    @Test
    public void balanceTipOpensThePortalPage() {
        // the prepare page's appId for an order that names none: the app's own
        AmountFormatter.setCachedValue("120001");
        PayChannelInfoBean balance = new PayChannelInfoBean();
        balance.setPayTypeCode("EPP_BALANCE");
        balance.setName("零钱");
        balance.setIsUsable(true);
        balance.setHighlightTips("开通零钱账户");
        ArrayList<PayChannelInfoBean> channels = new ArrayList<>();
        channels.add(balance);
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setPayModeStamp(channels);
        Bundle args = new Bundle();
        args.putParcelable("cashierBean", cashier);
        args.putInt("checkedModel", 0);
        PayBaseSheetActivity sheet = Robolectric.buildActivity(PayBaseSheetActivity.class).setup().get();
        PayChannelFragment fragment = new PayChannelFragment();
        fragment.setArguments(args);
        sheet.addFragment(fragment, "channels", false);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) fragment.getView().findViewById(R.id.sheet_pay_channel_listView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.sdk2_channel_msg_bottom_checked_balance3).performClick();
        Intent intent = shadowOf(sheet).getNextStartedActivity();
        assertEquals(WapActivity.class.getName(), intent.getComponent().getClassName());
        String portal = UrlConfig.getInstance().shiftUrl;
        assertEquals(portal, intent.getStringExtra("url"));

        WapActivity page = Robolectric.buildActivity(WapActivity.class, intent).setup().get();
        WebView web = page.findViewById(com.mivaro.mobile.paysdk.kernel.R.id.wapview);
        assertEquals(portal, shadowOf(web).getLastLoadedUrl());

        View close = page.findViewById(com.mivaro.mobile.paysdk.kernel.R.id.imageView_close);
        prompt(web, "{\"methodName\":\"showBackAndClose\",\"jsonValue\":\"{\\\"isBack\\\":\\\"true\\\",\\\"isClose\\\":\\\"true\\\"}\"}");
        assertEquals(View.VISIBLE, close.getVisibility());
        prompt(web, "{\"methodName\":\"closeSCAP\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutAnAddressSaysSoAndLoadsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WapActivity.class);
        intent.putExtra("url", "");
        WapActivity page = Robolectric.buildActivity(WapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络地址为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) page.findViewById(com.mivaro.mobile.paysdk.kernel.R.id.wapview)).getLastLoadedUrl());
    }

    private static void prompt(WebView web, String message) {
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "", message, "", new JsPromptResult(result -> { }));
    }
}
