package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class HomePopViewEvent extends SuningEvent {

    /**
     * dmStatus defaults to 0, which matches neither constant until setDmShow is called.
     */
    public static final int DM_STATUS_SHOW = 0x01;
    public static final int DM_STATUS_HIDEN = 0x02;

    private int dmStatus;

    public int getDmStatus() {
        return dmStatus;
    }

    /**
     * Any int is stored as given. The value is not checked against the two constants.
     */
    public void setDmShow(int dmStatus) {
        this.dmStatus = dmStatus;
    }
}
