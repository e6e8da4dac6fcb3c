package com.mivaro.mobile.permission.ui;

import com.mivaro.mobile.permission2.PermissionProvider;

public abstract class PresenterBase implements Presenter {
    /**
     * Package-visible so DialogClickListener can reach the provider.
     */
    PermissionProvider host;

    public PresenterBase(PermissionProvider host) {
        this.host = host;
    }
}
