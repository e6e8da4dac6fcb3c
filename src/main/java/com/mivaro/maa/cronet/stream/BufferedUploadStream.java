package com.mivaro.maa.cronet.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

/**
 * Request body of a Cronet connection, kept in memory while it is written and sent in one piece
 * once the request starts.
 */
final class BufferedUploadStream extends UploadOutputStream {
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private ByteBuffer body;

    @Override
    public void write(int b) throws IOException {
        checkWritable();
        data.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        checkWritable();
        data.write(b, off, len);
    }

    /**
     * The body is what was written until now; later writes fail.
     */
    @Override
    void startUpload() throws IOException {
        body = ByteBuffer.wrap(data.toByteArray());
        completed = true;
    }

    @Override
    void finishUpload() throws IOException {
        completed = true;
        throwIfError();
    }

    @Override
    UploadDataProvider createUploadDataProvider() {
        return new UploadDataProvider() {
            @Override
            public long getLength() {
                return body.limit();
            }

            @Override
            public void read(UploadDataSink sink, ByteBuffer buffer) {
                int count = Math.min(buffer.remaining(), body.remaining());
                int limit = body.limit();
                body.limit(body.position() + count);
                buffer.put(body);
                body.limit(limit);
                sink.onReadSucceeded(false);
            }

            @Override
            public void rewind(UploadDataSink sink) {
                body.position(0);
                sink.onRewindSucceeded();
            }
        };
    }
}
