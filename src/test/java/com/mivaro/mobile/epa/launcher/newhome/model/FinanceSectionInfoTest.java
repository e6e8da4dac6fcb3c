package com.mivaro.mobile.epa.launcher.newhome.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home page's finance selection: one product per kind, the later one of a kind winning, shown
 * as licai, sncard, baoxian whatever the reply's order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FinanceSectionInfoTest {

    @Test
    public void oneProductPerKindInFixedOrder() throws Exception {
        FinanceSectionInfo info = new FinanceSectionInfo();
        info.parse(new JSONObject("{\"mainTitle\":\"Picks\",\"productList\":["
                + "{\"baoXianInfo\":{\"productName\":\"Cover\",\"productDesc\":\"desc\",\"showPrice\":\"9\"}},"
                + "{\"liCaiInfo\":{\"productName\":\"Old\",\"minAmount\":\"100\"}},"
                + "{\"sunCardInfo\":{\"mainLabel\":\"Card\",\"subTitle\":\"sub\"}},"
                + "{\"liCaiInfo\":{\"productName\":\"New\",\"minAmount\":\"200\",\"h5Url\":\"https://lc\"}}]}"));
        assertEquals("Picks", info.title);
        assertEquals(3, info.products.size());
        assertEquals("licai", info.products.get(0).type);
        assertEquals("New", info.products.get(0).productName);
        assertEquals("200", info.products.get(0).subText);
        assertEquals("https://lc", info.products.get(0).redirectUrl);
        assertEquals("sncard", info.products.get(1).type);
        assertEquals("Card", info.products.get(1).productName);
        assertEquals("baoxian", info.products.get(2).type);
        assertEquals("desc", info.products.get(2).subText);
    }
}
