package com.mivaro.mobile.epa.redpacketenvelope.view;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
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
 * The red envelope screens, whose layouts hold the head their base screen sets: the envelope home
 * (its own head) leads to my records; the result page shows the converted amount and its done
 * button closes it with OK. For a signed-on user the home's balance and my records' list, which the
 * server stand-in can't read (sealed data), show its answer instead of a missing page.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeActivityTest {

    @After
    public void signOff() throws Exception {
        SignOn.settle();
        LogonUserInfoUtil.setUserLogonInfo(null);
        RandomPassManager.clear();
    }

    @Test
    public void homeLeadsToMyRecords() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeActivity.class).putExtra("faresAccountType", "05");
        RedEnvelopeActivity home = Robolectric.buildActivity(RedEnvelopeActivity.class, intent).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.yifubao_title).getVisibility());

        home.findViewById(R.id.go2my_red_envelope).performClick();
        Intent records = shadowOf(home).getNextStartedActivity();
        assertEquals("05", records.getStringExtra("faresAccountType"));
        MyRedEnvelopeActivity mine = Robolectric.buildActivity(MyRedEnvelopeActivity.class, records).setup().get();
        assertEquals("交易记录", ((TextView) mine.findViewById(R.id.title)).getText().toString());
        mine.findViewById(R.id.btn_back).performClick();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void signedOnHomeAndRecordsShowTheStandInsAnswer() throws Exception {
        SignOn.user("13800001931");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeActivity.class).putExtra("faresAccountType", "05");
        Robolectric.buildActivity(RedEnvelopeActivity.class, intent).setup();
        for (int i = 0; i < 50 && !"红包余额无法读取".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("红包余额无法读取", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(MyRedEnvelopeActivity.class, intent).setup();
        for (int i = 0; i < 50 && !"交易记录无法读取".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("交易记录无法读取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultShowsTheAmountAndDoneClosesWithOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeFinishActivity.class)
                .putExtra("finish_key", "1").putExtra("amount", "850");
        RedEnvelopeFinishActivity page = Robolectric.buildActivity(RedEnvelopeFinishActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.convert_success), ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("9.00", ((TextView) page.findViewById(R.id.redenvelope_amount)).getText().toString());

        page.findViewById(R.id.btn_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
