package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.OfficalBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

/**
 * A brand's page, opened as the subscriptions list opens a brand (feed type 5: its type and code):
 * the stored brand's name and words head the page, above its two tabs (messages, selection) that
 * fill the rest; the settings menu opens the brand's details.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** Opens the page of a stored brand of that feed id for the user, as the subscriptions list does. */
    static BrandActivity openBrand(String userId, String feedId) {
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunxinChatConfig.getInstance(app).setUserInfo(null);
        YunXinConfig.getInstance().userId = userId;
        OfficalBlockEntity brand = new OfficalBlockEntity();
        brand.setOfficalFeedId(feedId);
        brand.setOfficalType("5");
        brand.setOfficalName("Runner Brand");
        brand.setOfficalDesc("Shoes for runners");
        DataBaseManager.addOfficalBlockEntity(app, brand);

        Intent intent = new Intent(app, BrandActivity.class);
        intent.putExtra("categoryType", 0);
        intent.putExtra("categoryCode", feedId);
        intent.putExtra("subscriptionShopId", "");
        BrandActivity page = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The brand's details, opened from its page's settings menu. */
    static Intent details(BrandActivity page) {
        page.findViewById(R.id.navi_yi).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(SubscribeDetailsActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void showsTheBrandAboveItsTabs() {
        BrandActivity page = openBrand("YU901", "F901");

        assertEquals("Runner Brand", ((TextView) page.findViewById(R.id.band_txt)).getText().toString());
        assertEquals("Shoes for runners", ((TextView) page.findViewById(R.id.band_des)).getText().toString());
        ViewPager tabs = (ViewPager) page.findViewById(R.id.id_stickynavlayout_viewpager);
        assertEquals(2, tabs.getAdapter().getCount());
        assertTrue(tabs.getHeight() > page.findViewById(R.id.band_txt).getHeight());
        page.findViewById(R.id.tab_right).performClick();
        assertEquals(1, tabs.getCurrentItem());

        SubscriptionEntity brand = details(page).getParcelableExtra("subscribe");
        assertEquals("Runner Brand", brand.getSubscriptionName());
    }
}
