package com.mivaro.mobile.epa.floatingaudioplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.floatingaudioplayer.audio.player.AudioPlayer;
import com.mivaro.mobile.epa.launcher.LauncherActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/**
 * The floating audio player as the wealth tab starts it: an article's voice button queues the
 * article in the player and marks the row as playing; without the overlay permission the player
 * asks for it, and queues the kept article once the user comes back with it granted.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingAudioManagerTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        FloatingAudioManager.getInstance().destroy();
        server.store().table("wealthCatalogs").clear();
        server.store().table("wealthArticles").clear();
    }

    @Test
    public void anArticlesVoiceQueuesItInTheFloatingPlayer() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        LauncherActivity launcher = openVoicedArticle();
        View voice = launcher.findViewById(R.id.wealth_item_bottom_voice);
        voice.performClick();
        idle(100);

        assertEquals("a1", AudioPlayer.getInstance().getPlaylistItems().get(0).getId());
        TextView label = launcher.findViewById(R.id.wealth_item_bottom_voice_name);
        waitFor(() -> launcher.getString(R.string.wealth_bottom_voice_pause).equals(label.getText().toString()));
    }

    @Test
    public void withoutOverlayPermissionThePlayerAsksForItAndPlaysOnceGranted() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        LauncherActivity launcher = openVoicedArticle();
        launcher.findViewById(R.id.wealth_item_bottom_voice).performClick();
        idle(100);

        Intent asked = shadowOf(launcher).getNextStartedActivity();
        while (asked != null && !Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(asked.getAction())) {
            asked = shadowOf(launcher).getNextStartedActivity();
        }
        assertNotNull(asked);
        assertNull(AudioPlayer.getInstance().getPlaylistItems());

        // granted in the settings, back in the app: the kept article is queued then
        ShadowSettings.setCanDrawOverlays(true);
        LocalBroadcastManager.getInstance(launcher).sendBroadcast(new Intent(
                "com.mivaro.mobile.epa.intent.action.INTENT_ACTION_IS_FOREGROUND").putExtra("isForeground", true));
        idle(100);
        assertEquals("a1", AudioPlayer.getInstance().getPlaylistItems().get(0).getId());
    }

    @Test
    public void aListWithNoPlayableContactLeavesThePlayerAsItIs() {
        ShadowSettings.setCanDrawOverlays(true);
        FloatingAudioManager.getInstance().setContext(RuntimeEnvironment.getApplication())
                .setPlaylist(Collections.emptyList(), false);
        assertNull(AudioPlayer.getInstance().getPlaylistItems());
    }

    private static LauncherActivity openVoicedArticle() throws Exception {
        server.store().put("wealthCatalogs", "c1", new JSONObject().put("name", "要闻").put("catalogType", "2").put("order", 1))
                .put("wealthArticles", "a1", new JSONObject().put("catalogId", "c1").put("order", 1).put("articleId", "a1")
                        .put("articleType", "1").put("title", "早盘播报")
                        .put("maleVoiceUrl", server.base() + "/voice/a1.mp3"));
        ShadowChoreographer.setPaused(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(3000);
        launcher.findViewById(R.id.tab4).performClick();
        idle(500);
        waitFor(() -> launcher.findViewById(R.id.wealth_item_bottom_voice) != null
                && launcher.findViewById(R.id.wealth_item_bottom_voice).isShown());
        return launcher;
    }

    /** Runs the main looper while the replies come in over the network, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
