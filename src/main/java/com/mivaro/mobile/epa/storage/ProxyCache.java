package com.mivaro.mobile.epa.storage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.epa.cache.FileCache;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class ProxyCache {
    private final String url;
    private final DownloadListener listenerHandler;

    private final ProxyConfig config;
    private volatile ProxyWorker worker;
    private final AtomicInteger clientCount = new AtomicInteger(0);
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public ProxyCache(String url, ProxyConfig config) {
        if (url == null) {
            throw new NullPointerException();
        }
        this.url = url;

        if (config == null) {
            throw new NullPointerException();
        }
        this.config = config;
        this.listenerHandler = new ListenerHandler(url, listeners);
    }

    private ProxyWorker createWorker() throws ProxyException {
        ProxyConfig config = this.config;
        HttpSource proxy = new HttpSource(this.url, config.sourceFactory, config.headerCache);
        File file = new File(config.file, config.storage.fileNameFor(this.url));
        ProxyWorker newWorker = new ProxyWorker(proxy, new FileCache(file, this.config.diskUsage));
        newWorker.setListener(listenerHandler);
        return newWorker;
    }

    private synchronized void ensureWorker() throws ProxyException {
        if (this.worker == null) {
            this.worker = createWorker();
        }
    }

    /**
     * @param request Request to cache content for.
     * @param socket  Socket to write fetched data.
     */
    public void processRequest(HttpRequest2 request, Socket socket) throws ProxyException, IOException {
        ensureWorker();
        try {
            this.clientCount.incrementAndGet();
            this.worker.processRequest(request, socket);
        } finally {
            release();
        }
    }

    private synchronized void release() {
        if (this.clientCount.decrementAndGet() <= 0) {
            this.worker.shutdown();
            this.worker = null;
        }
    }

    static final class ListenerHandler extends Handler implements DownloadListener {

        private final String url;
        private final List<DownloadListener> listeners;

        public ListenerHandler(String url, List<DownloadListener> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        @Override
        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
            Message message = obtainMessage();
            message.arg1 = percentsAvailable;
            message.obj = cacheFile;
            sendMessage(message);
        }

        // Forwards the cached file and progress to every registered handler.
        @Override
        public void handleMessage(Message message) {
            for (DownloadListener listener : listeners) {
                File file = (File) message.obj;
                int percentsAvailable = message.arg1;
                Handler handler = (ListenerHandler) listener;
                Message forwarded = handler.obtainMessage();
                forwarded.arg1 = percentsAvailable;
                forwarded.obj = file;
                handler.sendMessage(forwarded);
            }
        }
    }

}
