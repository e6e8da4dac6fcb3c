// Stand-in for the cube pull-to-refresh widget (in.srain.cube.views.ptr, here under a renamed
// package): what a PtrFrameLayout asks before and tells at a refresh.
package in.srain.cube.views.redpacket.ptr;

import android.view.View;

public interface PtrHandler {
    /** Whether a pull down may start a refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
