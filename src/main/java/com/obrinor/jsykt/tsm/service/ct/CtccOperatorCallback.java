package com.obrinor.jsykt.tsm.service.ct;

/**
 * Receives the outcome of a bind attempt as one success flag.
 */
public interface CtccOperatorCallback {
    void bindServiceCallback(boolean success);
}
