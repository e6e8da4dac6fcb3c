package com.mivaro.mobile.epa.kits.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The prompt that most screens show: which buttons appear, their default words, and that a click
 * closes the prompt before the caller hears of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomAlertDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonWithoutTextOrListenerIsHiddenAndClickClosesBeforeCallback() {
        final boolean[] closedWhenCalled = {false};
        final android.app.Dialog[] shown = new android.app.Dialog[1];
        final CustomAlertDialog[] holder = new CustomAlertDialog[1];
        holder[0] = CustomAlertDialog.showTitleTwoBtn(activity.getFragmentManager(), "刷脸登录", "请使用密码登录",
                "", null, "密码登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closedWhenCalled[0] = !shown[0].isShowing();
                    }
                }, false);
        idle();
        View view = holder[0].getView();
        shown[0] = holder[0].getDialog();
        assertTrue(shown[0].isShowing());

        assertEquals("刷脸登录", ((TextView) view.findViewById(R.id.kits_dialog_title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.kits_dialog_left_btn).getVisibility());
        Button right = (Button) view.findViewById(R.id.kits_dialog_right_btn);
        assertEquals("密码登录", right.getText().toString());
        assertFalse(holder[0].isCancelable());

        right.performClick();
        idle();
        assertTrue(closedWhenCalled[0]);
        assertFalse(holder[0].isAdded());
    }

    @Test
    public void emptyWordsFallBackAndCheckBoxStateReachesTheListener() {
        final Boolean[] checked = {null};
        CustomAlertDialog dialog = CustomAlertDialog.showByMsgAndCheckBox(activity.getFragmentManager(),
                "需要定位权限", true, null, R.string.kits_permission_cancel, null, R.string.kits_permission_confirm,
                new CustomAlertDialog.ButtonClickListener() {
                    @Override
                    public void onClick(View view, boolean isChecked, HashMap<String, Object> extra) {
                        checked[0] = isChecked;
                    }
                }, true);
        idle();
        View view = dialog.getView();

        assertEquals(View.GONE, view.findViewById(R.id.kits_dialog_title).getVisibility());
        CheckBox box = (CheckBox) view.findViewById(R.id.kits_dialog_checkbox);
        assertEquals("不再提示", box.getText().toString());
        assertEquals("取消", ((Button) view.findViewById(R.id.kits_dialog_left_btn)).getText().toString());

        box.setChecked(true);
        view.findViewById(R.id.kits_dialog_right_btn).performClick();
        idle();
        assertEquals(Boolean.TRUE, checked[0]);

        CustomAlertDialog rightOnly = CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(),
                "该数字仅用于付款", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, true);
        idle();
        assertEquals("确定", ((Button) rightOnly.getView().findViewById(R.id.kits_dialog_right_btn)).getText().toString());
    }
}
