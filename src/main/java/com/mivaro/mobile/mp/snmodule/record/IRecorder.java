package com.mivaro.mobile.mp.snmodule.record;

import java.io.IOException;

/**
 * Common control surface for the AAC and MP3 recorders; RecorderAdpater forwards every call to one
 * of them.
 */
public interface IRecorder {

    void start() throws IOException;

    void stop();

    void pause();

    void resume() throws IOException;

    void setDuration(int duration);

    void setSampleRate(int sampleRate);

    void setNumberOfChannels(int numberOfChannels);

    void setEncodeBitRate(int encodeBitRate);

    void setFrameSize(int frameSize);

    void setAudioSource(@AudioSourceType String audioSource);

    void setOnRecorderStatusListener(OnRecorderStatusListener onRecorderStatusListener);
}
