package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.GroupInitHelper;
import com.mivaro.mobile.yunxin.groupchat.GroupInstaller;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.grouplist.MyGroupsActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import org.json.JSONObject;
import org.junit.BeforeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import localserver.LocalServer;
import localserver.Store;

/**
 * The group chat, opened as the group list opens it (the group's id as "groupId"): the title bar
 * shows the stored group's name, with the group's menu; a group that is not stored closes the screen;
 * a member's first opening of the day is told to the server and its time kept; a user without a chat
 * nickname is asked for one, and the one saved is set on the server. A group of the user's group
 * list that the phone does not hold opens from its row (its conversation asked of the server), and
 * a text sent there shows in the chat's list.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    private static Store store;

    @BeforeClass
    public static void server() {
        store = LocalServer.start().store();
    }

    /** Signs the user in to the chat (session and user) as a member of the stored group. */
    private static void member(Application app, String groupId, String userId, String sessionId) throws Exception {
        signIn(app, groupId, userId, sessionId);
        ConversationEntity group = new ConversationEntity();
        group.setContactId(groupId);
        group.setChartType("2");
        group.setContactName("Walkers");
        YXGroupChatDataBaseManager.addOrUpdateGroupConversation(app, group);
    }

    /** Signs the user in to the chat as a member of the group on the server. */
    private static void signIn(Application app, String groupId, String userId, String sessionId) throws Exception {
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunxinChatConfig.getInstance(app).setUserInfo(null);
        YunXinConfig.getInstance().userId = userId;
        store.put("yxSessions", sessionId, new JSONObject().put("userId", userId));
        store.put("yxGroupMembers", groupId + "|" + userId, new JSONObject().put("role", "0"));
        ConnectionManager.getInstance().saveSessionInfo(new SessionInfoEntity(sessionId, userId, ""));
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent groupChat(Application app, String groupId) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("groupId", groupId);
        intent.setClassName(app, "com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity");
        return intent;
    }

    @Test
    public void showsTheStoredGroup() {
        Application app = RuntimeEnvironment.getApplication();
        ConversationEntity group = new ConversationEntity();
        group.setContactId("G801");
        group.setChartType("2");
        group.setContactName("Runners");
        YXGroupChatDataBaseManager.addOrUpdateGroupConversation(app, group);

        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, groupChat(app, "G801")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Runners", ((TextView) chat.findViewById(R.id.group_title)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.group_title_layout).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.navi_yi).getVisibility());
    }

    @Test
    public void closesForAGroupNotStored() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<GroupChatActivity> controller =
                Robolectric.buildActivity(GroupChatActivity.class, groupChat(app, "G802")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void tellsTheServerOfTheDaysFirstOpening() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        member(app, "G803", "YU803", "S803");
        store.put("yxNickNames", "YU803", new JSONObject().put("nickName", "Walker"));

        Robolectric.buildActivity(GroupChatActivity.class, groupChat(app, "G803")).setup();
        waitFor(() -> YXGroupChatMsgHelper.getInstance().getEntryGroupChatTime(app, "G803") > 0);

        assertTrue(YXGroupChatMsgHelper.getInstance().getEntryGroupChatTime(app, "G803") > 0);
        assertEquals(1, store.get("yxGroupOpens", "G803|YU803").getInt("times"));
    }

    @Test
    public void asksForANicknameAndSetsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        member(app, "G804", "YU804", "S804");

        Robolectric.buildActivity(GroupChatActivity.class, groupChat(app, "G804")).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View content = dialog.getWindow().getDecorView();
        find(content, EditText.class, null).setText(" Walker ");
        find(content, Button.class, "保存").performClick();
        waitFor(() -> store.get("yxNickNames", "YU804") != null && !dialog.isShowing());

        assertEquals("Walker", store.get("yxNickNames", "YU804").getString("nickName"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void opensFromTheGroupRowAndSendsAText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app, "8051", "YU805", "S805");
        store.put("yxGroups", "8051", new JSONObject().put("groupName", "Hikers"));
        store.put("yxNickNames", "YU805", new JSONObject().put("nickName", "Hiker"));
        GroupInitHelper.init();
        Intent list = GroupInstaller.getInstance().getDelegate().getMyGroupActivity(app);
        MyGroupsActivity groups = Robolectric.buildActivity(MyGroupsActivity.class, list).setup().get();
        ListView rows = (ListView) groups.findViewById(R.id.xlistview);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        rows.performItemClick(null, 1, 1);
        waitFor(() -> shadowOf(groups).peekNextStartedActivity() != null);

        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!chat.isFinishing());
        assertEquals("Hikers", ((TextView) chat.findViewById(R.id.group_title)).getText().toString());
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("See you at nine");
        chat.findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView sent = find(chat.getWindow().getDecorView(), TextView.class, "See you at nine");
        assertNotNull(sent);
        assertEquals(R.id.item_text, sent.getId());
    }
}
