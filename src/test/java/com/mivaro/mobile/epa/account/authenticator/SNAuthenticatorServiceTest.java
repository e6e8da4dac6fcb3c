package com.mivaro.mobile.epa.account.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's account type in the system's accounts settings: the system binds
 * SNAuthenticatorService; adding an account answers with the log-on screen to open, and the
 * account has none of the features asked about.
 */
@RunWith(RobolectricTestRunner.class)
public class SNAuthenticatorServiceTest {

    private final Bundle[] answer = new Bundle[1];

    private IAccountAuthenticator bind() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        return IAccountAuthenticator.Stub.asInterface(Robolectric.buildService(SNAuthenticatorService.class)
                .create().get().onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
    }

    private final IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
        @Override
        public void onResult(Bundle result) {
            answer[0] = result;
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int code, String message) {
        }
    };

    @Test
    public void addingAnAccountOpensTheLogOnAndNoFeatureIsOffered() throws Exception {
        IAccountAuthenticator authenticator = bind();
        authenticator.addAccount(response, "com.mivaro.mobile.epa", null, null, new Bundle());
        Intent logon = answer[0].getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LogonSdkProxyActivity.class.getName(), logon.getComponent().getClassName());

        authenticator.hasFeatures(response, new Account("13800001111", "com.mivaro.mobile.epa"), new String[]{"x"});
        assertFalse(answer[0].getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
    }
}
