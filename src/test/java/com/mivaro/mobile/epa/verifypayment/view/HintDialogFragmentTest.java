package com.mivaro.mobile.epa.verifypayment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.verifypayment.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The payment verification's hint (a wrong password offers "forget" and "retry"): the content and
 * both buttons show, a given listener gets its click, and a button without one closes the hint.
 */
@RunWith(RobolectricTestRunner.class)
public class HintDialogFragmentTest {

    @Test
    public void wrongPasswordHintOffersRetryAndCloses() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        final List<String> clicks = new ArrayList<>();

        HintDialogFragment.showHintDialog("支付密码错误，还可以输入2次", "忘记密码", "重试", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks.add("retry");
                    }
                }, fm, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View view = fm.findFragmentByTag("my_hint_dialog").getView();
        assertEquals("支付密码错误，还可以输入2次",
                ((TextView) view.findViewById(R.id.dialog_myhint_content)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_myhint_title).getVisibility());
        assertEquals("忘记密码", ((TextView) view.findViewById(R.id.dialog_leftbtn)).getText().toString());

        view.findViewById(R.id.dialog_rightbtn).performClick();
        assertEquals("retry", clicks.get(0));
        view.findViewById(R.id.dialog_leftbtn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("my_hint_dialog"));
    }
}
