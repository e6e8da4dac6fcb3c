// Stand-in for the cube pull-to-refresh widget (in.srain.cube.views.ptr.indicator, renamed): where
// the header of a PtrFrameLayout stands.
package in.srain.cube.views.redpacket.ptr.indicator;

public class PtrIndicator {
    private int currentPos;
    private int lastPos;
    private int headerHeight;

    public void setCurrentPos(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
    }

    public int getCurrentPosY() {
        return currentPos;
    }

    public int getLastPosY() {
        return lastPos;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /** Pulled far enough that letting go starts a refresh. */
    public boolean isOverOffsetToRefresh() {
        return headerHeight > 0 && currentPos >= headerHeight;
    }

    public boolean isInStartPosition() {
        return currentPos == 0;
    }
}
