package com.mivaro.service.ebuy.service.user.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A receiver passed through an Intent keeps its store type.
 */
@RunWith(RobolectricTestRunner.class)
public class SNReceiverTest {

    @Test
    public void aParcelledReceiverKeepsItsStoreType() throws Exception {
        SNReceiver receiver = new SNReceiver(new JSONObject(
                "{\"siteCode\":\"S1\",\"siteType\":\"2\",\"townName\":\"Store\"}"));
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        assertEquals("2", SNReceiver.CREATOR.createFromParcel(parcel).getSiteType());
        parcel.recycle();
    }
}
