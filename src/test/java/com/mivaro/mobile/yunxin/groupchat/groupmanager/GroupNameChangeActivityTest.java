package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;
import localserver.Store;

/**
 * Renaming a group, opened as the group settings open it (group id and name): the field holds the
 * group's name and confirming stays off until it changes; a one-character name is refused. The
 * owner's new name is made on the server; the page reads the reply under the name the code gives
 * empty (BaseGroupJsonTask), so it says the rename failed and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNameChangeActivityTest {

    @Test
    public void refusesAOneCharacterName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupNameChangeActivity.class);
        intent.putExtra("group_id", "G901");
        intent.putExtra("group_name", "Runners");
        GroupNameChangeActivity rename = Robolectric.buildActivity(GroupNameChangeActivity.class, intent).setup().get();
        EditText name = (EditText) rename.findViewById(R.id.et_group_name);
        assertEquals("Runners", name.getText().toString());
        assertFalse(rename.findViewById(R.id.tx_title_calcel).isEnabled());

        name.setText("R");
        rename.findViewById(R.id.tx_title_calcel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("群名称长度不能少于2个字", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
    }

    @Test
    public void theOwnersNewNameIsMadeOnTheServer() throws Exception {
        Store store = LocalServer.start().store();
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "YU902";
        store.put("yxSessions", "S902", new JSONObject().put("userId", "YU902"));
        ConnectionManager.getInstance().saveSessionInfo(new SessionInfoEntity("S902", "YU902", ""));
        store.put("yxGroups", "G902", new JSONObject().put("groupName", "Runners"));
        store.put("yxGroupMembers", "G902|YU902", new JSONObject().put("role", "2"));

        Intent intent = new Intent(app, GroupManagerActivity.class);
        intent.putExtra("groupId", "G902");
        intent.putExtra("activityCode", "");
        intent.putExtra("groupType", 1);
        GroupManagerActivity settings = Robolectric.buildActivity(GroupManagerActivity.class, intent).setup().get();
        TextView row = (TextView) settings.findViewById(R.id.group_name_tv);
        for (int i = 0; i < 200 && !row.getText().toString().contains("Runners"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        row.performClick();
        GroupNameChangeActivity rename = Robolectric.buildActivity(GroupNameChangeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) rename.findViewById(R.id.et_group_name)).setText("NightRunners");
        rename.findViewById(R.id.tx_title_calcel).performClick();
        for (int i = 0; i < 200 && !"群名称修改失败！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("NightRunners", store.get("yxGroups", "G902").getString("groupName"));
        assertEquals("群名称修改失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
    }
}
