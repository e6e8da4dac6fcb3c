package com.mivaro.mobile.epa.account.logon.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A reply that asks for a new log-on (5015) reaches the account module with the application as
 * context (the transfer service's listener): the log-on still opens, in a task of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LogonProxyUtilTest {

    @Test
    public void logOnFromTheApplicationOpensInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        EPAModule.getIntance(app).getAccount_interface().gotoNeedLogon(app, null);
        Intent logon = shadowOf(app).getNextStartedActivity();
        assertEquals(LogonSdkProxyActivity.class.getName(), logon.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, logon.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
