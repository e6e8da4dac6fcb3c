package com.mivaro.mobile.epa.storage;

import android.content.Context;
import android.net.Uri;

import com.mivaro.mobile.epa.cache.FileNameGenerator;
import com.mivaro.mobile.epa.cache.SizeLimitedFileCache;
import com.mivaro.mobile.epa.http.EmptyHeaderProvider;
import com.mivaro.mobile.epa.store.StoreFactory;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 音频的本机缓存代理：播放器改播 getCachedUrl 给的本机地址，代理边下边播并把音频存进缓存目录
 * （audio-cache，至多 512 MB，超出时删最久未用的）；已下完的音频可直接给出文件地址。
 */
public class DataService {
    private static final String PROXY_HOST = "127.0.0.1";
    private static final long MAX_CACHE_SIZE = 512L * 1024 * 1024;

    private final ProxyConfig config;
    private final Map<String, ProxyCache> caches = new ConcurrentHashMap<>();
    private final ExecutorService clients = Executors.newFixedThreadPool(8);
    private ServerSocket serverSocket;
    private int port;

    public DataService(Context context) {
        this.config = new ProxyConfig(new File(context.getCacheDir(), "audio-cache"), new FileNameGenerator(),
                new SizeLimitedFileCache(MAX_CACHE_SIZE), StoreFactory.createStore(context), new EmptyHeaderProvider());
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
            port = serverSocket.getLocalPort();
            Thread waiting = new Thread(new Runnable() {
                @Override
                public void run() {
                    acceptClients();
                }
            }, "audio cache proxy");
            waiting.setDaemon(true);
            waiting.start();
        } catch (IOException e) {
            serverSocket = null;
        }
    }

    /**
     * 播放用的地址：已缓存完整且允许时给文件地址，代理在运行时给本机代理地址，否则原地址。
     */
    public String getCachedUrl(String url, boolean allowCachedFileUri) {
        File cached = new File(config.file, config.storage.fileNameFor(url));
        if (allowCachedFileUri && cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://" + PROXY_HOST + ":" + port + "/" + URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    private void acceptClients() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                final Socket socket = serverSocket.accept();
                clients.submit(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            HttpRequest2 request = HttpRequest2.read(socket.getInputStream());
            String url = URLDecoder.decode(request.uri, "utf-8");
            cacheFor(url).processRequest(request, socket);
        } catch (IOException | ProxyException | IllegalArgumentException e) {
            // the player sees the connection close and retries
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private synchronized ProxyCache cacheFor(String url) {
        ProxyCache cache = caches.get(url);
        if (cache == null) {
            cache = new ProxyCache(url, config);
            caches.put(url, cache);
        }
        return cache;
    }
}
