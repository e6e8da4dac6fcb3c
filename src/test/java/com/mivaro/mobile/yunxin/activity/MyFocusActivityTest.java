package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The followed accounts, opened as the address book's row opens them (no extras): the title, and
 * the two tabs switch the pages of people and shops.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFocusActivityTest {

    @Test
    public void tabsSwitchThePages() {
        MyFocusActivity focus = Robolectric.buildActivity(MyFocusActivity.class).setup().get();
        assertEquals("我的关注", ((TextView) focus.findViewById(R.id.title)).getText().toString());
        ViewPager pages = (ViewPager) focus.findViewById(R.id.view_focus);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        focus.findViewById(R.id.tab_right).performClick();
        assertEquals(1, pages.getCurrentItem());
        focus.findViewById(R.id.tab_left).performClick();
        assertEquals(0, pages.getCurrentItem());
    }
}
