// Stand-in for the cube pull-to-refresh widget (in.srain.cube.views.ptr, renamed): a header told
// of each stage of a pull.
package in.srain.cube.views.redpacket.ptr;

import in.srain.cube.views.redpacket.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {
    /** Back at rest after a refresh or a pull that was let go. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull begins. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** The refresh begins. */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** The refresh is complete. */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /** The header moved. */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
