package com.mivaro.mobile.mp.snmodule.exitsnmp;

/** Told by SMPManager each time a mini program activity is destroyed. */
public interface ExitListener {
    void exited();
}
