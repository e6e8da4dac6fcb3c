package com.mivaro.webview.resourcecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.splash.SplashPresenter;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * With the "htmlCache" switch open, the splash's start-up work starts the offline resource
 * service, which asks the server for the sources' versions, fetches the package of a source it
 * does not hold, checks it against its MD5 and unpacks it. Recording it stops there: the record's
 * MD5 column is named by a string the code hides (ResourceCacheDao), so the insert fails.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalResourceServiceTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void openSwitchFetchesAndRecordsANewSource() throws Exception {
        LocalServer.start().store().put("staticResources", "12", new JSONObject().put("version", 3)
                .put("zip", zip("index.html", "<html>offline</html>")));
        SwitchConfigManager2.getInstance().updateItems(Collections.singletonList(
                new ModuleSwitchBean(new JSONObject().put("k", "htmlCache").put("moduleStatus", "open"))));
        Application app = RuntimeEnvironment.getApplication();
        new SplashPresenter().startCleanup(false);
        Intent start = null;
        for (int i = 0; i < 50 && start == null; i++) {
            idle();
            start = shadowOf(app).getNextStartedService();
            while (start != null && !LocalResourceService.class.getName().equals(start.getComponent().getClassName())) {
                start = shadowOf(app).getNextStartedService();
            }
        }
        assertNotNull(start);

        ServiceController<LocalResourceService> service = Robolectric.buildService(LocalResourceService.class, start)
                .create().startCommand(0, 1);
        File page = new File(app.getDir("resourceCache", Context.MODE_PRIVATE), "12/index.html");
        for (int i = 0; i < 100 && !page.exists(); i++) {
            idle();
        }
        service.destroy();
        assertTrue(String.valueOf(LocalServer.start().requests()), page.exists());
        assertEquals("<html>offline</html>", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(app.getDir("resourceCache", Context.MODE_PRIVATE), "12.zip").exists());
    }

    /** A service started again after its downloader stopped still fetches a new source. */
    @Test
    public void serviceStartedAgainAfterAStopStillFetches() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getDir("resourceCache", Context.MODE_PRIVATE);
        LocalServer.start().store().put("staticResources", "14", new JSONObject().put("version", 1)
                .put("zip", zip("a.html", "first")));
        fetch(new File(dir, "14/a.html"));
        Thread.sleep(5500); // the stopped worker ends after its sleep
        LocalServer.start().store().put("staticResources", "15", new JSONObject().put("version", 1)
                .put("zip", zip("b.html", "second")));
        assertTrue(fetch(new File(dir, "15/b.html")));
    }

    private static boolean fetch(File page) throws Exception {
        ServiceController<LocalResourceService> service = Robolectric.buildService(LocalResourceService.class)
                .create().startCommand(0, 1);
        for (int i = 0; i < 100 && !page.exists(); i++) {
            idle();
        }
        service.destroy();
        return page.exists();
    }

    private static String zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
