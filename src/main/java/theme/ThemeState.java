package theme;

import android.support.v7.app.AppCompatDelegate;

/**
 * The app's theme as the forms paint it: 1 while night mode is set, 0 otherwise.
 */
public class ThemeState {

    public static int getTheme() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? 1 : 0;
    }
}
