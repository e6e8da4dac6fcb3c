package com.mivaro.mobile.epa.audio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.audio.model.MusicModel;
import com.mivaro.mobile.epa.music.player.MusicManager;
import com.mivaro.mobile.epa.music.player.PermissionResult;

/**
 * Full player panel with title, author, times, seek bar and previous, play and next buttons, all
 * driven by MusicManager events.
 */
public class MusicView extends BaseMusicLayout {
    private TextView titleText;
    private TextView authorText;
    TextView positionText;
    private TextView durationText;
    private SeekBar seekBar;
    private ImageView playButton;
    private ImageView previousButton;
    private ImageView nextButton;

    public MusicView(Context context) {
        super(context);
    }

    public MusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        this.titleText = (TextView) this.findViewById(R.id.music_play_activity_title_tv);
        this.authorText = (TextView) this.findViewById(R.id.music_play_activity_author_tv);
        this.positionText = (TextView) this.findViewById(R.id.music_play_activity_position_time_tv);
        this.durationText = (TextView) this.findViewById(R.id.music_play_activity_duration_time_tv);
        this.playButton = (ImageView) this.findViewById(R.id.music_play_start_iv);
        this.seekBar = (SeekBar) this.findViewById(R.id.music_play_seek);
        this.previousButton = (ImageView) this.findViewById(R.id.music_play_previous_iv);
        this.nextButton = (ImageView) this.findViewById(R.id.music_play_next_iv);
        this.previousButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    /**
     * Replays the start and ready states before the manager's current one, so a view created
     * mid-track shows the track and button state, then copies progress. It does nothing until
     * initViews has found the seek bar.
     */
    public void syncPlayerState() {
        if (seekBar != null) {
            onStateChanged(PermissionResult.STATE_START);
            onStateChanged(PermissionResult.STATE_READY);
            onStateChanged(MusicManager.getInstance().state);
            seekBar.setProgress(MusicManager.getInstance().getProgress());
            seekBar.setSecondaryProgress(MusicManager.getInstance().getSecondaryProgress());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // With no playlist or an empty one, every button is ignored, so no control acts without a
        // track.
        if (MusicManager.getInstance().getPlayList() == null || MusicManager.getInstance().getPlayList().size() == 0) {
            return;
        }
        int id = view.getId();

        if (id == R.id.music_play_previous_iv) {
            EpaCommonUtils.trackVideoEvent("videolast");
            MusicManager.getInstance().playPrevious();
        } else if (id == R.id.music_play_next_iv) {
            EpaCommonUtils.trackVideoEvent("videonext");
            MusicManager.getInstance().playNext();
        } else if (id == R.id.music_play_start_iv) {
            // One button toggles: pause while playing, play in any other state.
            if (MusicManager.getInstance().state == PermissionResult.STATE_PLAYING) {
                EpaCommonUtils.trackVideoEvent("videopause");
                MusicManager.getInstance().pause();
            } else {
                EpaCommonUtils.trackVideoEvent("videoplay");
                MusicManager.getInstance().play();
            }
        }
    }

    @Override
    public void onSecondaryProgressChanged(int secondaryProgress) {
        super.onSecondaryProgressChanged(secondaryProgress);
        seekBar.setSecondaryProgress(secondaryProgress);
    }

    @Override
    protected void onStateChanged(PermissionResult state) {
        // Cases follow the declaration order of the player states.
        switch (state.ordinal()) {
            // Track changed: show its title and author, clear times and progress, and enable both
            // skip buttons before the loop check below may disable one.
            case 0:
                if (MusicManager.getInstance().getPlayList() != null && MusicManager.getInstance().getPlayList().size() != 0) {
                    titleText.setText(((MusicModel) MusicManager.getInstance().getPlayList().get(MusicManager.getInstance().getCurrentIndex())).getTitle());
                    authorText.setText(context.getString(R.string.music_play_author) + ((MusicModel) MusicManager.getInstance().getPlayList().get(MusicManager.getInstance().getCurrentIndex())).getAuthor());
                    previousButton.setImageResource(R.drawable.music_play_previous_click_icon);
                    nextButton.setImageResource(R.drawable.music_play_next_click_icon);
                    previousButton.setEnabled(true);
                    nextButton.setEnabled(true);
                    seekBar.setSecondaryProgress(0);
                    seekBar.setProgress(0);
                    durationText.setText("");
                    positionText.setText("");
                    // Without looping, the first track has no previous and the last has no next; a
                    // one-track list disables both.
                    if (!MusicManager.getInstance().loopEnabled) {
                        if (MusicManager.getInstance().getCurrentIndex() == 0) {
                            previousButton.setImageResource(R.drawable.music_play_previous_press_icon);
                            previousButton.setEnabled(false);
                        }

                        if (MusicManager.getInstance().getCurrentIndex() == MusicManager.getInstance().getPlayList().size() - 1) {
                            nextButton.setImageResource(R.drawable.music_play_next_press_icon);
                            nextButton.setEnabled(false);
                        }
                    }
                }
                break;
            case 4:
                playButton.setImageResource(R.drawable.music_play_btn_play);
                break;
            case 2:
                playButton.setImageResource(R.drawable.music_play_btn_pause);
                break;
            // The duration becomes the seek bar maximum, so progress and seek positions use the
            // manager's duration unit.
            case 5:
                seekBar.setMax(MusicManager.getInstance().duration);
                durationText.setText(MusicManager.getInstance().getDurationText());
                positionText.setText(MusicManager.getInstance().getPositionText());
                break;
            // Shows the play icon and clears the bar and both time labels.
            case 3:
                playButton.setImageResource(R.drawable.music_play_btn_play);
                seekBar.setSecondaryProgress(0);
                seekBar.setProgress(0);
                durationText.setText("");
                positionText.setText("");
                break;
        }
    }

    @Override
    protected void onProgressChanged(int progress) {
        // Player progress is dropped while the thumb is held, so it does not jump back under the
        // finger; the seek is applied on release.
        if (!seekBar.isPressed()) {
            seekBar.setProgress(progress);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.music_play_view_layout;
    }

}
