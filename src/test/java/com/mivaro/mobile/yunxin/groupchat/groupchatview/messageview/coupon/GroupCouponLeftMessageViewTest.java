package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;

import org.json.JSONObject;

import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;
import localserver.Store;

/**
 * A coupon posted in a group chat, as the group chat shows it: a tap claims the coupon from the
 * ebuy coupon server (the chat's set-up gives the ebuy addresses), which takes one of the
 * activity's coupons, and the chat says it was claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCouponLeftMessageViewTest {

    private static Store store;

    @BeforeClass
    public static void startServer() {
        store = LocalServer.start().store();
    }

    @Test
    public void aTapClaimsTheCoupon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "YU801";
        store.put("ebuyCoupons", "A801", new JSONObject().put("actKey", "K801").put("left", 5));

        ConversationEntity group = new ConversationEntity();
        group.setContactId("G801C");
        group.setChartType("2");
        group.setContactName("Runners");
        YXGroupChatDataBaseManager.addOrUpdateGroupConversation(app, group);
        MsgEntity coupon = new MsgEntity();
        coupon.setMsgId("M801");
        coupon.setGroupId("G801C");
        coupon.setFrom("YU802");
        coupon.setMsgDirect(1);
        coupon.setMsgType("401");
        coupon.setMsgTime(System.currentTimeMillis());
        coupon.setMsgVersion(1);
        coupon.setMsgContent(new JSONObject().put("activityId", "A801").put("activitySecretKey", "K801")
                .put("couponState", "0").put("couponValue", "10").toString());
        YXGroupChatDataBaseManager.insertGroupMessage(app, coupon);

        Intent intent = new Intent();
        intent.putExtra("groupId", "G801C");
        intent.setClassName(app, GroupChatActivity.class.getName());
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        // the messages show once the chat's member query is answered
        View couponView = null;
        for (int i = 0; i < 200 && couponView == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            couponView = find(chat.getWindow().getDecorView());
            Thread.sleep(50);
        }
        assertNotNull(couponView);
        // a while after opening, so the tap is no repeat of an earlier one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        couponView.findViewById(R.id.couponLayout).performClick();
        for (int i = 0; i < 600 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("领取成功,请前往\"我的优惠券\"查看", ShadowToast.getTextOfLatestToast());
        assertEquals(4, store.get("ebuyCoupons", "A801").getInt("left"));
    }

    private static View find(View view) {
        if (view instanceof GroupCouponLeftMessageView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
