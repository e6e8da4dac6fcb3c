package com.mivaro.mobile.epa.redpacketenvelope.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The red envelope's SMS check as the withdrawal opens it when the server asks for a code: under
 * its title it names the bound mobile it sends the code to.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeSmsActivityTest {

    @After
    public void signOff() {
        RandomPassManager.clear();
    }

    @Test
    public void smsCheckNamesTheBoundMobile() {
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setBindMobile("13800001657");
        RandomPassManager.setCurrentInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeSmsActivity.class)
                .putExtra("consumeNo", "P1").putExtra("consumeValidateId", "V1").putExtra("finish_key", "0");
        RedEnvelopeSmsActivity page = Robolectric.buildActivity(RedEnvelopeSmsActivity.class, intent).setup().get();
        assertEquals("验证手机号", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("138******57", ((TextView) page.findViewById(R.id.sms_send_phone_num)).getText().toString());
    }
}
