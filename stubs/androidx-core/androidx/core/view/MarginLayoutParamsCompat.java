// Stand-in for AndroidX core's MarginLayoutParamsCompat (androidx.core.view), which the served
// flexbox 3.0.0 calls while measuring; only its members flexbox calls, handed on to the platform.
package androidx.core.view;

import android.view.ViewGroup;

public class MarginLayoutParamsCompat {

    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginStart();
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginEnd();
    }
}
