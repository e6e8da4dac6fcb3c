package com.mivaro.mobile.epa.account.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.dialog.HintDialog3;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings page: the version check's store hint (a HintDialog3) is still up when 支付设置 is
 * tapped by a user without full real-name information; the real-name dialog takes its place.
 */
@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {

    @Test
    public void paySettingWhileTheVersionHintShowsOffersRealName() throws Exception {
        SignOn.user("13800005702");
        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserInfoFull(false);
        MySettingActivity page = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        page.findViewById(R.id.sc_check_version_layout).performClick();
        for (int i = 0; i < 50 && !(hint(page) instanceof HintDialog3); i++) {
            SignOn.idle();
        }
        assertTrue(hint(page) instanceof HintDialog3);

        page.findViewById(R.id.setting_paysettinglayout).performClick();
        SignOn.idle();
        assertTrue(hint(page) instanceof HotLineDialog);
        for (Fragment shown : page.getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof HintDialog3);
        }
    }

    private static Fragment hint(MySettingActivity page) {
        page.getSupportFragmentManager().executePendingTransactions();
        return page.getSupportFragmentManager().findFragmentByTag("my_hint_dialog");
    }
}
