package com.mivaro.mobile.epa.verifypayment.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.mivaro.mobile.epa.verifypayment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment verification's password field when several digits arrive at once (a paste). */
@RunWith(RobolectricTestRunner.class)
public class SecurityPasswordEditTextTest {

    private String completed;

    @Test
    public void pastedDigitsCompleteSixAndShowEveryDot() {
        SecurityPasswordEditText view = new SecurityPasswordEditText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        view.setNumCompletedListener(new SecurityPasswordEditText.NumCompletedListener() {
            @Override
            public void onNumCompleted(String inputTxt) {
                completed = inputTxt;
            }
        });
        view.getEditText().append("1234567");
        assertEquals("123456", completed);

        view.deleteLast();
        assertEquals(View.VISIBLE, view.findViewById(R.id.fp_sdk_pwd_one_img).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ppwdiv_sdk_pwd_six_img).getVisibility());
    }
}
