package com.mivaro.mobile.epa.ui.moreinfo.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.logon.autologon.TickerManager;
import com.mivaro.mobile.epa.ui.moreinfo.setheadimage.SetHeadImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * The personal information page as the my page's account row opens it for a signed-on user whose
 * information is complete: it shows the account masked and the server's customer alias, and its
 * head picture row opens the head picture setting.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void showsTheMaskedAccountAndOpensTheHeadPicture() throws Exception {
        SignOn.user("13800005555");
        LocalServer.start().store().get("users", "13800005555").put("custAlias", "小张");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000005555");
        user.setLogonId("13800005555");
        user.setUserInfoFull(true);
        RandomPassManager.setCurrentInfo(user);
        TickerManager.getInstance().updateLastTime(TickerManager.TickerType.AUTO_LOGON);

        AccountInfoActivity page = Robolectric.buildActivity(AccountInfoActivity.class, new Intent()).setup().get();
        assertEquals("138******55", ((TextView) page.findViewById(R.id.account)).getText().toString());
        TextView alias = page.findViewById(R.id.cust_alias_txt);
        for (int i = 0; i < 50 && alias.getText().length() == 0; i++) {
            SignOn.idle();
        }
        assertEquals("小张", alias.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cust_alias_layout).getVisibility());

        page.findViewById(R.id.avatar_layout).performClick();
        assertEquals(SetHeadImageActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        SignOn.settle();
    }
}
