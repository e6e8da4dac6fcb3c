package com.mivaro.mobile.epa.mobilerecharge.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The recharge dialogs: removing a group member asks with the member's name and only a confirm
 * with a listener acts; the hint dialog shows its texts, hands a click to the given listener and
 * closes on a button that has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeDialogsTest {

    private static FragmentManager fragments() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void removeMemberAsksWithTheNameAndConfirmsThroughTheListener() {
        FragmentManager fm = fragments();
        final List<String> clicks = new ArrayList<>();
        RemoveUserDialog dialog = new RemoveUserDialog().setUserName("Li Lei").setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add("confirm");
            }
        });
        dialog.show(fm);
        idle();
        View view = dialog.getView();
        assertEquals("是否将Li Lei从团中删除?", ((TextView) view.findViewById(R.id.tv_user_title)).getText().toString());

        view.findViewById(R.id.tv_user_remove_confirm).performClick();
        idle();
        assertEquals(1, clicks.size());
        assertFalse(dialog.isAdded());

        RemoveUserDialog noListener = new RemoveUserDialog();
        noListener.show(fm);
        idle();
        noListener.getView().findViewById(R.id.tv_user_remove_confirm).performClick();
        idle();
        assertTrue(noListener.isAdded());
    }

    @Test
    public void hintDialogShowsTextsAndClosesOnAButtonWithoutListener() {
        FragmentManager fm = fragments();
        final List<String> clicks = new ArrayList<>();
        MyHintDialog.showWithListeners("获取通讯录失败", "请允许读取通讯录", fm, "知道了", "去设置", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks.add("settings");
                    }
                });
        idle();
        MyHintDialog dialog = (MyHintDialog) fm.findFragmentByTag("my_hint_dialog");
        View view = dialog.getView();
        assertEquals("获取通讯录失败", ((TextView) view.findViewById(R.id.dialog_myhint_title)).getText().toString());
        assertEquals("请允许读取通讯录", ((TextView) view.findViewById(R.id.dialog_myhint_content)).getText().toString());

        view.findViewById(R.id.dialog_rightbtn).performClick();
        assertEquals(1, clicks.size());

        view.findViewById(R.id.dialog_left_btn).performClick();
        idle();
        assertNull(fm.findFragmentByTag("my_hint_dialog"));
    }
}
