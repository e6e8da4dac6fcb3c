package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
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

/**
 * The sessions list, opened as the chat manager opens it (launchNewsListActivity): the stored
 * conversations show as rows of a list that has room on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Test
    public void showsTheStoredConversations() {
        Application app = RuntimeEnvironment.getApplication();
        ConversationEntity stored = new ConversationEntity();
        stored.setChannelId("70002");
        stored.setContactName("Shop service");
        DataBaseManager.insertConversation(app, stored);

        YunxinChatManager.getInstance().launchNewsListActivity();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), started.getComponent().getClassName());
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView sessions = findList((ViewGroup) list.findViewById(R.id.viewpager));
        assertTrue(sessions.getHeight() > 0);
        assertEquals(1, sessions.getChildCount());
        assertEquals("Shop service",
                ((TextView) sessions.getChildAt(0).findViewById(R.id.item_session_top_floor_text)).getText().toString());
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
