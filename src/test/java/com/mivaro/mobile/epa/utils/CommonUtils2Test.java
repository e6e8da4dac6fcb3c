package com.mivaro.mobile.epa.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Money as the aggregation home's receipts total and the collect-money paid page show it. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtils2Test {

    @Test
    public void amountsInTheMillionsKeepTheirCents() {
        assertEquals("1,234,567.89", CommonUtils2.formatMoneyWithComma("1234567.89"));
        assertEquals("1234567.89", CommonUtils2.formatMoney("1234567.89"));
    }
}
