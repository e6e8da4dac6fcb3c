package core.common.util.android.ui.tools;

import android.content.res.Resources;
import android.text.TextUtils;

/**
 * Text and size helpers of the dialogs.
 */
public class ByteUtil2 {

    /**
     * Null and "" count as empty; whitespace does not.
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * dp to whole pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
