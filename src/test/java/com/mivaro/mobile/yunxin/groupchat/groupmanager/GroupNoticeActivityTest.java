package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The group notice, opened as the group settings open it (the group's id): the stored notice with
 * its author's name and role and the time without seconds; an admin gets the edit button, which
 * opens the notice editor for the group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeActivityTest {

    public static void member(Application app, String groupId, String userId, String name, String role) {
        GroupMemberEntity member = new GroupMemberEntity();
        member.setGroupId(groupId);
        member.setFriendId(userId);
        member.setName(name);
        member.setGroupMemberRole(role);
        member.setAppCode(YunXinConfig.getInstance().getAppCode());
        YXGroupChatDataBaseManager.insertGroupMember(app, member);
    }

    static void group(Application app, String groupId, String noticeAuthor, String notice) throws Exception {
        GroupInfoEntity group = new GroupInfoEntity();
        group.setGroupId(groupId);
        group.setGroupNickName("Runners");
        group.setGroupNotice(new JSONObject().put("userId", noticeAuthor)
                .put("userAppCode", YunXinConfig.getInstance().getAppCode())
                .put("noteContent", notice).put("publishTime", "2026-12-01 09:30:15").toString());
        YXGroupChatDataBaseManager.addOrUpdateGroupInfoInGroupManager(app, group);
    }

    @Test
    public void showsTheNoticeAndLetsAnAdminEditIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YunXinConfig.getInstance().userId = "YU711";
        group(app, "G711", "YU799", "Meet at nine");
        member(app, "G711", "YU799", "Wang", "2");
        member(app, "G711", "YU711", "Li", "1");

        Intent intent = new Intent(app, GroupNoticeActivity.class);
        intent.putExtra("groupId", "G711");
        GroupNoticeActivity notice = Robolectric.buildActivity(GroupNoticeActivity.class, intent).setup().get();

        assertEquals("Meet at nine", ((TextView) notice.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("Wang", ((TextView) notice.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("群主", ((TextView) notice.findViewById(R.id.identity_tv)).getText().toString());
        assertEquals("2026-12-01 09:30", ((TextView) notice.findViewById(R.id.time_tv)).getText().toString());

        View edit = notice.findViewById(R.id.tx_title_calcel);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        Intent editor = shadowOf(notice).getNextStartedActivity();
        assertEquals(GroupNoticeEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("G711", editor.getStringExtra("groupId"));
    }
}
