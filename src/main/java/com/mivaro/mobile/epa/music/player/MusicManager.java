package com.mivaro.mobile.epa.music.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.audio.model.MusicModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The audio player of the web pages' audio lists (one for the process): it plays the list's
 * tracks in turn with a MediaPlayer and tells every registered listener each state, the play
 * position every 200 ms while playing, and the buffered position. Positions and duration are in
 * milliseconds.
 */
public class MusicManager {
    private static volatile MusicManager instance;

    public PermissionResult state = PermissionResult.STATE_STOP;
    /** 100 until a track is prepared, then the track's length. */
    public int duration = 100;
    /** With looping, the last track goes on to the first and the first back to the last. */
    public boolean loopEnabled = false;

    private MediaPlayer mediaPlayer;
    private List<MusicModel> playList;
    private int currentIndex;
    private int progress;
    private int secondaryProgress;
    /** Set when the user paused or stopped, so that focus coming back does not resume. */
    private boolean pausedByUser;
    private AudioManager audioManager;
    private final List<PermissionCallback> listeners = new CopyOnWriteArrayList<>();

    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            changePlayState(focusChange, true);
        }
    };

    private final Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 616) {
                sendEmptyMessageDelayed(616, 200);
                if (mediaPlayer != null && state == PermissionResult.STATE_PLAYING) {
                    progress = mediaPlayer.getCurrentPosition();
                    for (PermissionCallback listener : listeners) {
                        listener.onSuccess(progress);
                    }
                }
            }
        }
    };

    private MusicManager() {
    }

    public static MusicManager getInstance() {
        if (instance == null) {
            synchronized (MusicManager.class) {
                if (instance == null) {
                    instance = new MusicManager();
                }
            }
        }
        return instance;
    }

    public void registerListener(PermissionCallback listener) {
        listeners.add(listener);
    }

    public void unregisterListener(PermissionCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Replaces the list and starts the track at index (an index outside the list starts the
     * first), asking for audio focus first.
     */
    public void startPlayList(Context context, List<MusicModel> list, int index) {
        stop();
        playList = list;
        currentIndex = list == null || index < 0 || index >= list.size() ? 0 : index;
        pausedByUser = false;
        if (audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        prepare();
    }

    public List<MusicModel> getPlayList() {
        return playList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getProgress() {
        return progress;
    }

    public int getSecondaryProgress() {
        return secondaryProgress;
    }

    public String getDurationText() {
        return mediaPlayer == null ? "" : EpaCommonUtils.formatMinutesSeconds(duration);
    }

    public String getPositionText() {
        return mediaPlayer == null ? "" : EpaCommonUtils.formatMinutesSeconds(mediaPlayer.getCurrentPosition());
    }

    private void prepare() {
        if (playList == null || playList.isEmpty()) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    duration = mp.getDuration();
                    setState(PermissionResult.STATE_READY);
                    play();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playNext();
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    secondaryProgress = duration * percent / 100;
                    for (PermissionCallback listener : listeners) {
                        listener.onFailure(secondaryProgress);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stop();
                    return true;
                }
            });
        } else {
            mediaPlayer.reset();
        }
        progress = 0;
        secondaryProgress = 0;
        duration = 100;
        try {
            mediaPlayer.setDataSource(playList.get(currentIndex).getUrl());
        } catch (Exception e) {
            return;
        }
        setState(PermissionResult.STATE_START);
        mediaPlayer.prepareAsync();
        setState(PermissionResult.STATE_PREPARE);
    }

    /** Resumes a paused or prepared track; a stopped one is prepared again. */
    public void play() {
        if (playList == null || playList.isEmpty()) {
            return;
        }
        pausedByUser = false;
        if (mediaPlayer != null && (state == PermissionResult.STATE_PAUSE || state == PermissionResult.STATE_READY)) {
            mediaPlayer.start();
            progressHandler.removeMessages(616);
            progressHandler.sendEmptyMessage(616);
            setState(PermissionResult.STATE_PLAYING);
        } else if (state != PermissionResult.STATE_PREPARE && state != PermissionResult.STATE_PLAYING) {
            prepare();
        }
    }

    public boolean pause() {
        if (state == PermissionResult.STATE_PLAYING && mediaPlayer != null) {
            pausedByUser = true;
            mediaPlayer.pause();
            progressHandler.removeMessages(616);
            setState(PermissionResult.STATE_PAUSE);
            return true;
        }
        return false;
    }

    public boolean stop() {
        if (state != PermissionResult.STATE_STOP && mediaPlayer != null) {
            pausedByUser = true;
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                mediaPlayer.reset();
            }
            progressHandler.removeMessages(616);
            setState(PermissionResult.STATE_STOP);
            return true;
        }
        return false;
    }

    /** On the last track without looping, playback stops there. */
    public void playNext() {
        if (playList == null || playList.isEmpty()) {
            return;
        }
        if (currentIndex >= playList.size() - 1 && !loopEnabled) {
            stop();
            return;
        }
        stop();
        currentIndex = (currentIndex + 1) % playList.size();
        prepare();
    }

    /** On the first track without looping, nothing changes. */
    public void playPrevious() {
        if (playList == null || playList.isEmpty() || (currentIndex == 0 && !loopEnabled)) {
            return;
        }
        stop();
        currentIndex = (currentIndex - 1 + playList.size()) % playList.size();
        prepare();
    }

    public void seekTo(int ms) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(ms);
        }
    }

    /**
     * Follows an audio focus change (AudioManager's codes): a loss pauses, a gain plays again.
     * With resume set, a gain leaves alone what the user paused or stopped.
     */
    public void changePlayState(int focusChange, boolean resume) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (resume && pausedByUser) {
                    break;
                }
                play();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (pause()) {
                    // Paused by the loss, not the user, so the next gain resumes.
                    pausedByUser = false;
                }
                break;
            default:
                break;
        }
    }

    void setState(PermissionResult newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (PermissionCallback listener : listeners) {
            listener.onStatus(newState);
        }
    }
}
