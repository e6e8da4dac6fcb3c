package com.mivaro.mobile.epa.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    private FragmentActivity activity;
    private FragmentManager fm;
    private final boolean[] called = new boolean[2];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    private View shown(String tag) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    @Test
    public void errorCodeDialogShowsMessageAndRunsTheChosenAction() {
        ErrorCodeDialog.newInstance(fm, "余额不足", "取消", new ErrorCodeDialog.ErrorCodeCallback() {
            @Override
            public void onAction() {
                called[0] = true;
            }
        }, "重试", new ErrorCodeDialog.ErrorCodeCallback() {
            @Override
            public void onAction() {
                called[1] = true;
            }
        }, true);
        View view = shown("ErrorCodeDialog");
        assertEquals("余额不足", ((TextView) view.findViewById(R.id.errorCode_dialog_content)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.errorCode_dialog_left_btn).getVisibility());

        view.findViewById(R.id.errorCode_dialog_right_btn).performClick();

        assertTrue(called[1]);
        assertEquals(false, called[0]);
        assertNull(shown("ErrorCodeDialog"));
    }

    @Test
    public void errorCodeDialogWithOneLabelShowsOneButton() {
        ErrorCodeDialog.newInstance(fm, "提示", "", null, "知道了", null, false);
        View view = shown("ErrorCodeDialog");
        assertEquals(View.GONE, view.findViewById(R.id.errorCode_dialog_left_btn).getVisibility());
        assertEquals("知道了", ((TextView) view.findViewById(R.id.errorCode_dialog_right_btn)).getText().toString());
    }

    @Test
    public void customDialogWithoutTitleHidesTitleAndLineAndRunsRightListenerOnce() {
        CustomDialog2.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                called[1] = true;
            }
        });
        Bundle bundle = new Bundle();
        CustomDialog2.fillArguments(bundle, "", "取消", "确定", "确认提交？");
        CustomDialog2.showCustom(fm, bundle);
        View view = shown("custom_dialog");
        assertEquals(View.GONE, view.findViewById(R.id.dialog_update_title).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_line).getVisibility());
        assertEquals("确认提交？", ((TextView) view.findViewById(R.id.dialog_update_content)).getText().toString());
        view.findViewById(R.id.dd_right).performClick();
        assertTrue(called[1]);

        // the listener was used up: a second dialog's right button only closes it
        called[1] = false;
        CustomDialog2.showCustom(fm, bundle);
        shown("custom_dialog").findViewById(R.id.dd_right).performClick();
        assertEquals(false, called[1]);
        assertNull(shown("custom_dialog"));
    }

    @Test
    public void updatePromptCutsALongTitleAndClosesWithoutACloseListener() {
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        dialog.setTitle("发现新版本：修复已知问题并优化转账体验");
        dialog.setContent("1. 修复已知问题");
        dialog.setHideIgnore(true);
        dialog.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                called[1] = true;
            }
        });
        dialog.show(fm, "update");
        View view = shown("update");
        assertEquals("发现新版本：修复已知问题并优化转...",
                ((TextView) view.findViewById(R.id.updateinfo_title)).getText().toString());
        assertEquals("1. 修复已知问题", ((TextView) view.findViewById(R.id.updateinfo_content)).getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.updateinfo_ignore).getVisibility());

        view.findViewById(R.id.dialog_commitbtn).performClick();
        assertTrue(called[1]);
        view.findViewById(R.id.dialog_closebtn).performClick();
        assertNull(shown("update"));
    }

    @Test
    public void hintDialogReplacesTheEarlierOneAndItsDefaultButtonCloses() {
        HintDialog.showHint("提示", 0, "第一条", "", "好的", null, null, fm);
        shown("my_hint_dialog");
        HintDialog.showHint("提示", 0, "第二条", "", "知道了", null, null, fm);
        View view = shown("my_hint_dialog");
        int hints = 0;
        for (android.support.v4.app.Fragment fragment : fm.getFragments()) {
            if ("my_hint_dialog".equals(fragment.getTag())) {
                hints++;
            }
        }
        assertEquals(1, hints);
        assertEquals("第二条", ((TextView) view.findViewById(R.id.dialog_myhint_content)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_leftbtn).getVisibility());

        view.findViewById(R.id.dialog_rightbtn).performClick();
        assertNull(shown("my_hint_dialog"));
    }

    @Test
    public void confirmDialogWithoutAListenerClosesAndForgetsItsTexts() {
        ConfirmDialog.setContentAndButtonText("知道了", "请先完成实名认证");
        ConfirmDialog.show(fm);
        View view = shown("confirm_dialog");
        assertEquals(View.INVISIBLE, view.findViewById(R.id.dialog_title).getVisibility());
        assertEquals("请先完成实名认证", ((TextView) view.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("知道了", ((TextView) view.findViewById(R.id.dialog_confirm)).getText().toString());

        view.findViewById(R.id.dialog_confirm).performClick();
        assertNull(shown("confirm_dialog"));
        assertNull(ConfirmDialog.content);
    }
    @Test
    public void smallFreeDialogShowsItsSafeKeyboardAndAWarning() {
        SmallFreeDialog.create(fm, "");
        View view = shown("small_free_dialog");
        assertTrue(view.findViewById(R.id.newkeyboard) instanceof com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard);
        SmallFreeDialog.showWarning("密码错误");
        assertEquals("密码错误", ((TextView) view.findViewById(R.id.dialog_smallfree_warn)).getText().toString());
        view.findViewById(R.id.dialog_smallfree_left).performClick();
        assertNull(shown("small_free_dialog"));
    }

    @Test
    public void pwdConfirmDialogShowsItsSafeKeyboardAndItsLeftButtonCloses() {
        PwdConfirmDialog.showSmallFree(fm, "");
        View view = shown("small_free_dialog");
        assertTrue(view.findViewById(R.id.newkeyboard) instanceof com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard);
        view.findViewById(R.id.dialog_smallfree_left).performClick();
        assertNull(shown("small_free_dialog"));
    }

    @Test
    @Config(application = com.mivaro.mobile.epa.TestEPApp.class)
    public void fingerprintDialogOpenedFromAButtonKeepsItsOwnButtonListener() {
        FingerprintDialog.showFingerGuideHint(fm, R.string.fp_dialog_content_can_use_fp_logon_if_enable_now,
                R.string.fp_dialog_btn_cancel, null, R.string.fp_dialog_btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FingerprintDialog.showFingerGuideAuth(fm, R.string.fp_dialog_content_verify_fp_new,
                                R.string.fp_dialog_btn_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        called[0] = true;
                                    }
                                }, false);
                    }
                }, false);
        shown("FingerprintDialog").findViewById(R.id.fingerprint_dialog_right_btn).performClick();
        shown("FingerprintDialog").findViewById(R.id.fingerprint_dialog_left_btn).performClick();
        assertTrue(called[0]);
        assertNull(shown("FingerprintDialog"));
    }

    @Test
    public void giftDialogWithoutAGiftStillHandsOnTheReceiveTap() {
        GiftDialog dialog = new GiftDialog(activity, null);
        dialog.setCallback(new GiftDialog.GiftReceiveCallback() {
            @Override
            public void doReceive(String url) {
                called[0] = url == null;
            }
        });
        dialog.show();
        dialog.findViewById(R.id.btn_gift_receive).performClick();
        assertTrue(called[0]);
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void payPwdSetupOutcomeNotifiesTheResultListener() {
        SimpleNewPwdDialog.setResultListener(new SimplePasswordEditText.ResultListener() {
            @Override
            public void onCallback() {
                called[0] = true;
            }
        });
        new PayPwdResultListener(SimpleNewPwdDialog.getInstance()).callBack(PayPwdManager.SetPayPwdResult.SUCCESS, "");
        SimpleNewPwdDialog.setResultListener(null);
        assertTrue(called[0]);
    }
}
