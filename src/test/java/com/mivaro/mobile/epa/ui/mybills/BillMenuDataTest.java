package com.mivaro.mobile.epa.ui.mybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the bill list reads from stored and served data: the filter's types and sub types, and the
 * page's banners and notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillMenuDataTest {

    @Test
    public void typeMenuKeepsTypesWithIdsAndFindsSubTypes() {
        BillTypeMenu menu = new BillTypeMenu();
        menu.parseMenu("[{\"id\":\"1001\",\"name\":\"转账\",\"subItems\":[{\"id\":\"100101\",\"name\":\"转到卡\"},{\"name\":\"无id\"}]},"
                + "{\"name\":\"无id类型\"},{\"id\":\"1002\",\"name\":\"充值\"}]");
        assertEquals(2, menu.types.size());
        assertEquals("转到卡", menu.findType("1001").findSubItem("100101").name);
        assertEquals(1, menu.findType("1001").subItems.size());
        assertNull(menu.findType("1001").findSubItem("100201"));
        assertNull(menu.findType(""));

        BillTypeMenu broken = new BillTypeMenu();
        broken.parseMenu("not json");
        assertEquals(0, broken.types.size());
    }

    @Test
    public void advertsTakeEveryBannerAndTheFirstNotice() throws Exception {
        AdvertData data = new AdvertData(new JSONObject("{\"adverts\":["
                + "{\"Bill-banner\":[{\"bimage\":\"a.png\",\"url\":\"https://m.example.com/a\"},{\"bimage\":\"b.png\"}]},"
                + "{\"Bill-dcht\":[{\"aname\":\"公告\",\"adesc\":\"第一条\"},{\"adesc\":\"第二条\"}]}]}"));
        assertEquals(2, data.advertList.size());
        assertEquals("https://m.example.com/a", data.advertList.get(0).linkUrl);
        assertEquals("第一条", data.noticeInfo.contentDesc);

        AdvertData empty = new AdvertData(new JSONObject("{}"));
        assertEquals(0, empty.advertList.size());
        assertNull(empty.noticeInfo);
    }
}
