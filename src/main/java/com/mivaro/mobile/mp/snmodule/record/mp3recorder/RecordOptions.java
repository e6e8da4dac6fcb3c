package com.mivaro.mobile.mp.snmodule.record.mp3recorder;

/**
 * Android
 * 初始化参数
 * audioSource 麦克风
 * sampleRate 采样率
 * numberOfChannels 声道
 * encodeBitRate 比特率
 * duration 录制时间
 * frameSize 帧数
 * Ios
 * format 格式
 *
 */
public class RecordOptions {
    /**
     * Plain value holder with no validation or defaults of its own: int fields never set stay 0
     * and the string fields stay null, so 0 and null are what a reader gets for any option the
     * caller left out.
     */
    private String audioSource;
    private int sampleRate ;
    private int numberOfChannels;
    private int encodeBitRate;
    private int duration;
    private int frameSize;
    private String format;

    public String getAudioSource() {
        return audioSource;
    }

    public int getDuration() {
        return duration;
    }

    public int getEncodeBitRate() {
        return encodeBitRate;
    }

    public String getFormat() {
        return format;
    }

    public int getFrameSize() {
        return frameSize;
    }

    public int getNumberOfChannels() {
        return numberOfChannels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setAudioSource(String audioSource) {
        this.audioSource = audioSource;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEncodeBitRate(int encodeBitRate) {
        this.encodeBitRate = encodeBitRate;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setFrameSize(int frameSize) {
        this.frameSize = frameSize;
    }

    public void setNumberOfChannels(int numberOfChannels) {
        this.numberOfChannels = numberOfChannels;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
