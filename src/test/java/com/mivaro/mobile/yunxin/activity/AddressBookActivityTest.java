package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.mobile.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The address book, opened from the sessions list's address-book icon: its rows open the followed
 * accounts and the subscriptions (the groups row: MyGroupsActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {

    @Test
    public void rowsOpenFocusAndSubscriptions() {
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        list.findViewById(R.id.navi_yi_2).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(AddressBookActivity.class.getName(), started.getComponent().getClassName());

        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, started).setup().get();
        book.findViewById(R.id.ll_foucs).performClick();
        assertEquals(MyFocusActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        book.findViewById(R.id.ll_subscription).performClick();
        assertEquals(SubscriptionListActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }
}
