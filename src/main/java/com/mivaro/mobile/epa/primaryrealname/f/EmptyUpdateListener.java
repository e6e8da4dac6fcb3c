package com.mivaro.mobile.epa.primaryrealname.f;

import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;

/**
 * Auth status callback for error-dialog launches; every result is ignored.
 */
final class EmptyUpdateListener implements AdvancedAuthHelper.AuthStatusCallback {

    @Override
    public void update(AuthResult2 result) {

    }
}
