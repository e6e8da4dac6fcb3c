package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;
import localserver.Store;

/**
 * The welcome editor, opened as the welcome page opens it (the group's id and welcome): saving a
 * changed welcome (confirmed in the dialog) sets it on the server and in the group's record and
 * closes with it; leaving with an unsaved edit asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupWelcomeEditActivityTest {

    @Test
    public void savesTheChangedWelcome() throws Exception {
        Store store = LocalServer.start().store();
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "YU714";
        store.put("yxSessions", "S714", new JSONObject().put("userId", "YU714"));
        store.put("yxGroupMembers", "G714|YU714", new JSONObject().put("role", "1"));
        ConnectionManager.getInstance().saveSessionInfo(new SessionInfoEntity("S714", "YU714", ""));
        GroupNoticeActivityTest.group(app, "G714", "YU714", "");

        Intent intent = new Intent(app, GroupWelcomeEditActivity.class);
        intent.putExtra("groupId", "G714");
        intent.putExtra("groupWelcome", "Hi all");
        GroupWelcomeEditActivity editor = Robolectric.buildActivity(GroupWelcomeEditActivity.class, intent).setup().get();
        EditText field = (EditText) editor.findViewById(R.id.welcome_ev);
        assertEquals("Hi all", field.getText().toString());
        field.setText("Welcome, runners");
        editor.findViewById(R.id.tx_title_calcel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GroupNoticeEditActivityTest.click(ShadowDialog.getLatestDialog(), "保存");
        for (int i = 0; i < 200 && !editor.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(editor.isFinishing());
        assertEquals("Welcome, runners", store.get("yxGroups", "G714").getString("groupWelcome"));
        assertEquals("Welcome, runners", YXGroupChatDataBaseManager.queryGroupWelcome(app, "G714"));
        assertEquals("Welcome, runners", shadowOf(editor).getResultIntent().getStringExtra("groupWelcome"));
    }

    @Test
    public void opensForAGroupWithNoWelcomeYet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupWelcomeEditActivity.class);
        intent.putExtra("groupId", "G716");
        GroupWelcomeEditActivity editor = Robolectric.buildActivity(GroupWelcomeEditActivity.class, intent).setup().get();
        assertEquals("0", ((TextView) editor.findViewById(R.id.welcome_count_tv)).getText().toString());
    }

    @Test
    public void leavingWithAnUnsavedEditAsksFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupWelcomeEditActivity.class);
        intent.putExtra("groupId", "G715");
        intent.putExtra("groupWelcome", "Hi all");
        GroupWelcomeEditActivity editor = Robolectric.buildActivity(GroupWelcomeEditActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.welcome_ev)).setText("Hi runners");
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());

        GroupNoticeEditActivityTest.click(ShadowDialog.getLatestDialog(), "退出");
        assertTrue(editor.isFinishing());
    }
}
