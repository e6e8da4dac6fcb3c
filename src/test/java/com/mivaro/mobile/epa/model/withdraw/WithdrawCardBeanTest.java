package com.mivaro.mobile.epa.model.withdraw;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The card chosen in the card list reaches the withdrawal screen in a Bundle ("bankCard"): what
 * the list read from the reply, the arrival time among it, comes out whole on the other side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawCardBeanTest {

    @Test
    public void chosenCardCrossesTheBundleWhole() throws Exception {
        WithdrawCardBean card = new WithdrawCardBean();
        card.parse(new JSONObject("{\"cardId\":\"c1\",\"cardNo\":\"6222000011112222\",\"bankName\":\"Bank\","
                + "\"cardType\":\"1\",\"cardStatus\":\"1\",\"quickPayStatus\":\"2\",\"arrivalTime\":\"2 hours\"}"));
        Bundle bundle = new Bundle();
        bundle.putParcelable("bankCard", card);

        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        parcel.setDataPosition(0);
        Bundle received = parcel.readBundle(WithdrawCardBean.class.getClassLoader());
        parcel.recycle();
        WithdrawCardBean back = received.getParcelable("bankCard");

        assertEquals("c1", back.getCardId());
        assertEquals("6222000011112222", back.getCardNo());
        assertEquals("1", back.getCardType());
        assertEquals("2", back.getQuickPayStatus());
        assertEquals("2 hours", back.getArrivalTime());
    }
}
