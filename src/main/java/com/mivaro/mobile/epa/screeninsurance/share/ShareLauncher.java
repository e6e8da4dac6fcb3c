package com.mivaro.mobile.epa.screeninsurance.share;

import com.mivaro.mobile.epa.kits.share.IShare;
import com.mivaro.mobile.epa.kits.share.ShareContext;

/**
 * The app's ShareContext under the name the raffle pages use.
 */
public class ShareLauncher extends ShareContext {

    public ShareLauncher(IShare share) {
        super(share);
    }

    public void launch() {
        share();
    }
}
