// Stand-in for the NetworkException of the app's Cronet build (org.chromium.net): a network
// error with its code (the ERROR_ values) and Cronet's internal (net) error code.
package org.chromium.net;

public abstract class NetworkException extends CronetException {
    public static final int ERROR_HOSTNAME_NOT_RESOLVED = 1;
    public static final int ERROR_INTERNET_DISCONNECTED = 2;
    public static final int ERROR_NETWORK_CHANGED = 3;
    public static final int ERROR_TIMED_OUT = 4;
    public static final int ERROR_CONNECTION_CLOSED = 5;
    public static final int ERROR_CONNECTION_TIMED_OUT = 6;
    public static final int ERROR_CONNECTION_REFUSED = 7;
    public static final int ERROR_CONNECTION_RESET = 8;
    public static final int ERROR_ADDRESS_UNREACHABLE = 9;
    public static final int ERROR_OTHER = 11;

    protected NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract int getErrorCode();

    public abstract int getCronetInternalErrorCode();

    public abstract boolean immediatelyRetryable();
}
