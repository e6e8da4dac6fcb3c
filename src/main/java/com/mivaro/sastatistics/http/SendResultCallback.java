package com.mivaro.sastatistics.http;

/**
 * Told whether an immediate upload (StatisticsService.uploadAntiCheatData) reached the server,
 * with the type the upload was sent under ("" when none was given).
 */
public interface SendResultCallback {
    void sendResultCallback(boolean success, String type);
}
