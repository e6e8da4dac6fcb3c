package com.mivaro.mobile.router;

import android.content.Intent;

/**
 * Receives the intent once a route may proceed, such as after login.
 */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
