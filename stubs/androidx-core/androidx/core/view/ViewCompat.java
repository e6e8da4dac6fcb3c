// Stand-in for AndroidX core's ViewCompat (androidx.core.view), which the served flexbox 3.0.0 calls
// while laying out; AndroidX is not on the build's class path (the app uses the support library).
// Only the member flexbox calls, handed on to the platform.
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
