package com.mivaro.mobile.epa.messagecenter;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Every synthesizer callback is empty and the owner argument is unused. Speech runs with no
 * progress, completion or error handling.
 */
class SilentSpeechListener implements SynthesizerListener {

    SilentSpeechListener(PushMessageReceiver2 owner) {}

    @Override
    public void onSpeakBegin() {}

    @Override
    public void onSpeakPaused() {}

    @Override
    public void onSpeakResumed() {}

    @Override
    public void onBufferProgress(int arg0, int arg1, int arg2, String arg3) {}

    @Override
    public void onSpeakProgress(int arg0, int arg1, int arg2) {}

    @Override
    public void onCompleted(SpeechError error) {}

    @Override
    public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
    }
}
