package com.mivaro.mobile.epa.model.enums;

public enum PlayState {
    START(21),
    PREPARE(37),
    PLAYING(53),
    STOP(69),
    END(69),
    PAUSE(85),
    READY(101),
    SWITCH(117);

    /**
     * The number is never stored, so STOP and END stay distinct even though both pass 69.
     */
    PlayState(int value) {
    }
}
