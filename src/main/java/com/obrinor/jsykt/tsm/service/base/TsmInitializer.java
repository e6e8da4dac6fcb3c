package com.obrinor.jsykt.tsm.service.base;

/**
 * Holds the TSM request service that a log-on sets up for the card operations that follow.
 */
public class TsmInitializer {

    private static final TsmInitializer INSTANCE = new TsmInitializer();

    private TsmHttpServiceImpl tsmHttpService;

    public static TsmInitializer getInstance() {
        return INSTANCE;
    }

    public void setTsmHttpService(TsmHttpServiceImpl tsmHttpService) {
        this.tsmHttpService = tsmHttpService;
    }

    public TsmHttpServiceImpl getTsmHttpService() {
        return tsmHttpService;
    }

    private TsmInitializer() {
    }
}
