package com.mivaro.mobile.epa.scancode.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogFragmentTest {

    @Test
    public void scanDialogShowsItsTextsReportsTheButtonAndClosesWhenShownAgain() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        final List<String> calls = new ArrayList<>();
        ConfirmDialogFragment.newInstance().setListener(new DialogListener() {
            @Override
            public void leftBtnListener() {
                calls.add("left");
            }

            @Override
            public void rightListener() {
                calls.add("right");
            }

            @Override
            public void dismissListener() {
                calls.add("dismiss");
            }
        });
        Bundle data = new Bundle();
        data.putString("content", "该收款码已停用");
        data.putString("leftBtnTxt", "知道了");

        ConfirmDialogFragment.newInstance().showDialog(fm, data);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View view = fm.findFragmentByTag("ScanUrlDialog").getView();
        assertEquals(View.GONE, view.findViewById(R.id.dialog_title).getVisibility());
        assertEquals("该收款码已停用", ((TextView) view.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("知道了", ((TextView) view.findViewById(R.id.dd_left)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.dd_right).getVisibility());
        view.findViewById(R.id.dd_left).performClick();

        ConfirmDialogFragment.newInstance().showDialog(fm, data);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("ScanUrlDialog"));
        assertEquals(Arrays.asList("left", "dismiss"), calls);
    }
}
