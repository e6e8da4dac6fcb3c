package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sessions list, opened as the chat manager opens it (launchNewsListActivity): the stored
 * conversations show, each as its own row of a list that has room on the screen. A subscription
 * push that reaches the open list without its category type leaves the list open.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Test
    public void showsTheStoredConversations() {
        Application app = RuntimeEnvironment.getApplication();
        for (String[] channel : new String[][]{{"70002", "Parcel desk"}, {"70003", "Card desk"}}) {
            ConversationEntity stored = new ConversationEntity();
            stored.setChannelId(channel[0]);
            stored.setContactName(channel[1]);
            DataBaseManager.insertConversation(app, stored);
        }

        YunxinChatManager.getInstance().launchNewsListActivity();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), started.getComponent().getClassName());
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView sessions = findList((ViewGroup) list.findViewById(R.id.viewpager));
        assertTrue(sessions.getHeight() > 0);
        // conversations earlier tests of this process stored may show too: these two are among the rows
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < sessions.getChildCount(); i++) {
            rows.add(((TextView) sessions.getChildAt(i).findViewById(R.id.item_session_top_floor_text)).getText().toString());
        }
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Parcel desk", "Card desk")));
    }

    @Test
    public void aSubscriptionPushWithoutItsTypeKeepsTheListOpen() {
        YunxinChatManager.getInstance().launchNewsListActivity();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<NewsListActivity> list = Robolectric.buildActivity(NewsListActivity.class, started).setup();
        list.newIntent(new Intent().putExtra("messageType", "2"));
        assertFalse(list.get().isFinishing());
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
