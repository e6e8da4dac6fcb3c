package com.mivaro.mobile.epa.floatingaudioplayer.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.contact.Contact;
import com.mivaro.mobile.epa.model.enums.PlayState;
import com.mivaro.mobile.epa.floatingaudioplayer.audio.player.AudioPlayer;
import com.mivaro.mobile.epa.floatingaudioplayer.audio.player.PlayerListener;

/**
 * mini 音频播放控制显示器
 */
public class MiniPlayerView extends BaseAutoShortedFloatingView {
    private TextView titleView;
    TextView timePositionView;
    private TextView durationView;
    private SeekBar seekBar;
    private ImageView playPauseView;
    private ImageView voiceSwitchView;
    private ImageView closeView;

    View normalPlayerContainer;
    View miniPlayerContainer;

    MiniPlayerListener listener;

    /**
     * Inflates the layout only while targetView is still null, so animators, view lookups and
     * listener wiring run once. The layout is attached with this view as its parent.
     */
    public MiniPlayerView(@NonNull Context context, @LayoutRes int layoutId) {
        super(context, null);
        if (targetView == null) {
            targetView = FrameLayout.inflate(context, layoutId, this);
            initAnimators();
            getViews();
        }
    }

    /**
     * Besides looking up child views, this registers a forwarder on the shared AudioPlayer
     * instance, so player events for this view arrive through that forwarder.
     */
    private void getViews() {
        View rootView = targetView;
        titleView = rootView.findViewById(R.id.textView_title);
        timePositionView = rootView.findViewById(R.id.textView_timePosition);
        durationView = rootView.findViewById(R.id.textView_timeDuration);
        seekBar = rootView.findViewById(R.id.seekBar_audioPlayer);
        playPauseView = rootView.findViewById(R.id.imageView_playPauseController);
        voiceSwitchView = rootView.findViewById(R.id.imageView_voiceSwitch);
        closeView = rootView.findViewById(R.id.imageView_close);

        normalPlayerContainer = rootView.findViewById(R.id.frameLayout_normalPlayerContainer);
        miniPlayerContainer = rootView.findViewById(R.id.frameLayout_miniPlayerContainer);

        playPauseView.setOnClickListener(clickListener);
        voiceSwitchView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
        miniPlayerContainer.setOnClickListener(clickListener);

        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        setOwner(new PlayerViewOwner(this));
        AudioPlayer.getInstance().setListener(new PlayerEventForwarder(this));
    }

    /**
     * Does nothing when no item is current. Only gender ordinals 0 and 1 change the icon; any
     * other ordinal leaves the current icon as it is.
     */
    public void updateVoiceIcon(){
        if (AudioPlayer.getInstance().getCurrentItem() == null) {
            return;
        }
        switch (AudioPlayer.getInstance().getCurrentItem().getGender().ordinal()) {
            case 0:
                voiceSwitchView.setImageResource(R.drawable.icon_audio_player_voice_male);
                break;
            case 1:
                voiceSwitchView.setImageResource(R.drawable.icon_audio_player_voice_female);
                break;
        }
    }

    PlayerListener audioListener;

    public void setBufferProgress(int bufferProgress) {
        seekBar.setSecondaryProgress(bufferProgress);
    }

    /**
     * 更新播放进度
     *
     * @param progress
     */
    protected void updateProgress(int progress) {
        // Progress updates are skipped while the seek bar is pressed, so playback does not pull
        // the thumb away from the user's drag.
        if (!seekBar.isPressed()) {
            seekBar.setProgress(progress);
        }
    }

    /**
     * 当播放器状态发生变化时调用
     */
    protected void onPlayerStateChanged(PlayState state) {
        // Branches are chosen by the enum's ordinal, so reordering PlayState constants changes
        // which branch runs for each state.
        switch (state.ordinal()) {
            case 0:
                // With a null or empty playlist nothing is reset. Otherwise the title comes from
                // the item at the current index, and progress, buffer and time texts are cleared
                // for the new track.
                if (AudioPlayer.getInstance().getPlaylistItems() == null || AudioPlayer.getInstance().getPlaylistItems().size() == 0) {
                    return;
                }
                titleView.setText(AudioPlayer.getInstance().getPlaylistItems().get(AudioPlayer.getInstance().getCurrentIndex()).getNickname());
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                timePositionView.setText("");
                durationView.setText("");
                final boolean loop = AudioPlayer.getInstance().loop;
                break;
            case 6:
                // The player's duration becomes the seek bar maximum, so progress and buffer
                // values must use the same unit as duration.
                seekBar.setMax(AudioPlayer.getInstance().duration);
                timePositionView.setText(AudioPlayer.getInstance().getCurrentPositionText());
                durationView.setText(AudioPlayer.getInstance().getDurationText());
                break;
            case 2:
                playPauseView.setImageResource(R.drawable.icon_audio_player_pause);
                notifyPlayState(true);
                break;
            case 3:
                playPauseView.setImageResource(R.drawable.icon_audio_player_start);
                notifyPlayState(false);
                break;
            case 4:
                notifyPlayState(false);
                break;
            case 5:
                playPauseView.setImageResource(R.drawable.icon_audio_player_start);
                notifyPlayState(false);
                break;
            case 7:
                this.updateVoiceIcon();//刷新语音播报icon
                break;
            default:
                break;
        }
    }

    /**
     * 切换普通/迷你播放器布局
     */
    static void showMiniPlayer(MiniPlayerView view, boolean showMini) {
        if (showMini) {
            view.normalPlayerContainer.setVisibility(View.GONE);
            view.miniPlayerContainer.setVisibility(View.VISIBLE);
        } else {
            view.normalPlayerContainer.setVisibility(View.VISIBLE);
            view.miniPlayerContainer.setVisibility(View.GONE);
        }
    }

    private void notifyPlayState(boolean isPlaying) {
        // The current item's selected flag mirrors whether audio is playing. A null item is still
        // passed to the state listeners.
        Contact item=AudioPlayer.getInstance().getCurrentItem();
        if (item!=null){
            item.setSelected(isPlaying);
        }
        // The listener must be a FloatingAudioManager.FloatingWindowHolder and must be set
        // before any play, pause or stop state reaches here. Otherwise the cast or the field
        // access throws.
        FloatingAudioManager.FloatingWindowHolder floatingWindowHolder= (FloatingAudioManager.FloatingWindowHolder) this.listener;
        if (floatingWindowHolder.manager.primaryListener!=null){
            floatingWindowHolder.manager.primaryListener.onAudioItemChanged(item);
        }
        if (floatingWindowHolder.manager.secondaryListener!=null){
            floatingWindowHolder.manager.secondaryListener.onAudioItemChanged(item);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All clicks, including close and expand, are ignored while the playlist is null or
            // empty.
            if (AudioPlayer.getInstance().getPlaylistItems() == null || AudioPlayer.getInstance().getPlaylistItems().size() == 0) {
                return;
            }
            switch (v.getId()) {
                case R.id.imageView_playPauseController:
                    // While playing, the button only pauses. In every other state it goes through
                    // togglePlayPause.
                    if (AudioPlayer.getInstance().getState() == PlayState.PLAYING) {
                        AudioPlayer.getInstance().pause();
                    } else {
                        AudioPlayer.getInstance().togglePlayPause();
                    }
                    break;
                case R.id.imageView_voiceSwitch:
                    AudioPlayer.getInstance().toggleVoiceGender();
                    break;
                case R.id.imageView_close:
                    // The player is released before the window hides, so closing also stops
                    // playback.
                    AudioPlayer.getInstance().release();
                    hide();
                    break;
                case R.id.frameLayout_miniPlayerContainer:
                    extend();
                    break;
            }
        }
    };

    public void setListener(MiniPlayerListener listener) {
        this.listener = listener;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.audioListener = listener;
    }
}
