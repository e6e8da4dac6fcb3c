package com.mivaro.mobile.yunxin.ui.helper.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

/**
 * 播放语音消息，同一时间只播一条。正常模式用扬声器外放，否则用听筒。
 */
public class VoicePlayManager {

    private static final String TAG = "VoicePlayManager";

    private static VoicePlayManager instance;

    private final AudioManager mAudioManager;
    private MediaPlayer mMediaPlayer;
    private MsgEntity mCurrentVoiceMsg;
    private VoicePlayListener mListener;
    /** the listener of the voice now playing, told when it stops */
    private VoicePlayListener mPlayingListener;
    private boolean isPlaying = false;

    private VoicePlayManager(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized VoicePlayManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoicePlayManager(context);
        }
        return instance;
    }

    public MsgEntity getCurrentVoiceMsg() {
        return mCurrentVoiceMsg;
    }

    public VoicePlayManager setCurrentVoiceMsg(MsgEntity msg) {
        mCurrentVoiceMsg = msg;
        return this;
    }

    public VoicePlayManager setVoicePlayListener(VoicePlayListener listener) {
        mListener = listener;
        return this;
    }

    public boolean voiceIsPlaying() {
        return isPlaying;
    }

    /**
     * Stops any voice that is playing, then plays the file; isNormal plays through the speaker,
     * otherwise through the earpiece.
     */
    public void startPlayVoice(String filePath, boolean isNormal) {
        stopPlayVoice();
        VoicePlayListener listener = mListener;
        if (mAudioManager != null) {
            if (isNormal) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                mAudioManager.setSpeakerphoneOn(true);
            } else {
                mAudioManager.setSpeakerphoneOn(false);
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(isNormal ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayVoice();
            }
        });
        try {
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            isPlaying = true;
            mPlayingListener = listener;
            if (listener != null) {
                listener.voicePlayStart();
                if (isNormal) {
                    listener.voicePlayBySpeaker();
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#startPlayVoice:" + e);
            stopPlayVoice();
        }
    }

    public void stopPlayVoice() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                SuningLog.e(TAG, "_fun#stopPlayVoice:" + e);
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mAudioManager != null) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        VoicePlayListener playing = isPlaying ? mPlayingListener : null;
        isPlaying = false;
        mPlayingListener = null;
        if (playing != null) {
            playing.voicePlayStop();
        }
    }

    public interface VoicePlayListener {
        void voicePlayStop();

        void voicePlayStart();

        void voicePlayBySpeaker();
    }
}
