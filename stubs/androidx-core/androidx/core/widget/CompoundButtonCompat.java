// Stand-in for AndroidX core's CompoundButtonCompat (androidx.core.widget), which the served
// flexbox 3.0.0 calls to size a check box or radio button; only that member, handed on to the
// platform.
package androidx.core.widget;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public class CompoundButtonCompat {

    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
