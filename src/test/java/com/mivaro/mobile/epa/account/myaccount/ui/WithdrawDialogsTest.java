package com.mivaro.mobile.epa.account.myaccount.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.model.DialogTipsModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The dialogs of the balance and withdraw screens, shown as those screens show them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawDialogsTest {

    private FragmentActivity activity;
    private final boolean[] clicked = new boolean[2];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private View shown(DialogFragment dialog) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog.getView() : null;
    }

    @Test
    public void updateDialogBreaksLinesAndCloseRunsTheListener() {
        WithdrawUpdateDialog dialog = WithdrawUpdateDialog.newInstance().setUpdateContent("新版本\\n修复问题")
                .setCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicked[0] = true;
                    }
                }).show(activity.getSupportFragmentManager());
        View view = shown(dialog);
        assertEquals("新版本\n修复问题", ((TextView) view.findViewById(R.id.withdraw_dialog_update_content)).getText().toString());
        assertFalse(dialog.isCancelable());

        view.findViewById(R.id.withdraw_dialog_update_close).performClick();

        assertTrue(clicked[0]);
        assertNull(shown(dialog));
    }

    @Test
    public void updateDialogConfirmOpensTheStorePageWithoutTheCloseListener() {
        WithdrawUpdateDialog dialog = WithdrawUpdateDialog.newInstance().setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        }).show(activity.getSupportFragmentManager());
        shown(dialog).findViewById(R.id.withdraw_dialog_update_confirm).performClick();

        Intent store = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(clicked[0]);
        assertNull(shown(dialog));
    }

    @Test
    public void announcementShowsTheNoticeAndConfirmCloses() throws Exception {
        DialogTipsModel tips = new DialogTipsModel(new JSONObject("{\"noticeTitle\":\"提现公告\",\"noticeContent\":\"节假日到账顺延\"}"));
        WithdrawAnnouncementDialog dialog = WithdrawAnnouncementDialog.newInstance().setAnnouncementModel(tips)
                .setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicked[1] = true;
                    }
                }).show(activity.getSupportFragmentManager());
        View view = shown(dialog);
        assertEquals("提现公告", ((TextView) view.findViewById(R.id.withdraw_dialog_announcement_title)).getText().toString());
        assertEquals("节假日到账顺延", ((TextView) view.findViewById(R.id.withdraw_dialog_announcement_content)).getText().toString());

        view.findViewById(R.id.withdraw_dialog_announcement_confirm).performClick();

        assertTrue(clicked[1]);
        assertNull(shown(dialog));
    }

    @Test
    public void faceDialogLeftAndRightRunTheirOwnListeners() {
        WithdrawFaceDialog dialog = WithdrawFaceDialog.newInstance().setLeftBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        }).setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[1] = true;
            }
        }).show(activity.getSupportFragmentManager());
        shown(dialog).findViewById(R.id.withdraw_face_dialog_right_btn).performClick();

        assertTrue(clicked[1]);
        assertFalse(clicked[0]);
    }
}
