package com.mivaro.mobile.epa.storage;

import android.text.TextUtils;

import com.mivaro.mobile.epa.cache.FileCache;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 一个音频的缓存代理：后台线程从源往缓存文件里下载，播放器要的字节一到缓存里就写回给它；
 * 缓存已完整时直接从文件读。
 */
final class ProxyWorker {
    private static final int MAX_READ_SOURCE_ATTEMPTS = 1;

    private final HttpSource source;
    private final FileCache cache;
    private final Object wc = new Object();
    private final Object stopLock = new Object();
    private volatile Thread sourceReaderThread;
    private volatile boolean stopped;
    private volatile int percentsAvailable = -1;
    private int readSourceErrorsCount;
    private DownloadListener listener;

    ProxyWorker(HttpSource source, FileCache cache) {
        this.source = source;
        this.cache = cache;
    }

    void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    void processRequest(HttpRequest2 request, Socket socket) throws IOException, ProxyException {
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        out.write(responseHeaders(request).getBytes("UTF-8"));
        long offset = request.rangeOffset;
        byte[] buffer = new byte[8 * 1024];
        int readBytes;
        while ((readBytes = read(buffer, offset, buffer.length)) != -1) {
            out.write(buffer, 0, readBytes);
            offset += readBytes;
        }
        out.flush();
    }

    private String responseHeaders(HttpRequest2 request) throws IOException, ProxyException {
        String mime = source.getMime();
        long length = cache.isCompleted() ? cache.available() : source.length();
        boolean lengthKnown = length >= 0;
        long contentLength = request.partial ? length - request.rangeOffset : length;
        StringBuilder headers = new StringBuilder()
                .append(request.partial ? "HTTP/1.1 206 PARTIAL CONTENT\n" : "HTTP/1.1 200 OK\n")
                .append("Accept-Ranges: bytes\n");
        if (lengthKnown) {
            headers.append("Content-Length: ").append(contentLength).append('\n');
        }
        if (lengthKnown && request.partial) {
            headers.append("Content-Range: bytes ").append(request.rangeOffset).append('-').append(length - 1)
                    .append('/').append(length).append('\n');
        }
        if (!TextUtils.isEmpty(mime)) {
            headers.append("Content-Type: ").append(mime).append('\n');
        }
        return headers.append('\n').toString();
    }

    private int read(byte[] buffer, long offset, int length) throws IOException, ProxyException {
        while (!cache.isCompleted() && cache.available() < offset + length && !stopped) {
            readSourceAsync();
            waitForSourceData();
            if (readSourceErrorsCount >= MAX_READ_SOURCE_ATTEMPTS) {
                readSourceErrorsCount = 0;
                throw new ProxyException("Error reading source " + source.getUrl());
            }
        }
        int read = cache.read(buffer, offset, length);
        if (cache.isCompleted() && percentsAvailable != 100) {
            percentsAvailable = 100;
            notifyPercents(100);
        }
        return read;
    }

    private synchronized void readSourceAsync() {
        boolean readingInProgress = sourceReaderThread != null && sourceReaderThread.getState() != Thread.State.TERMINATED;
        if (!stopped && !cache.isCompleted() && !readingInProgress) {
            sourceReaderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    readSource();
                }
            }, "Source reader for " + source.getUrl());
            sourceReaderThread.start();
        }
    }

    private void waitForSourceData() throws ProxyException {
        synchronized (wc) {
            try {
                wc.wait(1000);
            } catch (InterruptedException e) {
                throw new ProxyException("Waiting source data is interrupted!", e);
            }
        }
    }

    private void readSource() {
        long offset = 0;
        try {
            offset = cache.available();
            source.open(offset);
            long sourceLength = source.length();
            byte[] buffer = new byte[8 * 1024];
            int readBytes;
            while ((readBytes = source.read(buffer)) != -1) {
                synchronized (stopLock) {
                    if (stopped) {
                        return;
                    }
                    cache.append(buffer, readBytes);
                }
                offset += readBytes;
                onNewData(offset, sourceLength);
            }
            synchronized (stopLock) {
                if (!stopped && cache.available() == source.length()) {
                    cache.complete();
                }
            }
            percentsAvailable = 100;
            notifyPercents(100);
        } catch (IOException | ProxyException e) {
            readSourceErrorsCount++;
        } finally {
            source.close();
            synchronized (wc) {
                wc.notifyAll();
            }
        }
    }

    private void onNewData(long cacheAvailable, long sourceLength) {
        int percents = sourceLength <= 0 ? 100 : (int) (cacheAvailable * 100 / sourceLength);
        if (percents != percentsAvailable) {
            percentsAvailable = percents;
            notifyPercents(percents);
        }
        synchronized (wc) {
            wc.notifyAll();
        }
    }

    private void notifyPercents(int percents) {
        if (listener != null) {
            listener.onCacheAvailable(cache.file, source.getUrl(), percents);
        }
    }

    void shutdown() {
        synchronized (stopLock) {
            try {
                stopped = true;
                if (sourceReaderThread != null) {
                    sourceReaderThread.interrupt();
                }
                cache.close();
            } catch (IOException e) {
                // the cache file stays as it is
            }
        }
    }
}
