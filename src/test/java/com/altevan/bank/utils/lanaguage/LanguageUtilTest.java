package com.altevan.bank.utils.lanaguage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/**
 * The video bank screen's context takes the chosen language; an empty or unknown choice keeps the
 * system's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageUtilTest {

    private static Locale localeOf(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void chosenLanguageAndFallback() {
        Context app = RuntimeEnvironment.getApplication();
        Locale system = SupportLanguageUtil.getSystemPreferredLanguage();

        assertEquals(Locale.JAPAN, localeOf(LanguageUtil.attachBaseContext(app, LanguageConstants.JAPAN)));
        assertEquals(Locale.TRADITIONAL_CHINESE,
                localeOf(LanguageUtil.attachBaseContext(app, LanguageConstants.TRADITIONAL_CHINESE)));
        assertEquals(system, localeOf(LanguageUtil.attachBaseContext(app, "")));
        assertEquals(system, localeOf(LanguageUtil.attachBaseContext(app, "xx")));
    }
}
