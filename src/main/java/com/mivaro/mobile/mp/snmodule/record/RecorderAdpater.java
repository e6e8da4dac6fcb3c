package com.mivaro.mobile.mp.snmodule.record;

import com.mivaro.mobile.mp.snmodule.record.accrecorder.AacRecorder;
import com.mivaro.mobile.mp.snmodule.record.mp3recorder.MP3Recorder;

import java.io.IOException;

/**
 * Delegates every call to the recorder chosen by setFormat. Until setFormat is given a known
 * format, recorder is null and any other call throws NullPointerException.
 */
public class RecorderAdpater implements IRecorder {
    private IRecorder recorder;

    @Override
    public void start() throws IOException {
        recorder.start();
    }

    @Override
    public void stop() {
        recorder.stop();
    }

    @Override
    public void pause() {
        recorder.pause();
    }

    @Override
    public void resume() throws IOException {
        recorder.resume();
    }

    @Override
    public void setDuration(int duration) {
        recorder.setDuration(duration);
    }

    @Override
    public void setSampleRate(int sampleRate) {
        recorder.setSampleRate(sampleRate);
    }

    @Override
    public void setNumberOfChannels(int numberOfChannels) {
        recorder.setNumberOfChannels(numberOfChannels);
    }

    @Override
    public void setEncodeBitRate(int encodeBitRate) {
        recorder.setEncodeBitRate(encodeBitRate);
    }

    /**
     * An unrecognised format leaves the current recorder in place, along with whatever settings
     * and listener it already holds. A null format throws NullPointerException from the string
     * switch.
     */
    public void setFormat(@FormatType String format) {
        switch (format) {
            case FormatType.s_AAC:
                recorder = new AacRecorder();
                break;
            case FormatType.s_MP3:
                recorder = new MP3Recorder();
                break;
            default:
                break;
        }
    }

    @Override
    public void setFrameSize(int frameSize) {
        recorder.setFrameSize(frameSize);
    }

    @Override
    public void setAudioSource(@AudioSourceType String audioSource) {
        recorder.setAudioSource(audioSource);
    }

    @Override
    public void setOnRecorderStatusListener(OnRecorderStatusListener onRecorderStatusListener) {
        recorder.setOnRecorderStatusListener(onRecorderStatusListener);
    }
}
