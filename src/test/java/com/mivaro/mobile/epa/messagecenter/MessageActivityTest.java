package com.mivaro.mobile.epa.messagecenter;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.dbmanage.helper.YifubaoDbHelper;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.model.notification.Message;
import com.mivaro.mobile.epa.storage.LocalDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localserver.LocalServer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message center as the personal centre opens it (no catalog: the activities' messages): the
 * signed-in user's stored messages, newest first; a click marks the message read and opens its
 * detail page (title, time, content; no picture when it has none), while an expired message
 * ignores the click. Messages kept by an older version of the app are still listed after its
 * database is upgraded.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private static final String USER = "msgcenter-user";

    @BeforeClass
    public static void setUpClass() {
        LocalServer.start();
    }

    @Before
    public void signIn() {
        FingerprintData user = new FingerprintData();
        user.setUserId(USER);
        LogonUserInfoUtil.setUserLogonInfo(user);
        LocalDataStore.getInstance().saveMessage(message(101, "2026-12-02 09:30:00.0", 0));
        LocalDataStore.getInstance().saveMessage(message(102, "2026-11-20 08:00:00.0", 1));
    }

    @After
    public void signOut() {
        LocalDataStore.getInstance().deleteMessage(USER, "101");
        LocalDataStore.getInstance().deleteMessage(USER, "102");
        LocalDataStore.getInstance().deleteMessage(USER, "103");
        LogonUserInfoUtil.setUserLogonInfo(null);
    }

    private static Message message(int id, String pubTime, int expired) {
        Message m = new Message();
        m.userNo = USER;
        m.messageId = id;
        m.optType = Message.MessageType.APP.code;
        m.messageCategory = "2";
        m.pubTime = pubTime;
        m.expired = expired;
        m.listTitle = "List " + id;
        m.messageTitle = "Title " + id;
        m.messageContent = "Content " + id;
        return m;
    }

    @Test
    public void aClickOpensTheDetailAndMarksTheMessageRead() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview_message);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, activity.adapter.getCount());
        assertEquals(101, activity.adapter.getMessageAt(0).messageId);

        activity.adapter.getView(0, null, list).findViewById(R.id.swipe_main).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Title 101", detail.getStringExtra("messagetitle"));
        assertEquals("2026-12-02 09:30:00", detail.getStringExtra("pubtime"));
        assertEquals(1, LocalDataStore.getInstance().queryMessages(USER, 2).get(0).read);

        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("Title 101", ((TextView) page.findViewById(R.id.textview_message_title)).getText().toString());
        assertEquals("\u3000\u3000Content 101",
                ((TextView) page.findViewById(R.id.textview_message_content)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.textview_message_image).getVisibility());
    }

    @Test
    public void anExpiredMessageIgnoresTheClick() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview_message);

        activity.adapter.getView(1, null, list).findViewById(R.id.swipe_main).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, LocalDataStore.getInstance().queryMessages(USER, 2).get(1).read);
    }

    @Test
    public void aMessageThatArrivesWhileAwayShowsOnReturn() {
        LocalDataStore.getInstance().deleteMessage(USER, "101");
        LocalDataStore.getInstance().deleteMessage(USER, "102");
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.listview_message);
        assertEquals(View.GONE, list.getVisibility());

        LocalDataStore.getInstance().saveMessage(message(103, "2026-12-05 10:00:00.0", 0));
        screen.pause().resume();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(103, screen.get().adapter.getMessageAt(0).messageId);
    }

    @Test
    public void messagesKeptBeforeAnUpgradeFromVersion5AreListed() {
        String path = YifubaoDbHelper.getInstance().getWritableDatabase().getPath();
        YifubaoDbHelper.getInstance().close();
        SQLiteDatabase.deleteDatabase(new File(path));
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE messages(Id INTEGER PRIMARY KEY AUTOINCREMENT,logonId TEXT,messageid INTEGER,"
                + "optcontent TEXT,message TEXT,opttype TEXT,pubtime TEXT,title TEXT,isRead INTEGER,messagecontent TEXT,"
                + "messagetitle TEXT,typeimg TEXT,typename TEXT,isExpire INTEGER,imgname TEXT)");
        old.execSQL("INSERT INTO messages(logonId,messageid,pubtime,isRead,isExpire) VALUES (?,103,'2026-10-01 10:00:00.0',0,0)",
                new Object[]{USER});
        old.setVersion(5);
        old.close();

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(1, activity.adapter.getCount());
        assertEquals(103, activity.adapter.getMessageAt(0).messageId);
    }
}
