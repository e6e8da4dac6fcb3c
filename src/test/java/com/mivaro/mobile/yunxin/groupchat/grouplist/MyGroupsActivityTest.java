package com.mivaro.mobile.yunxin.groupchat.grouplist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.GroupInitHelper;
import com.mivaro.mobile.yunxin.groupchat.GroupInstaller;
import com.mivaro.mobile.yunxin.ui.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import localserver.Store;

/**
 * The user's groups, opened as the address book's groups row opens them (the group delegate that
 * the chat service installs gives the screen): the groups the server lists for the customer of the
 * chat session show, not one the user left; under another customer's session none show.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupsActivityTest {

    @Test
    public void listsTheCustomersGroups() throws Exception {
        Store store = LocalServer.start().store();
        store.put("yxGroups", "G781", new JSONObject().put("groupName", "Runners"));
        store.put("yxGroups", "G782", new JSONObject().put("groupName", "Readers"));
        store.put("yxGroupMembers", "G781|YU781", new JSONObject().put("role", "0"));
        store.put("yxGroupMembers", "G782|YU781", new JSONObject().put("role", "0").put("quit", true));

        MyGroupsActivity groups = open("YU781", "YU781");
        ListView list = (ListView) groups.findViewById(R.id.xlistview);
        for (int i = 0; i < 600 && list.getAdapter().getCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the list view's header and footer rows come with the one group
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Runners", ((GroupInfoEntity) list.getAdapter().getItem(1)).getGroupNickName());
    }

    @Test
    public void anotherCustomersGroupsAreRefused() throws Exception {
        LocalServer.start().store().put("yxGroupMembers", "G783|YU783", new JSONObject().put("role", "0"));
        MyGroupsActivity groups = open("YU784", "YU783");
        View empty = groups.findViewById(R.id.empty_layout);
        for (int i = 0; i < 600 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(2, ((ListView) groups.findViewById(R.id.xlistview)).getAdapter().getCount());
    }

    /** The screen for the customer, signed in to the chat as the session's user. */
    private static MyGroupsActivity open(String sessionUser, String customer) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunxinChatConfig.getInstance(app).setUserInfo(null);
        YunXinConfig.getInstance().userId = customer;
        LocalServer.start().store().put("yxSessions", "S" + sessionUser, new JSONObject().put("userId", sessionUser));
        ConnectionManager.getInstance().saveSessionInfo(new SessionInfoEntity("S" + sessionUser, sessionUser, ""));
        GroupInitHelper.init();
        Intent intent = GroupInstaller.getInstance().getDelegate().getMyGroupActivity(app);
        assertEquals(MyGroupsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyGroupsActivity.class, intent).setup().get();
    }
}
