// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.interactive): which parts of a face are covered; each status is 0 unknown, 1 clear, 2
// covered.
package com.sensetime.senseid.sdk.liveness.interactive;

public class FaceOcclusion {
    private final int brow;
    private final int eye;
    private final int nose;
    private final int mouth;

    public FaceOcclusion(int brow, int eye, int nose, int mouth) {
        this.brow = brow;
        this.eye = eye;
        this.nose = nose;
        this.mouth = mouth;
    }

    public boolean isOcclusion() {
        return brow == 2 || eye == 2 || nose == 2 || mouth == 2;
    }

    public int getBrowOcclusionStatus() {
        return brow;
    }

    public int getEyeOcclusionStatus() {
        return eye;
    }

    public int getNoseOcclusionStatus() {
        return nose;
    }

    public int getMouthOcclusionStatus() {
        return mouth;
    }
}
