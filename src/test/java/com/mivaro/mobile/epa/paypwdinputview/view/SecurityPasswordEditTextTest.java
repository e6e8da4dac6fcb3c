package com.mivaro.mobile.epa.paypwdinputview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.paypwdinputview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityPasswordEditTextTest {

    private String completed;

    @Test
    public void sixDigitsCompleteThePasswordAndMoreAreIgnored() {
        SecurityPasswordEditText view = new SecurityPasswordEditText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        view.setOnNumCompletedListener(new SecurityPasswordEditText.OnNumCompletedListener() {
            @Override
            public void onNumCompleted(String str) {
                completed = str;
            }
        });
        for (char c : "12345".toCharArray()) {
            view.getEditText().append(String.valueOf(c));
        }
        assertNull(completed);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ppwdiv_sdk_pwd_five_img).getVisibility());
        assertEquals("", view.getEditText().getText().toString());

        view.deleteLast();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ppwdiv_sdk_pwd_five_img).getVisibility());

        view.getEditText().append("5");
        view.getEditText().append("6");
        assertEquals("123456", completed);

        completed = null;
        view.getEditText().append("7");
        assertNull(completed);

        view.clear();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ppwdiv_sdk_pwd_six_img).getVisibility());
    }
}
