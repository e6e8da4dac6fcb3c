package com.mivaro.mobile.epa.modifymobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.modifymobile.R;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.SecurityCenterActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/**
 * The mobile change as the security centre's mobile row opens it: the mobile page's change asks
 * the server for a pending application, whether the change is allowed and the risk check, then
 * opens the choice page (whose check-method query goes out sealed). On the new-mobile page, as the
 * choice page opens it without a check, the user types the new number, gets the code, types it
 * and confirms: the change succeeds and the server holds the new number as the user's mobile,
 * with which the user then logs on.
 */
@RunWith(RobolectricTestRunner.class)
public class MmMobileBindNewAcitivityTest {

    private static final String USER = "13900075001";
    private static final String NEW = "13900075002";

    @After
    public void tearDown() throws Exception {
        RandomPassManager.setCurrentInfo(null);
        LocalServer.start().store().table("users").remove(USER);
        LocalServer.start().store().table("smsCodes").remove(NEW);
    }

    @Test
    public void newNumberWithItsCodeBecomesTheUsersMobile() throws Exception {
        SignOn.user(USER);
        ExchangeRmdNumBean info = new ExchangeRmdNumBean();
        info.setLogonId(USER);
        info.setAccountNo("A" + USER);
        info.setAuthStatus(true);
        info.setBindMobile(USER);
        RandomPassManager.setCurrentInfo(info);
        SecurityCenterActivity centre = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        centre.findViewById(com.mivaro.mobile.epa.R.id.security_layout2).performClick();
        MmMobileInfoActivity mobilePage = Robolectric.buildActivity(MmMobileInfoActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        mobilePage.findViewById(R.id.change_mobile).performClick();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            SignOn.idle();
            next = shadowOf(mobilePage).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MmMobileBindHomeActivity.class.getName(), next.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(MmMobileBindNewAcitivity.class, new Intent(mobilePage,
                MmMobileBindNewAcitivity.class).putExtra("sessionJson", "{\"code\":\"000000\"}")).setup().get();
        ((CommEdit) page.findViewById(R.id.mm_sdk_mobie_new)).getEditText().setText(NEW);
        page.findViewById(R.id.mm_sdk_get_sms).performClick();
        JSONObject sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            SignOn.idle();
            sent = LocalServer.start().store().get("smsCodes", NEW);
        }
        EditText code = ((CommEdit) page.findViewById(R.id.mm_sdk_code_check)).getEditText();
        code.setText(sent.getString("code"));
        page.findViewById(R.id.mm_sdk_ok).performClick();
        for (int i = 0; i < 50 && !"绑定成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            SignOn.idle();
        }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW, LocalServer.start().store().get("users", USER).getString("mobile"));

        // the log-on with the new number, as the password page sends it, is the same account's
        Bundle logon = new Bundle();
        logon.putString("userName", NEW);
        logon.putString("password", "abc12345");
        LogonUserInfoUtil.setUserName(null);
        LogonPresenter.getInstance().passwordLogin(page, logon);
        for (int i = 0; i < 50 && LogonUserInfoUtil.getUserName() == null; i++) {
            SignOn.idle();
        }
        assertEquals(USER, LogonUserInfoUtil.getUserName());
        SignOn.settle();
    }
}
