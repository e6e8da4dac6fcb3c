package com.mivaro.mobile.epa.register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.register.RegisterLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration as the guest home starts it (RegisterLauncher.startRegister, no number given): a
 * complete number with a password too short for the rules is refused with the format hint, and
 * leaving the screen reports a cancel to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class RmRegisterActivityTest {

    @Test
    public void shortPasswordGetsTheHintAndBackCancels() {
        List<RegisterLauncher.RegisterResult> results = new ArrayList<>();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterLauncher.startRegister(null, RegisterLauncher.PlatformType.EPP_ANDROID, "1.0", null, home,
                (result, code, message, data) -> results.add(result));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RmRegisterActivity.class.getName(), intent.getComponent().getClassName());

        RmRegisterActivity register = Robolectric.buildActivity(RmRegisterActivity.class, intent).setup().get();
        register.logonNameEdit.setText("13800000002");
        register.pwdEdit.setText("ab12");
        assertTrue(register.registerButton.isEnabled());
        register.registerButton.performClick();
        assertEquals(register.getString(R.string.rm_pwd_format_wrong),
                ((TextView) register.findViewById(R.id.set_psw_hint)).getText().toString());

        register.onBackPressed();
        assertEquals(RegisterLauncher.RegisterResult.CANCEL, results.get(results.size() - 1));
        assertTrue(register.isFinishing());
    }
}
