package com.mivaro.mobile.epa.audio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.audio.model.MusicPlaylist;
import com.mivaro.mobile.epa.audio.service.MusicService;
import com.mivaro.mobile.epa.audio.views.MusicView;
import com.mivaro.mobile.epa.music.player.MusicManager;

/**
 * The audio player screen. Started with startNew and a playlist under AudioInfo (the web page's
 * audio list, its count the track to start with), it plays that list and starts MusicService,
 * which keeps the mini player and the notification while the list plays. Opened from the mini
 * player or the notification, it shows what is playing.
 */
public class MusicPlayActivity extends Activity {
    MusicView playerView;
    /** Set while the screen is stopped (not visible). */
    boolean hidden;
    /** Set when the user is leaving the screen (home key, another app), until it resumes. */
    boolean userLeaving;
    private ActivityPlayerListener playerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_play_activity_layout);
        playerView = (MusicView) findViewById(R.id.music_play_view);
        playerListener = new ActivityPlayerListener(this);
        MusicManager.getInstance().registerListener(playerListener);
        if (savedInstanceState == null) {
            startList(getIntent());
        }
        playerView.syncPlayerState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        startList(intent);
        playerView.syncPlayerState();
    }

    private void startList(Intent intent) {
        if (!intent.getBooleanExtra("startNew", false)) {
            return;
        }
        MusicPlaylist playlist = (MusicPlaylist) intent.getSerializableExtra("AudioInfo");
        if (playlist == null || playlist.getMusicList() == null || playlist.getMusicList().isEmpty()) {
            return;
        }
        MusicManager.getInstance().startPlayList(this, playlist.getMusicList(), playlist.count);
        startService(new Intent(this, MusicService.class));
    }

    /** Shows or hides the player's controls. */
    void setControlsVisible(boolean visible) {
        playerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        hidden = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userLeaving = false;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        userLeaving = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        hidden = true;
    }

    @Override
    protected void onDestroy() {
        MusicManager.getInstance().unregisterListener(playerListener);
        super.onDestroy();
    }
}
