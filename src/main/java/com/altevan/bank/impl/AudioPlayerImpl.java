package com.altevan.bank.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class AudioPlayerImpl extends AudioPlayer {

    private static AudioPlayerImpl instance = null;

    private MediaPlayer mediaPlayer = null;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static AudioPlayerImpl getSharedInstance() {
        if (instance == null) {
            instance = new AudioPlayerImpl();
        }
        return instance;
    }

    @Override
    public void playAsset(String filename, Activity activity) {
        try {
            // Any earlier player is released first, so only one sound plays at a time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = null;
            afd = activity.getAssets().openFd(filename);
            mediaPlayer.reset();//把各项参数恢复到初始状态
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Looping means the sound keeps playing until stop() is called.
            mediaPlayer.setLooping(true);//设置是否循环播放
            mediaPlayer.prepare();//进行缓冲
            mediaPlayer.start();
            mediaPlayer.setVolume(1.0F, 1.0F);
        } catch (Exception e) {
            // 资源目录中找不到时，按文件路径播放
            if (e.toString().contains("FileNotFoundException")) {
                // This fallback reuses the player created above and treats the name as a file
                // path; any other failure leaves nothing playing.
                try {
                    mediaPlayer.reset();//把各项参数恢复到初始状态
                    mediaPlayer.setDataSource(filename);
                    mediaPlayer.setLooping(true);//设置是否循环播放
                    mediaPlayer.prepare();//进行缓冲
                    mediaPlayer.start();
                    mediaPlayer.setVolume(1.0F, 1.0F);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // Nulling the player makes a second stop() a no-op and forces the next play call to build
        // a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void playUrl(String filename) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filename);
            mediaPlayer.setLooping(true);//设置是否循环播放
            // prepare() is synchronous, so the calling thread blocks while the source buffers.
            mediaPlayer.prepare();//进行缓冲
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
