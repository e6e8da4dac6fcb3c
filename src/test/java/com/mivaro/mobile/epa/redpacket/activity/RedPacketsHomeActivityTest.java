package com.mivaro.mobile.epa.redpacket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.IconUtil;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.redpacket.MybillRedPacketDetailActivity;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.model.RedPacketTaskDetail;
import com.mivaro.mobile.epa.redpacket.service.SycTimeService;
import com.mivaro.mobile.epa.redpacket.view.RedPacketDetailView2;
import com.mivaro.mobile.epa.redpacket.view.RedPacketPublishView;
import com.mivaro.mobile.epa.redpacket.view.ToastHelper;
import com.mivaro.mobile.epa.redpacketsplugin.activity.RedPacketsEntryHomeActivity;
import com.mivaro.mobile.epa.ui.mybills.cells.BillsAllCellsNew;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The red packet home as the program opens it: the home's "hongbao" icon names the entry screen,
 * which opens RedPacketsHomeActivity and closes; a red packet bill opens its detail, whose link
 * leads to the same home.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketsHomeActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // the floating toast keeps the screen it was first shown on
        Field instance = ToastHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the publish limits the server gave
        Field config = RedPacketConfig.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
        LocalServer.start().store().table("redPacketConfig").clear();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The screen that the home's button opens, as it opens it. */
    private static Intent openedFromHome(int button, Class<?> screen) {
        RedPacketsHomeActivity home = Robolectric.buildActivity(RedPacketsHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The publish page and the task hall open from the home's buttons and stop there (README):
     * the publish form's time options are parsed by a unit the first commit hides
     * (PublishTimeView.java:241-247), and the hall's right button is native (TaskHallActivity.java:32).
     */
    @Test
    public void publishAndTaskHallOpenFromTheHome() throws Exception {
        openedFromHome(R.id.publish, PublishActivity.class);
        openedFromHome(R.id.btnTask, TaskHallActivity.class);
        SignOn.settle();
    }

    @Test
    public void playHelpShowsTheSendLimitsTheServerGives() throws Exception {
        LocalServer.start().store().put("redPacketConfig", "limit",
                new JSONObject().put("dayLimitAmt", "300").put("monthLimitAmt", "3000"));
        PlayHelpActivity activity = Robolectric.buildActivity(PlayHelpActivity.class, openedFromHome(R.id.btn_help, PlayHelpActivity.class)).setup().get();
        activity.findViewById(R.id.forthLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final TextView introduce = activity.findViewById(R.id.introduce);
        assertTrue(waitFor(() -> introduce.getText().toString().contains("3000")));
        assertEquals(activity.getString(R.string.red_packet_redpackets_playhelp_limit2_str)
                .replace("####", "3000").replace("***", "300"), introduce.getText().toString());
    }

    @Test
    public void homeIconOpensTheRedPacketHome() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Icon icon = new Icon();
        icon.setAppFunction("hongbao");
        icon.setJoinType("0");
        icon.setActivityName(RedPacketsEntryHomeActivity.class.getName());
        IconUtil.onIconClick(host, icon);
        Intent entry = shadowOf(host).getNextStartedActivity();
        assertEquals(RedPacketsEntryHomeActivity.class.getName(), entry.getComponent().getClassName());

        ActivityController<RedPacketsEntryHomeActivity> entryScreen =
                Robolectric.buildActivity(RedPacketsEntryHomeActivity.class, entry).create();
        Intent home = shadowOf(entryScreen.get()).getNextStartedActivity();
        assertEquals(RedPacketsHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(entryScreen.get().isFinishing());

        RedPacketsHomeActivity activity = Robolectric.buildActivity(RedPacketsHomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(SycTimeService.class.getName(), service.getComponent().getClassName());
        assertTrue(activity.findViewById(R.id.publish).isShown());
        SignOn.settle();
    }

    @Test
    public void tooShortSecretCodeIsRefusedWithoutSearching() throws Exception {
        RedPacketsHomeActivity activity = Robolectric.buildActivity(RedPacketsHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.editSignal)).setText(" 12 ");
        activity.findViewById(R.id.btnGo).performClick();
        assertTrue(ToastHelper.getInstance(activity).hasMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        SignOn.settle();
    }

    @Test
    public void redPacketBillOpensItsDetailWhichLeadsHome() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BillDetail bill = new BillDetail();
        bill.setBillType(2006);
        bill.setMerOrderNo("HB0001");
        new BillsAllCellsNew().gotoBillsDetail(bill, host);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(MybillRedPacketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("HB0001", detail.getStringExtra("businessOrderNo"));

        MybillRedPacketDetailActivity screen = Robolectric.buildActivity(MybillRedPacketDetailActivity.class, detail).setup().get();
        screen.findViewById(R.id.tv_activity).performClick();
        assertEquals(RedPacketsHomeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The publish form (built as the home's publish page builds it) takes a lone decimal point. */
    @Test
    public void aLoneDecimalPointLeavesTheMoneyFieldWithoutACrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View form = LayoutInflater.from(activity).inflate(R.layout.redpackets_fragment_redpackets_publish, null)
                .findViewById(R.id.normalTask);
        new RedPacketPublishView(form, activity);
        EditText money = form.findViewById(R.id.editMoney);
        money.setText(".");
        money.getOnFocusChangeListener().onFocusChange(money, false);
        assertEquals(".", money.getText().toString());
    }

    /** A joined packet's detail stamps the best-luck seal only on the user whose best flag is not "0". */
    @Test
    public void bestLuckStampGoesToTheBestUser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View top = LayoutInflater.from(activity).inflate(R.layout.redpackets_fragment_redpackets_detail_top, null);
        RedPacketDetailView2 view = new RedPacketDetailView2(activity, top, status -> { });
        view.bindData(new RedPacketTaskDetail(new JSONObject().put("responseCode", "0000").put("responseData",
                new JSONObject().put("hbType", "2").put("queryUserIsPartake", "1").put("queryUserSubTaskStatus", "13")
                        .put("queryUserIsBest", "1").put("queryUserGetAmount", 500))));
        ImageView stamp = top.findViewById(R.id.honor_stamp);
        assertEquals(R.drawable.redpackets_luck_stamp, shadowOf(stamp.getDrawable()).getCreatedFromResId());
    }
}
