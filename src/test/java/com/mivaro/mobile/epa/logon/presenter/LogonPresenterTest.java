package com.mivaro.mobile.epa.logon.presenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.autologon.TickerManager;
import com.mivaro.mobile.epa.logon.dao.UserAccountDao;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import localserver.LocalServer;

/**
 * A password log-on the server accepts records the log-on time that the app's "logged in" check
 * (LogonHelper.isAutoLogonValid, valid for 29 minutes) reads.
 */
@RunWith(RobolectricTestRunner.class)
public class LogonPresenterTest {

    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void anAcceptedLogOnCountsAsLoggedIn() throws Exception {
        LocalServer.start().store().put("users", "13800000014",
                new JSONObject().put("password", "abc12345").put("mobile", "13800000014").put("userNo", "U14"));
        long before = System.currentTimeMillis();
        Bundle logon = new Bundle();
        logon.putString("userName", "13800000014");
        logon.putString("password", "abc12345");
        LogonPresenter.getInstance().passwordLogin(Robolectric.buildActivity(Activity.class).setup().get(), logon);
        for (int i = 0; i < 50 && !(LogonUserInfoUtil.hasUserLogonInfo()
                && "13800000014".equals(LogonUserInfoUtil.getUserLogonInfo().getLogonId())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the session's account, as the random-number exchange after a log-on gives it
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A14"));

        assertTrue(TickerManager.getInstance().getLastTime(TickerManager.TickerType.AUTO_LOGON) >= before);
        assertTrue(EPApp.instance.isLoggedIn());
        SignOn.settle();
    }

    /** The stored account reads back its log-on time whole, a millisecond time past 32 bits. */
    @Test
    public void aStoredAccountKeepsItsLogOnTime() {
        long before = System.currentTimeMillis();
        UserAccountDao.getInstance().saveAccountRecord("13800000015", "13800000015", "", "", "", "", 0);
        assertTrue(UserAccountDao.getInstance().getLatestAccount().getTimestamp() >= before);
    }
}
