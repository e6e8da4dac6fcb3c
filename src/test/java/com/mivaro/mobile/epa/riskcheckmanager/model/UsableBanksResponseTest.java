package com.mivaro.mobile.epa.riskcheckmanager.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The card list of the bank-card check: usable and unusable cards are told apart by usableType,
 * which the list screen still needs after the cards travel to it in an Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class UsableBanksResponseTest {

    @Test
    public void cardsAreMarkedByListAndKeepTheMarkThroughAnIntent() throws Exception {
        JSONObject reply = new JSONObject().put("responseCode", "0000")
                .put("usableBankInfos", new JSONArray().put(new JSONObject().put("bankName", "工商银行").put("cardTail", "1234")))
                .put("unusableBankInfos", new JSONArray().put(new JSONObject().put("bankName", "农业银行")));
        UsableBanksResponse response = new UsableBanksResponse(reply);

        assertEquals("0000", response.responseCode);
        assertEquals("1", response.usableBanks.get(0).usableType);
        assertEquals("1234", response.usableBanks.get(0).cardTail);
        assertEquals("2", response.unusableBanks.get(0).usableType);

        Parcel parcel = Parcel.obtain();
        new Intent().putParcelableArrayListExtra("Usable", response.usableBanks).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        intent.setExtrasClassLoader(BankCardInfo3.class.getClassLoader());
        ArrayList<BankCardInfo3> received = intent.getParcelableArrayListExtra("Usable");
        assertEquals("1", received.get(0).usableType);
        assertEquals("工商银行", received.get(0).bankName);
        assertNull(received.get(0).sectionTitle);
    }

    @Test
    public void missingListsAreEmpty() throws Exception {
        UsableBanksResponse response = new UsableBanksResponse(new JSONObject().put("responseCode", "5001"));

        assertTrue(response.usableBanks.isEmpty());
        assertTrue(response.unusableBanks.isEmpty());
    }
}
