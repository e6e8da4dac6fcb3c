package com.mivaro.mobile.epa.riskcheckmanager.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcheckmanager.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The risk check's hint dialog: empty texts hide their parts, a given listener gets the click, a
 * button without one closes the dialog, and a second hint replaces the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HintDialogFragmentTest {

    @Test
    public void hintShowsItsTextsAndButtons() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        final List<String> clicks = new ArrayList<>();

        HintDialogFragment.showHintDialog(null, 0, "银行卡信息有误", "重新输入", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add("left");
            }
        }, null, fm);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View view = fm.findFragmentByTag("my_hint_dialog").getView();
        assertEquals("银行卡信息有误", ((TextView) view.findViewById(R.id.dialog_myhint_content)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_myhint_title).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_rightbtn).getVisibility());
        view.findViewById(R.id.dialog_leftbtn).performClick();
        assertEquals("left", clicks.get(0));

        HintDialogFragment.showHintDialog("提示", 0, "请稍后再试", "", "知道了", null, null, fm);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fm.getFragments().size());
        View second = fm.findFragmentByTag("my_hint_dialog").getView();
        assertEquals("提示", ((TextView) second.findViewById(R.id.dialog_myhint_title)).getText().toString());
        second.findViewById(R.id.dialog_rightbtn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("my_hint_dialog"));
    }
}
