package com.mivaro.mobile.epa.account.membercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.webview.WebviewInterfaceImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import localserver.LocalServer;

/**
 * The member centre as the web bridge opens it for a signed-on user with full details: the home
 * shows the member's name, the server's grade and points and the hot point exchanges, and the
 * points area opens the member's points.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterHomeActivityTest {

    @After
    public void signOff() {
        RandomPassManager.clear();
        LogonUserInfoUtil.setUserLogonInfo(null);
    }

    @Test
    public void homeShowsTheMemberAndOpensThePoints() throws Exception {
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        SignOn.user("13800005701");
        LocalServer.start().store().put("memberGrades", "13800005701", new JSONObject().put("currGradeCode", "V5701"))
                .put("grades", "V5701", new JSONObject().put("gradeCode", "V5701").put("gradeName", "黄金会员"))
                .put("memberCentres", "13800005701", new JSONObject().put("pointsNum", "1200"));
        // the session's account, as the random-number exchange after a log-on gives it
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A5701")
                .put("name", "张三").put("isUserInfoFull", "1"));
        // the pull-to-refresh head's spinner animates as long as it shows: frames come only as asked
        ShadowChoreographer.setPaused(true);
        LocalServer.start().store().put("pointActivities", "p1",
                new JSONObject().put("goodsId", "G1").put("goodsName", "话费券").put("pointsNum", "500"));

        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebviewInterfaceImpl.getInstance().callMemberCenterHome(web);
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(MemberCenterHomeActivity.class.getName(), opened.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(MemberCenterHomeActivity.class, opened).setup().get();
        assertEquals("张三", ((TextView) home.findViewById(R.id.mc_home_member_user_name)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.mc_home_message_area).getVisibility());
        TextView level = home.findViewById(R.id.mc_home_member_user_level_name);
        for (int i = 0; i < 50 && level.getText().length() == 0; i++) {
            SignOn.idle();
        }
        assertEquals("黄金会员", level.getText().toString());
        assertEquals("1200", ((TextView) home.findViewById(R.id.mc_home_member_quick_user_point)).getText().toString());
        SignOn.settle();
        SignOn.idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.mc_home_hot_exchange).getVisibility());
        home.findViewById(R.id.mc_home_member_user_point_area).performClick();
        assertEquals(MyCreditsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
