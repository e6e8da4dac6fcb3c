package com.mivaro.mobile.epa.floatingaudioplayer.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.mivaro.mobile.epa.floatingaudioplayer.audio.player.AudioPlayer;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Shows the thumb position as mm:ss while dragging. The player seeks only when the touch is
 * released.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
        final MiniPlayerView playerView;

        ProgressSeekListener(MiniPlayerView playerView) {
            this.playerView = playerView;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            TextView textView = playerView.timePositionView;
            long time = progress;
            DecimalFormat format = new DecimalFormat("00");
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            LogUtils.d("getProgressText", "time: " + time);
            // Progress is in ms, rounded to the nearest second, so 61499 becomes 61000 and shows
            // as "01:01". Only the minute-of-hour field is shown, so 3661000 also shows as
            // "01:01".
            long roundTime = Double.valueOf(Math.round((float) time / 1000) * 1000).longValue();
            LogUtils.d("getProgressText", "roundTime: " + roundTime);
            Date dd = new Date(roundTime);
            cal.setTime(dd);
            double minute = cal.get(Calendar.MINUTE);
            double second = cal.get(Calendar.SECOND);
            String valueStr = format.format(minute) + ":" + format.format(second);
            textView.setText(valueStr);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // One seek per drag, taken from the final thumb position.
            AudioPlayer.getInstance().seekTo(seekBar.getProgress());
        }
    }
