package com.altevan.bank.impl;

import android.app.Activity;

/**
 * 提示音等音频播放控制类
 */
public abstract class AudioPlayer {

    /**
     * Always hands back the one shared AudioPlayerImpl.
     */
    public static AudioPlayer getInstance(){
        return AudioPlayerImpl.getSharedInstance();
    }

    public abstract void playAsset(String str, Activity activity);

    public abstract void playUrl(String str);

    public abstract void stop();

}
