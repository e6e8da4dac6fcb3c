package com.mivaro.mobile.epa.account.membercenter.activity;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.membercenter.adapter.GroupedTaskAdapter;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

/**
 * The member centre's pages as the page router opens them for a signed-on user: "memberRights"
 * shows the rights of the user's own grade; "rwzx" lists the tasks grouped by their tag.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterRoutesTest {

    /** Signs off, so later tests do not find this user signed on. */
    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @BeforeClass
    public static void server() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("memberGrades", "13800000082", new JSONObject().put("currGradeCode", "V2"));
        server.store().put("grades", "1", grade("V1", "silver", "free transfer"));
        server.store().put("grades", "2", grade("V2", "gold", "birthday gift"));
        server.store().put("memberTasks", "1", new JSONObject().put("taskTag", "daily").put("taskName", "sign in").put("taskDoc", "+5"));
        server.store().put("memberTasks", "2", new JSONObject().put("taskTag", "new").put("taskName", "bind a card").put("taskDoc", "+50"));
        server.store().put("memberTasks", "3", new JSONObject().put("taskTag", "daily").put("taskName", "pay once").put("taskDoc", "+10"));
    }

    private static JSONObject grade(String code, String name, String privilege) throws Exception {
        return new JSONObject().put("gradeCode", code).put("gradeName", name)
                .put("privilegeDetailList", new JSONArray().put(new JSONObject().put("privilegeName", privilege)));
    }

    @Test
    public void rightsRouteShowsTheUsersGrade() throws Exception {
        RightsRankActivity rights = Robolectric.buildActivity(RightsRankActivity.class, route("memberRights")).setup().get();
        TextView grade = rights.findViewById(R.id.rights_grade_name);
        for (int i = 0; i < 50 && grade.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("gold", grade.getText().toString());
        RecyclerView list = rights.findViewById(R.id.rights_list);
        assertEquals(1, list.getAdapter().getItemCount());
        SignOn.settle();
    }

    @Test
    public void taskRouteGroupsTheTasksByTag() throws Exception {
        MemberCenterTaskActivity tasks = Robolectric.buildActivity(MemberCenterTaskActivity.class, route("rwzx")).setup().get();
        ListView list = tasks.findViewById(R.id.mc_task_list);
        for (int i = 0; i < 50 && list.getAdapter().getCount() == 0; i++) {
            idle();
        }
        // a header row a tag, then its tasks: daily (sign in, pay once), new (bind a card)
        GroupedTaskAdapter groups = (GroupedTaskAdapter) list.getAdapter();
        assertEquals(5, groups.getCount());
        assertEquals(2, groups.getChildrenCount(0));
        assertEquals(1, groups.getChildrenCount(1));
    }

    /** Signs the user on, follows the route from a page and gives the screen it opens. */
    private static Intent route(String key) throws Exception {
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        SignOn.user("13800000082");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouterUtil.getInstance().init();
        PageRouterUtil.getInstance().gotoPageWithFlag(page, "com.example.app://?key=" + key, false);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }
}
