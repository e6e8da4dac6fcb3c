package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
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
 * The notice editor, opened as the notice page opens it (the group's id): it starts from the stored
 * notice; publishing a changed notice (confirmed in the dialog) sets it on the server and in the
 * group's record and closes; the server refuses a plain member, and the editor says so.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeEditActivityTest {

    private static Store store;
    private Application app;

    @BeforeClass
    public static void startServer() {
        store = LocalServer.start().store();
    }

    @Before
    public void signOn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "YU712";
        store.put("yxSessions", "S712", new JSONObject().put("userId", "YU712"));
        ConnectionManager.getInstance().saveSessionInfo(new SessionInfoEntity("S712", "YU712", ""));
        GroupNoticeActivityTest.group(app, "G712", "YU712", "Old notice");
    }

    private GroupNoticeEditActivity publish(String notice) throws Exception {
        Intent intent = new Intent(app, GroupNoticeEditActivity.class);
        intent.putExtra("groupId", "G712");
        GroupNoticeEditActivity editor = Robolectric.buildActivity(GroupNoticeEditActivity.class, intent).setup().get();
        EditText field = (EditText) editor.findViewById(R.id.notice_et);
        assertEquals("Old notice", field.getText().toString());
        field.setText(notice);
        editor.findViewById(R.id.tx_title_calcel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog(), "发布");
        for (int i = 0; i < 200 && !editor.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return editor;
    }

    @Test
    public void publishesTheChangedNotice() throws Exception {
        store.put("yxGroupMembers", "G712|YU712", new JSONObject().put("role", "2"));
        GroupNoticeEditActivity editor = publish("Meet at ten");
        assertTrue(editor.isFinishing());
        assertEquals("Meet at ten", store.get("yxGroups", "G712").getString("groupNote"));
        assertEquals("Meet at ten", new JSONObject(YXGroupChatDataBaseManager.queryGroupNotice(app, "G712")).getString("noteContent"));
    }

    @Test
    public void aPlainMemberIsRefused() throws Exception {
        store.put("yxGroupMembers", "G712|YU712", new JSONObject().put("role", "0"));
        publish("Meet at ten");
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        assertEquals("Old notice", new JSONObject(YXGroupChatDataBaseManager.queryGroupNotice(app, "G712")).getString("noteContent"));
    }

    static void click(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        button.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
