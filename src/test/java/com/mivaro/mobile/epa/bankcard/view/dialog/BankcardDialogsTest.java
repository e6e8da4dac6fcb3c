package com.mivaro.mobile.epa.bankcard.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.bankcard.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The bank card pages' explanations: the bank manager hint shows its texts, hides an empty
 * button, hands a click to the listener given and closes on a button without one; the phone
 * number explanation closes on its button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BankcardDialogsTest {

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bankManagerHintShowsTextsAndButtons() {
        FragmentManager fm = Robolectric.buildActivity(Activity.class).setup().get().getFragmentManager();
        final List<String> clicks = new ArrayList<>();

        BankManagerExplainDialog.showHintDialog("银行卡安全", 0, "绑卡后资金安全有保障", "", "拨打",
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks.add("right");
                    }
                }, fm);
        idle();
        View view = fm.findFragmentByTag("my_hint_dialog").getView();
        assertEquals("绑卡后资金安全有保障", ((TextView) view.findViewById(R.id.dialog_myhint_content)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.dialog_myhint_title).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_leftbtn).getVisibility());
        view.findViewById(R.id.dialog_rightbtn).performClick();
        assertEquals("right", clicks.get(0));

        BankManagerExplainDialog.showHintDialog("", 0, "请稍后再试", "知道了", "", null, null, fm);
        idle();
        View second = fm.findFragmentByTag("my_hint_dialog").getView();
        assertEquals(View.GONE, second.findViewById(R.id.dialog_myhint_title).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.dialog_rightbtn).getVisibility());
        second.findViewById(R.id.dialog_leftbtn).performClick();
        idle();
        assertNull(fm.findFragmentByTag("my_hint_dialog"));
    }

    @Test
    public void phoneExplanationClosesOnItsButton() {
        FragmentManager fm = Robolectric.buildActivity(Activity.class).setup().get().getFragmentManager();
        PhoneExplainDialog dialog = PhoneExplainDialog.showExplain(fm);
        idle();
        dialog.getView().findViewById(R.id.dialog_rightbtn).performClick();
        idle();
        assertNull(fm.findFragmentByTag(""));
    }
}
