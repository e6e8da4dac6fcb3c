package com.obrinor.jsykt.tsm.service.cu;

import secure.element.api.SeService;

/**
 * <p>
 * Description: SE服务连接回调 <br>
 */
public abstract class ObrinorSECallback implements SeService.SeServiceCallback {

    /**
     * Adapts SeServiceCallback so that subclasses only implement onServiceConnected.
     */
    @Override
    public void serviceConnected(SeService se) {
        onServiceConnected(se);
    }

    public abstract void onServiceConnected(SeService se);
}
