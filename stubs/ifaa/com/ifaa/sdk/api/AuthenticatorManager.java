// Stand-in for the IFAA SDK's AuthenticatorManager (com.ifaa.sdk.api). IFAA lives in the
// phone's trusted environment, which this machine lacks: the authenticator it makes reports a
// device without IFAA support (not supported, nothing enrolled, no device id, user not
// registered), and every operation ends with RESULT_NOT_SUPPORTED. Nothing is ever verified.
package com.ifaa.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;

public class AuthenticatorManager {
    public static final int USER_STATUS_NOT_REGISTERED = 0;

    public static IAuthenticator create(Context context, int authType, String bizId) {
        return new Unsupported();
    }

    /** Auth data for the server comes from the trusted environment: there is none here. */
    public static String getAuthData(Context context, String param) {
        return null;
    }

    private static final class Unsupported implements IAuthenticator {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public boolean hasEnrolled() {
            return false;
        }

        @Override
        public String getDeviceId() {
            return null;
        }

        @Override
        public int checkUserStatus(String deviceId) {
            return USER_STATUS_NOT_REGISTERED;
        }

        @Override
        public void startSystemEnrollManger() {
        }

        @Override
        public void process(AuthenticatorMessage message, final AuthenticatorCallback callback) {
            if (callback == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(new AuthenticatorResponse(AuthenticatorResponse.RESULT_NOT_SUPPORTED, null));
                }
            });
        }

        @Override
        public void cancel() {
        }
    }
}
