// Stand-in for the cube pull-to-refresh widget (in.srain.cube.views.ptr, renamed): the
// PtrFrameLayout that layouts name; it takes its header from the code.
package in.srain.cube.views.redpacket.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
