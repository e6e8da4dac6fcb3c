package com.mivaro.mobile.yunxin.groupchat.groupmember.grouperinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.PointChatActivity;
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
 * A member's details, opened as the group chat opens them (the member's id, names and role): the
 * admin's role shows, the names follow the server's current ones, and "send" opens the one-to-one
 * chat with the member.
 */
@RunWith(RobolectricTestRunner.class)
public class YXGroupMemberInfoActivityTest {

    @Test
    public void showsTheMemberWithTheServersNamesAndOpensAChat() throws Exception {
        Store store = LocalServer.start().store();
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "YU731";
        store.put("yxSessions", "S731", new JSONObject().put("userId", "YU731"));
        ConnectionManager.getInstance().saveSessionInfo(new SessionInfoEntity("S731", "YU731", ""));
        store.put("yxGroupMembers", "G731|YU731", new JSONObject().put("role", "0"));
        store.put("yxGroupMembers", "G731|YU732", new JSONObject().put("role", "1").put("nickname", "Captain").put("userName", "wang01"));

        Intent intent = new Intent(app, YXGroupMemberInfoActivity.class);
        intent.putExtra("memberUserId", "YU732");
        intent.putExtra("groupNick", "Wang");
        intent.putExtra("nick", "wang");
        intent.putExtra("role", "1");
        intent.putExtra("groupId", "G731");
        intent.putExtra("appCode", YunXinConfig.getInstance().getAppCode());
        YXGroupMemberInfoActivity info = Robolectric.buildActivity(YXGroupMemberInfoActivity.class, intent).setup().get();
        assertEquals("管理员", ((TextView) info.findViewById(R.id.group_identity)).getText().toString());
        TextView groupNick = (TextView) info.findViewById(R.id.group_nick_TV);
        for (int i = 0; i < 200 && "Wang".equals(groupNick.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Captain", groupNick.getText().toString());
        assertEquals("wang01", ((TextView) info.findViewById(R.id.nick_TV)).getText().toString());

        info.findViewById(R.id.send_BT).performClick();
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(PointChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
