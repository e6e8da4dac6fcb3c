package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The group chat, opened as the group list opens it (the group's id as "groupId"): the title bar
 * shows the stored group's name, with the group's menu; a group that is not stored closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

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
}
