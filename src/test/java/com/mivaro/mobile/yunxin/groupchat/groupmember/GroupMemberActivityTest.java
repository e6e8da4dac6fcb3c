package com.mivaro.mobile.yunxin.groupchat.groupmember;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.bean.SessionInfoEntity;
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
 * The group's members, opened as the group settings open it (the group's id): the members the
 * server lists, owner first, are stored and shown; one who left the group is not.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberActivityTest {

    @Test
    public void listsTheServersMembersOwnerFirst() throws Exception {
        Store store = LocalServer.start().store();
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "YU721";
        store.put("yxSessions", "S721", new JSONObject().put("userId", "YU721"));
        ConnectionManager.getInstance().saveSessionInfo(new SessionInfoEntity("S721", "YU721", ""));
        store.put("yxGroupMembers", "G721|YU721", new JSONObject().put("role", "0").put("nickname", "Zhao"));
        store.put("yxGroupMembers", "G721|YU722", new JSONObject().put("role", "2").put("nickname", "Wang"));
        store.put("yxGroupMembers", "G721|YU723", new JSONObject().put("role", "0").put("nickname", "Sun").put("quit", true));

        Intent intent = new Intent(app, GroupMemberActivity.class);
        intent.putExtra("groupId", "G721");
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup().get();
        ListView list = (ListView) members.findViewById(R.id.lv_group_member);
        for (int i = 0; i < 600 && list.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Wang", ((GroupMemberEntity) list.getAdapter().getItem(0)).getName());
        assertEquals("Zhao", ((GroupMemberEntity) list.getAdapter().getItem(1)).getName());
    }

    @Test
    public void atModeReturnsTheTappedAdmin() throws Exception {
        Store store = LocalServer.start().store();
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "791";
        store.put("yxSessions", "S791", new JSONObject().put("userId", "791"));
        ConnectionManager.getInstance().saveSessionInfo(new SessionInfoEntity("S791", "791", ""));
        store.put("yxGroupMembers", "G791|791", new JSONObject().put("role", "0").put("nickname", "Zhao"));
        store.put("yxGroupMembers", "G791|792", new JSONObject().put("role", "1").put("nickname", "Li"));
        store.put("yxGroupMembers", "G791|793", new JSONObject().put("role", "0").put("nickname", "Sun"));

        Intent intent = new Intent(app, GroupMemberActivity.class);
        intent.putExtra("groupId", "G791");
        intent.putExtra(GroupMemberActivity.FROM, GroupMemberActivity.FROM_GROUP_CHAT_FRAGMENT);
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup().get();
        ListView list = (ListView) members.findViewById(R.id.lv_group_member);
        for (int i = 0; i < 600 && list.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        list.performItemClick(null, 0, 0);
        GroupMemberEntity picked = shadowOf(members).getResultIntent().getParcelableExtra(GroupMemberActivity.GROUP_ENTITY);
        assertEquals("Li", picked.getName());
    }
}
