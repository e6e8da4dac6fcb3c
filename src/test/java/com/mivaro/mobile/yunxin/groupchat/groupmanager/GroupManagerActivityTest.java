package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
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
 * The group settings, opened as the group chat opens them (group id, activity code, group type):
 * the server's name, notice, own nickname, mute and member count show, the owner may mute the
 * whole group, and the notice row opens the notice page.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManagerActivityTest {

    @Test
    public void showsTheServersSettingsOfTheGroup() throws Exception {
        Store store = LocalServer.start().store();
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "YU741";
        store.put("yxSessions", "S741", new JSONObject().put("userId", "YU741"));
        ConnectionManager.getInstance().saveSessionInfo(new SessionInfoEntity("S741", "YU741", ""));
        store.put("yxGroups", "G741", new JSONObject().put("groupName", "Runners").put("groupNote", "Meet at nine").put("groupNoteBy", "YU742"));
        store.put("yxGroupMembers", "G741|YU741", new JSONObject().put("role", "2").put("nickname", "Li").put("disturb", "1"));
        store.put("yxGroupMembers", "G741|YU742", new JSONObject().put("role", "0").put("nickname", "Wang"));

        Intent intent = new Intent(app, GroupManagerActivity.class);
        intent.putExtra("groupId", "G741");
        intent.putExtra("activityCode", "");
        intent.putExtra("groupType", 1);
        GroupManagerActivity settings = Robolectric.buildActivity(GroupManagerActivity.class, intent).setup().get();
        TextView name = (TextView) settings.findViewById(R.id.group_name_tv);
        for (int i = 0; i < 600 && !name.getText().toString().contains("Runners"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("群名称  Runners", name.getText().toString());
        assertEquals("群公告  Meet at nine", ((TextView) settings.findViewById(R.id.group_notice_tv)).getText().toString());
        assertEquals("我在本群的昵称  Li", ((TextView) settings.findViewById(R.id.group_nick_tv)).getText().toString());
        assertEquals("群成员(2)", ((TextView) settings.findViewById(R.id.group_member_num_tv)).getText().toString());
        assertTrue(((CheckBox) settings.findViewById(R.id.group_disturb_cb)).isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.group_forbidden_cb).getVisibility());

        settings.findViewById(R.id.group_notice_tv).performClick();
        Intent notice = shadowOf(settings).getNextStartedActivity();
        assertEquals(GroupNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("G741", notice.getStringExtra("groupId"));
    }
}
