package com.mivaro.mobile.epa.screeninsurance.share;

import com.mivaro.mobile.epa.kits.share.IShare;
import com.mivaro.mobile.epa.kits.share.ShareContext;

/**
 * The app's ShareContext for the screen-insurance shares, which are all kits.share channels.
 */
public class ShareExecutor extends ShareContext {

    public ShareExecutor(ScreenInsuranceShare share) {
        super((IShare) share);
    }

    public void execute() {
        share();
    }
}
