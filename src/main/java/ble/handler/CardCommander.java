package ble.handler;

import ble.handler.ResultCallback;

/**
 * Card operations. Each one reports its outcome through the given ResultCallback.
 */
public interface CardCommander {
    void resetCard(String resetCardChangel, ResultCallback callback);
    void sendCommandWithType(String apdu, String cardType, ResultCallback callback);
    void sendCommand(String apdu, ResultCallback callback);
}
