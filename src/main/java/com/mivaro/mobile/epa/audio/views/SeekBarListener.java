package com.mivaro.mobile.epa.audio.views;

import android.widget.SeekBar;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.music.player.MusicManager;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MusicView musicView;

    SeekBarListener(MusicView view) {
        musicView = view;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Runs on every change, including progress set from the player, so the position text
        // follows both playback and dragging.
        musicView.positionText.setText(EpaCommonUtils.formatMinutesSeconds((long) progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Seeks only on release, so a drag does not seek repeatedly; MusicView ignores player
        // progress while the thumb is pressed.
        MusicManager.getInstance().seekTo(bar.getProgress());
    }
}
