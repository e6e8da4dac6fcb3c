// Stand-in for the cube pull-to-refresh widget (in.srain.cube.views.ptr, renamed and with the
// method names obfuscated): a header told of each stage of a pull.
package in.srain.cube.views.redpacket.ptr;

import in.srain.cube.views.redpacket.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {
    /** Back at rest after a refresh or a pull that was let go. */
    void a(PtrFrameLayout frame);

    /** A pull begins. */
    void b(PtrFrameLayout frame);

    /** The refresh begins. */
    void c(PtrFrameLayout frame);

    /** The refresh is complete. */
    void d(PtrFrameLayout frame);

    /** The header moved. */
    void a(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
