package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/**
 * The group's coupons, opened as the group chat opens them (group id): the page asks for the
 * group's coupons; the list task reads the reply under a key the code hides (BaseGroupJsonTask),
 * so the stand-in has no reply for it and the page says it found no coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCouponListActivityTest {

    @Test
    public void asksForTheGroupsCoupons() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GroupCouponListActivity.class);
        intent.putExtra(GroupCouponListActivity.GROUP_ID, "G771");
        GroupCouponListActivity coupons = Robolectric.buildActivity(GroupCouponListActivity.class, intent).setup().get();

        assertEquals(app.getString(R.string.group_coupon_page_title), ((TextView) coupons.findViewById(R.id.title)).getText().toString());
        for (int i = 0; i < 600 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("暂无查询到优惠券！", ShadowToast.getTextOfLatestToast());
    }
}
