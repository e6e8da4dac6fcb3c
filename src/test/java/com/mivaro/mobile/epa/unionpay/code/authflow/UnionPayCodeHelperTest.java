package com.mivaro.mobile.epa.unionpay.code.authflow;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The real-name flags the code home starts from (checkAuthFlag), read before any user is stored. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayCodeHelperTest {

    @Test
    public void flagsBeforeAnyUserIsStoredAreUnknownAndUnverified() {
        RandomPassManager.setCurrentInfo(null);
        assertEquals("", UnionPayCodeHelper.Companion.getInstance().getAuthFlagSimple());
        assertEquals("01", UnionPayCodeHelper.Companion.getInstance().getAuthFlagCode());
    }
}
