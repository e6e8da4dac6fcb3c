package com.mivaro.mobile.epa.audio.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import android.support.v4.content.LocalBroadcastManager;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.audio.service.MusicService;
import com.mivaro.mobile.epa.music.player.MusicManager;
import com.mivaro.mobile.epa.music.player.PermissionResult;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;

import localserver.LocalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The audio player as a web page's audio list opens it (the JS bridge's callAudioPlayer): it plays
 * the list from the page's index, shows that track and starts the music service; "next" goes on
 * to the following track; in the back the notification's play button pauses it.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayActivityTest {

    private static String base;

    @BeforeClass
    public static void server() {
        base = LocalServer.start().base();
    }

    @After
    public void stop() {
        MusicManager.getInstance().stop();
    }

    @Test
    public void aPagesListPlaysFromItsIndexAndNextGoesOn() throws Exception {
        for (int i = 1; i <= 3; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/track" + i + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceUtil.webBridge.callAudioPlayer("{\"currentIndex\":1,\"audioInfoList\":["
                + "{\"url\":\"" + base + "/track1.mp3\",\"title\":\"Track one\",\"author\":\"A\"},"
                + "{\"url\":\"" + base + "/track2.mp3\",\"title\":\"Track two\",\"author\":\"B\"},"
                + "{\"url\":\"" + base + "/track3.mp3\",\"title\":\"Track three\",\"author\":\"C\"}]}", page);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(MusicPlayActivity.class.getName(), open.getComponent().getClassName());

        MusicPlayActivity player = Robolectric.buildActivity(MusicPlayActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Track two", ((TextView) player.findViewById(R.id.music_play_activity_title_tv)).getText().toString());
        assertEquals(PermissionResult.STATE_PLAYING, MusicManager.getInstance().state);
        assertEquals(MusicService.class.getName(), shadowOf(player).getNextStartedService().getComponent().getClassName());

        player.findViewById(R.id.music_play_next_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Track three", ((TextView) player.findViewById(R.id.music_play_activity_title_tv)).getText().toString());

        // in the back the service's notification takes over: its play button pauses the track
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        LocalBroadcastManager.getInstance(player).sendBroadcast(new Intent(
                "com.mivaro.mobile.epa.intent.action.INTENT_ACTION_IS_FOREGROUND").putExtra("isForeground", false));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(PermissionResult.STATE_PLAYING, MusicManager.getInstance().state);
        player.sendBroadcast(new Intent("com.mivaro.mobile.epa.intent.action.notification").putExtra("ButtonId", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PermissionResult.STATE_PAUSE, MusicManager.getInstance().state);
        service.destroy();
    }
}
