package com.altevan.bank.bean;

import com.altevan.FHSurfaceView;

import java.io.Serializable;

/**
 * Holds the two surfaces of a switch; the constructor assigns them in argument order, and either
 * one can be replaced on its own.
 */
public class SwitchSurfaceInfo implements Serializable {

    private FHSurfaceView surfaceViewA;
    private FHSurfaceView surfaceViewB;


    public SwitchSurfaceInfo(FHSurfaceView surfaceViewA, FHSurfaceView SurfaceViewB ){
        this.surfaceViewA = surfaceViewA;
        this.surfaceViewB = SurfaceViewB;
    }

    public FHSurfaceView getSurfaceViewA() {
        return surfaceViewA;
    }

    public FHSurfaceView getSurfaceViewB() {
        return surfaceViewB;
    }

    public void setSurfaceViewA(FHSurfaceView surfaceViewA) {
        this.surfaceViewA = surfaceViewA;
    }

    public void setSurfaceViewB(FHSurfaceView SurfaceViewB) {
        this.surfaceViewB = SurfaceViewB;
    }
}
