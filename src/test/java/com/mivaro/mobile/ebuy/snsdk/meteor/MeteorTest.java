package com.mivaro.mobile.ebuy.snsdk.meteor;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Meteor, the image loader of the chat screens, loads a picture the server stand-in serves into
 * an ImageView and tells its listener; a picture the server lacks ends as a failed load. A screen's
 * loads go through the booster its BoosterFragment keeps, which stops loading once the screen is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeteorTest {

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGNQSDgARwzEcQD+QxQB7BidQwAAAABJRU5ErkJggg==";

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    private static ImageInfo load(String url, ImageView view) throws InterruptedException {
        final ImageInfo[] info = new ImageInfo[1];
        final View[] seen = new View[1];
        Meteor.with(RuntimeEnvironment.getApplication()).loadImage(url, view, new LoadListener() {
            @Override
            public void onLoadCompleted(View v, ImageInfo imageInfo) {
                seen[0] = v;
                info[0] = imageInfo;
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (info[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(view, seen[0]);
        return info[0];
    }

    @Test
    public void imageFromTheServerIsShownOnTheView() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("files", "/img/avatar.png", new JSONObject().put("contentType", "image/png").put("base64", PNG));
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        ImageInfo info = load(server.base() + "/img/avatar.png", view);

        assertTrue(info.isLoadSuccess());
        assertNotNull(view.getDrawable());
    }

    @Test
    public void missingImageEndsAsAFailedLoad() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        ImageInfo info = load(LocalServer.start().base() + "/img/none.png", view);

        assertFalse(info.isLoadSuccess());
    }

    @Test
    public void screenBoosterLoadsNothingOnceTheScreenIsDestroyed() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("files", "/img/banner.png", new JSONObject().put("contentType", "image/png").put("base64", PNG));
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Booster booster = Meteor.with(screen.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(booster, Meteor.with(screen.get()));

        screen.pause().stop().destroy();
        final boolean[] told = new boolean[1];
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        booster.loadImage(server.base() + "/img/banner.png", view, new LoadListener() {
            @Override
            public void onLoadCompleted(View v, ImageInfo imageInfo) {
                told[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertFalse(told[0]);
        assertNull(view.getDrawable());
    }
}
