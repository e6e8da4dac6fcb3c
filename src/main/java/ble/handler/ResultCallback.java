package ble.handler;

public interface ResultCallback {
    /**
     * Callers here pass 0 with a bundle on success and -1 with a null bundle on failure.
     */
    void onResult(int status, DataBundle bundle, String message);
}
