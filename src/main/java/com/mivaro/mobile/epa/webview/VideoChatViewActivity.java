package com.mivaro.mobile.epa.webview;

import android.app.Activity;
import android.os.Bundle;

/**
 * The web page's video call (callVisualTelephone): started for result 10101 with the call's appId,
 * Token, channelName, optionalInfo and optionalUid. The video call engine it joins the channel
 * with is not in this app, so the screen closes at once, cancelled, and the page gets no answer.
 */
public class VideoChatViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
