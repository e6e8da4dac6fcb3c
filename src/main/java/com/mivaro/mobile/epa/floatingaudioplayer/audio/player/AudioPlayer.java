package com.mivaro.mobile.epa.floatingaudioplayer.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.model.contact.Contact;
import com.mivaro.mobile.epa.model.contact.ContactGroup;
import com.mivaro.mobile.epa.model.enums.Gender;
import com.mivaro.mobile.epa.model.enums.PlayState;
import com.mivaro.mobile.epa.util.ServiceHolder;

import java.util.List;

/**
 * Process-wide singleton. Normal flow is STOP, START, PREPARE, READY, PLAYING, with PAUSE, SWITCH
 * and END in between.
 */
public class AudioPlayer {

    private volatile static AudioPlayer instance;

    MediaPlayer mediaPlayer;
    /**
     * Placeholder until onPrepared stores the real duration; buffering math multiplies it by a
     * percent.
     */
    public int duration = 100;
    int bufferedPosition = 0;

    private PlayState state = PlayState.STOP;
    public boolean loop = false;//循环
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;

    private ContactGroup playlist;

    PlayerListener listener;
    /**
     * When true, play() prepares the current item again instead of resuming the existing
     * MediaPlayer; play() clears it afterwards.
     */
    boolean skipResume = false;
    private int savedVolume;
    //判断是否是暂停或停止后的状态，重新获得焦点时据此决定是否继续播放
    private boolean pausedByUser = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance().
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 616) {
                // Reschedules before checking, so the 200 ms tick keeps running while buffering
                // until pause, stop or release removes it.
                progressHandler.sendEmptyMessageDelayed(616, 200); // 200ms
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    if (listener != null) {
                        listener.onProgress(mediaPlayer.getCurrentPosition());
                    }
                }
            }
        }
    };


    private AudioPlayer() {
    }

    private void preparePlayer() {
        // An empty or missing playlist leaves the state unchanged.
        if (this.playlist == null || this.playlist.getContacts().size() == 0) {
            return;
        }

        boolean existing = true;
        if (this.mediaPlayer == null) {
            existing = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
        }
        // reset() returns a reused player to idle so setDataSource is accepted.
        if (existing) {
            mediaPlayer.reset();
        }
        String url = "";
        try {
            url = getSourceUrl();
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
            // A failed source moves to STOP and nothing is prepared; the next play() prepares again.
            skipResume = true;
            setState(PlayState.STOP);
            return;
        }

        // Listeners see START then PREPARE; play() will not prepare again while the state is
        // PREPARE.
        setState(PlayState.START);
        mediaPlayer.prepareAsync();
        setState(PlayState.PREPARE);


    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    private String getSourceUrl() {
        String url = "";
        // The playlist's page size serves as the current index.
        url = playlist.getContacts().get(playlist.getPageSize()).getName();
        SwitchConfigManager2.SwitchItem switchItemNew = SwitchConfigManager2.getInstance().getItem("voicecache");
        // The "close" switch plays the raw URL and bypasses the cache.
        if (switchItemNew != null && TextUtils.equals("close", switchItemNew.status)) {
            return url;
        }
        return ServiceHolder.getInstance().getService().getCachedUrl(url, true);
    }

    private void requestAudioFocus() {
        if (null != focusListener && null != audioManager) {
            // A granted request is handled like a focus gain with resume false, so it starts
            // playback even after a user pause.
            int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            handleAudioFocusChange(result, false);
        }
    }

    final void play() {
        if (this.playlist == null) {
            this.release();
            return;
        }

        // Resuming only works from PAUSE or READY; in other states the call does nothing.
        if (this.mediaPlayer != null && !skipResume) {
            if (state == PlayState.PAUSE || state == PlayState.READY) {
                mediaPlayer.start();
                progressHandler.sendEmptyMessage(616);
                setState(PlayState.PLAYING);
            }
            return;
        }
        // Prevents a second prepareAsync while one is pending.
        if (PlayState.PREPARE != state) {
            preparePlayer();
        }

        skipResume = false;
    }

    public String getCurrentPositionText() {
        if (mediaPlayer != null) {
            return EpaCommonUtils.formatMinutesSeconds(mediaPlayer.getCurrentPosition());
        } else {
            return "";
        }
    }

    public String getDurationText() {
        if (mediaPlayer != null) {
            return EpaCommonUtils.formatMinutesSeconds(mediaPlayer.getDuration());
        } else {
            return "";
        }
    }

    public void playNext() {
        // On the last item without loop, playback stops. For example, with 3 items, index 2 ≥ 2
        // stops, and the next play prepares this item again.
        if (!this.loop && playlist != null && playlist.getPageSize() >= playlist.getContacts().size() - 1) {
            stop();
            skipResume = true;
            return;
        }

        // With no player yet, the current item is prepared without advancing.
        if (mediaPlayer == null) {
            if (PlayState.PREPARE != state) {
                preparePlayer();
            }

            return;
        }

        if (state == PlayState.PLAYING) {
            stop();
        }

        playlist.setPageSize(playlist.getPageSize() + 1);
        // Wraps to 0, which is reached only when loop is set.
        if (playlist.getPageSize() >= playlist.getContacts().size()) {
            playlist.setPageSize(0);
        }

        setState(PlayState.SWITCH);
        preparePlayer();
    }

    public boolean pause() {
        if (this.playlist == null) {
            this.release();
            return false;
        }

        if (state == PlayState.PLAYING && mediaPlayer != null) {

            // Marks the pause so that regaining focus does not resume; the focus-loss path clears
            // it.
            pausedByUser = true;
            mediaPlayer.pause();
            progressHandler.removeMessages(616);
            setState(PlayState.PAUSE);
            return true;
        } else {
            return false;
        }
    }

    public void togglePlayPause() {
        if (this.playlist == null) {
            this.release();
            return;
        }

        // From PAUSE, resumes through a focus request, which calls play() when granted.
        if (state == PlayState.PAUSE) {
            requestAudioFocus();
        } else {
            play();
        }
    }

    public boolean stop() {
        if (state != PlayState.STOP && mediaPlayer != null) {
            pausedByUser = true;
            mediaPlayer.stop();
            progressHandler.removeMessages(616);
            setState(PlayState.STOP);
            return true;
        } else {
            return false;
        }
    }

    public boolean toggleVoiceGender() {
        if (getCurrentItem() == null) {
            release();
            return false;
        }
        if (!getCurrentItem().isDual()) {
            return false;
        }
        // 按枚举顺序切换：第一个值切到 FEMALE，第二个值切到 MALE
        switch (ContactGroup.defaultGender.ordinal()) {
            case 0:
                ContactGroup.defaultGender = Gender.FEMALE;
                break;
            case 1:
                ContactGroup.defaultGender = Gender.MALE;
                break;
            default:
                break;
        }

        // Reapplies the new default gender, then prepares the current item again.
        playlist.resolveGenders();

        if (state == PlayState.PLAYING) {
            stop();
        }
        setState(PlayState.SWITCH);
        preparePlayer();
        return true;
    }

    public List<Contact> getPlaylistItems() {
        if (this.playlist == null) {
            return null;
        }
        return this.playlist.getContacts();
    }

    public PlayState getState() {
        return this.state;
    }

    public Contact getCurrentItem() {
        if (this.playlist == null) {
            return null;
        }
        return this.playlist.getContacts().get(playlist.getPageSize());
    }

    public int getCurrentIndex() {
        if (this.playlist == null) {
            return 0;
        }
        return this.playlist.getPageSize();
    }

    /**
     * Set the playlist first: if the request is granted with no playlist, play() releases the
     * player.
     */
    public void initialize(Context context) {
        this.stop();
        this.skipResume = true;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        focusListener = new AudioFocusListener(this);
        requestAudioFocus();
    }

    public void seekTo(int ms) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(ms);
        }
    }

    public void handleAudioFocusChange(int what, boolean resume) {
        switch (what) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Focus came back after the user paused or stopped, so playback stays as it is.
                if (resume && this.pausedByUser && (state == PlayState.PAUSE || state == PlayState.STOP)) {
                    break;
                }

                this.play();
                // Restores the volume saved when ducking; 0 means nothing was saved.
                if (this.savedVolume != 0 && audioManager != null) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    this.savedVolume = 0;
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                if (audioManager != null) {
                    this.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Ducking halves the volume, for example 10 becomes 5 and 10 is saved.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                }

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (this.pause()) {
                    // Cleared so that regaining focus resumes playback that only the focus loss
                    // paused.
                    this.pausedByUser = false;
                }

                break;
        }

    }


    /**
     * Resets every field, so the player can be used again after setPlaylist and initialize.
     */
    public void release() {
        if (mediaPlayer != null) {
            if (null != focusListener && audioManager != null) {
                audioManager.abandonAudioFocus(focusListener);
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            setState(PlayState.END);
        }
        mediaPlayer = null;
        playlist = null;
        duration = 100;
        audioManager = null;
        focusListener = null;
        bufferedPosition = 0;
        savedVolume = 0;
        pausedByUser = false;
        loop = false;
        skipResume = false;
        if (progressHandler != null) {
            progressHandler.removeMessages(616);
        }
    }

    void setState(PlayState playState) {
        // Repeating the same state sends no callback.
        if (state == playState) {
            return;
        }
        state = playState;
        if (listener != null) {
            listener.onStateChanged(playState);
        }
    }

    //-------------------setter------------
    public void setPlaylist(ContactGroup playlist) {
        this.playlist = playlist;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }
}
