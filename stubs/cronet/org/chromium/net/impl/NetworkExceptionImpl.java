// Stand-in for Cronet's NetworkExceptionImpl (org.chromium.net.impl) of the app's
// Cronet build: a network error with its code and Cronet's internal code.
package org.chromium.net.impl;

import org.chromium.net.NetworkException;

public class NetworkExceptionImpl extends NetworkException {
    protected final int mErrorCode;
    protected final int mCronetInternalErrorCode;

    public NetworkExceptionImpl(String message, int errorCode, int cronetInternalErrorCode) {
        super(message, null);
        this.mErrorCode = errorCode;
        this.mCronetInternalErrorCode = cronetInternalErrorCode;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public int getCronetInternalErrorCode() {
        return mCronetInternalErrorCode;
    }

    @Override
    public boolean immediatelyRetryable() {
        switch (mErrorCode) {
            case ERROR_HOSTNAME_NOT_RESOLVED:
            case ERROR_INTERNET_DISCONNECTED:
            case ERROR_CONNECTION_REFUSED:
            case ERROR_ADDRESS_UNREACHABLE:
            case ERROR_OTHER:
            default:
                return false;
            case ERROR_NETWORK_CHANGED:
            case ERROR_TIMED_OUT:
            case ERROR_CONNECTION_CLOSED:
            case ERROR_CONNECTION_TIMED_OUT:
            case ERROR_CONNECTION_RESET:
                return true;
        }
    }

    @Override
    public String getMessage() {
        return super.getMessage() + ", ErrorCode=" + mErrorCode
                + (mCronetInternalErrorCode != 0 ? ", InternalErrorCode=" + mCronetInternalErrorCode : "")
                + ", Retryable=" + immediatelyRetryable();
    }
}
