package com.mivaro.maa.cronet.stream;

import java.io.IOException;
import java.io.OutputStream;

import org.chromium.net.UploadDataProvider;

abstract class UploadOutputStream extends OutputStream {

    boolean completed;
    private boolean closed;
    IOException error;

    abstract void startUpload() throws IOException;

    abstract void finishUpload() throws IOException;

    abstract UploadDataProvider createUploadDataProvider();

    @Override
    public void close() throws IOException {
        // Only flags the stream. Nothing is sent and the upload is not finished here.
        this.closed = true;
    }

    protected final void checkWritable() throws IOException {
        // Completion is checked before closed, so a stored request error surfaces ahead of the
        // generic messages.
        if (completed) {
            throwIfError();
            throw new IOException("Writing after request completed.");
        }
        if (closed)
            throw new IOException("Stream has been closed.");
    }

    protected final void throwIfError() throws IOException {
        if (error != null)
            throw error;
    }
}
