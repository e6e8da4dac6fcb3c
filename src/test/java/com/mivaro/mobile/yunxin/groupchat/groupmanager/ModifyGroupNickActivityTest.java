package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;
import localserver.Store;

/**
 * The own nickname in a group, opened as the group settings open it (group id and nickname): a new
 * nickname is set on the server and handed back to the settings; a nickname of digits only is
 * refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyGroupNickActivityTest {

    private Store store;
    private ModifyGroupNickActivity nick;

    @Before
    public void open() throws Exception {
        store = LocalServer.start().store();
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "YU715";
        store.put("yxSessions", "S715", new JSONObject().put("userId", "YU715"));
        store.put("yxGroupMembers", "G715|YU715", new JSONObject().put("role", "0"));
        ConnectionManager.getInstance().saveSessionInfo(new SessionInfoEntity("S715", "YU715", ""));
        Intent intent = new Intent(app, ModifyGroupNickActivity.class);
        intent.putExtra(ModifyGroupNickActivity.GROUP_ID, "G715");
        intent.putExtra(ModifyGroupNickActivity.GROUP_MEMBER_NICKNAME, "Li");
        nick = Robolectric.buildActivity(ModifyGroupNickActivity.class, intent).setup().get();
    }

    private void confirm(String nickname) throws Exception {
        ((EditText) nick.findViewById(R.id.group_nick_et)).setText(nickname);
        nick.findViewById(R.id.tx_title_calcel).performClick();
        for (int i = 0; i < 200 && !nick.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void setsTheNewNickname() throws Exception {
        confirm("RunnerLi");
        assertTrue(nick.isFinishing());
        assertEquals("RunnerLi", store.get("yxGroupMembers", "G715|YU715").getString("nickname"));
        assertEquals("RunnerLi", shadowOf(nick).getResultIntent().getStringExtra(ModifyGroupNickActivity.GROUP_MEMBER_NICKNAME));
    }

    @Test
    public void refusesDigitsOnly() throws Exception {
        confirm("12345");
        assertEquals("群昵称格式有误，请重输", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        assertFalse(store.get("yxGroupMembers", "G715|YU715").has("nickname"));
    }
}
