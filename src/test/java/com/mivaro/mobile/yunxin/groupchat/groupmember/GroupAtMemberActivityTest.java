package com.mivaro.mobile.yunxin.groupchat.groupmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupNoticeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Choosing whom to mention, opened as the group chat opens it on "@" (group id, mentions so far):
 * the other members are listed (not the user), and confirming hands back the ones picked.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAtMemberActivityTest {

    @Test
    public void handsBackThePickedMember() {
        Application app = RuntimeEnvironment.getApplication();
        YunXinConfig.getInstance().userId = "7010751";
        GroupNoticeActivityTest.member(app, "G751", "7010751", "Li", "2");
        GroupNoticeActivityTest.member(app, "G751", "7010752", "Wang", "0");
        GroupNoticeActivityTest.member(app, "G751", "7010753", "Zhao", "0");

        Intent intent = new Intent(app, GroupAtMemberActivity.class);
        intent.putExtra("groupId", "G751");
        intent.putExtra("hasAts", new HashMap<String, String[]>());
        GroupAtMemberActivity at = Robolectric.buildActivity(GroupAtMemberActivity.class, intent).setup().get();
        ListView list = (ListView) at.findViewById(R.id.lv_group_member);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Wang", ((GroupMemberEntity) list.getAdapter().getItem(0)).getName());

        list.performItemClick(null, 1, 1);
        at.findViewById(R.id.tx_title_calcel).performClick();
        assertTrue(at.isFinishing());
        Map<?, ?> chosen = (Map<?, ?>) shadowOf(at).getResultIntent().getSerializableExtra(GroupAtMemberActivity.RESULT_CHOOSED_AT_MEMBERS);
        assertEquals(1, chosen.size());
        assertEquals("Zhao", ((String[]) chosen.get("7010753"))[0]);
    }
}
