package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.launcher.home.AppHomeActivity;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.yunxin.activity.ChatActivity;
import com.mivaro.mobile.yunxin.depend.activity.HalfWebViewActivity;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;

import localserver.LocalServer;
import localserver.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The customer-service icon of all apps (the home's more icon opens them) for a signed-on user
 * (CustomerServiceIconAction): the chat token is asked of the server for the user's session, and
 * the chat of the environment's service channel opens. A web link of the chat opens in the half
 * web page only on a host the chat allows.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceIconActionTest {

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
        ExchangeRandomNumUtils.reset();
    }

    @Test
    public void theIconOpensTheServiceChat() throws Exception {
        Store store = LocalServer.start().store();
        store.table("yxTokens").clear(); // tokens other tests handed out
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f51511");
        SignOn.user("13800001511");
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A1511").put("custNo", "C1511"));
        PageRouterUtil.getInstance().init(); // as the splash does on the start
        AppHomeActivity apps = Robolectric.buildActivity(AppHomeActivity.class).setup().get();
        View icon = null;
        for (int i = 0; i < 100 && icon == null; i++) {
            SignOn.idle();
            icon = cell(apps.findViewById(R.id.recycler_view), "在线客服");
        }
        icon.performClick();
        Intent chat = null;
        for (int i = 0; i < 100 && chat == null; i++) {
            SignOn.idle();
            chat = shadowOf(app).getNextStartedActivity();
        }

        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("535144", chat.getStringExtra("gId"));
        JSONObject token = store.table("yxTokens").values().iterator().next();
        assertEquals("13800001511", token.getString("userId"));
        ChatActivity page = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        SignOn.idle();
        assertFalse(page.isFinishing());

        // a web link of the chat opens in the half web page on the help centre's host, not elsewhere
        while (shadowOf(app).getNextStartedActivity() != null) {
            SignOn.idle();
        }
        YunXinDepend.getInstance().goWebView("https://elsewhere.example/after-sale.html");
        SignOn.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        YunXinDepend.getInstance().goWebView(Environment_Config.getInstance().helpCenterUrl);
        assertEquals(HalfWebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The clickable view holding the text. */
    private static View cell(View view, String title) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.isClickable() && child instanceof ViewGroup) {
                    TextView text = text(child, title);
                    if (text != null) {
                        return child;
                    }
                }
                View found = cell(child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView text(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
