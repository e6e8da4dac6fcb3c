package com.mivaro.mobile.epa.redpacketenvelope.view;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The red envelope's SMS check as the withdrawal opens it when the server asks for a code: under
 * its title it names the bound mobile it sends the code to; for a signed-on user the code's send,
 * whose order the server stand-in can't read (sealed data), shows its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeSmsActivityTest {

    @After
    public void signOff() throws Exception {
        SignOn.settle();
        LogonUserInfoUtil.setUserLogonInfo(null);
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

    @Test
    public void signedOnSendShowsTheStandInsAnswer() throws Exception {
        SignOn.user("13800001932");
        ExchangeRmdNumBean user = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        user.setBindMobile("13800001932");
        RandomPassManager.setCurrentInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeSmsActivity.class)
                .putExtra("consumeNo", "P1").putExtra("consumeValidateId", "V1").putExtra("finish_key", "0");
        Robolectric.buildActivity(RedEnvelopeSmsActivity.class, intent).setup();
        for (int i = 0; i < 50 && !"红包订单无法读取".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("红包订单无法读取", ShadowToast.getTextOfLatestToast());
    }
}
