package com.mivaro.mobile.epa.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Random;

/**
 * The audio player plays the address DataService gives: first the loopback proxy, which streams
 * the source and keeps it; once complete, the cached file itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataServiceTest {

    @Test
    public void proxyStreamsTheSourceAndThenServesTheCachedFile() throws Exception {
        final byte[] audio = new byte[40 * 1024];
        new Random(7).nextBytes(audio);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/voice.mp3", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "audio/mpeg");
            exchange.sendResponseHeaders(200, audio.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(audio);
            }
        });
        server.start();
        try {
            String source = "http://127.0.0.1:" + server.getAddress().getPort() + "/voice.mp3";
            DataService service = new DataService(RuntimeEnvironment.getApplication());

            String proxied = service.getCachedUrl(source, true);
            assertTrue(proxied, proxied.startsWith("http://127.0.0.1:"));
            assertArrayEquals(audio, readAll(new URL(proxied).openStream()));

            String cached = service.getCachedUrl(source, true);
            for (int i = 0; i < 50 && !cached.startsWith("file:"); i++) {
                Thread.sleep(100);
                cached = service.getCachedUrl(source, true);
            }
            assertTrue(cached, cached.startsWith("file:"));
            assertArrayEquals(audio, readAll(new URL(cached).openStream()));
        } finally {
            server.stop(0);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
