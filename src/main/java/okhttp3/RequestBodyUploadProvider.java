package okhttp3;

import java.io.IOException;
import java.nio.ByteBuffer;

import okio.Buffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

/**
 * Feeds an OkHttp RequestBody to Cronet by writing it fully into memory on the first read.
 */
public final class RequestBodyUploadProvider extends UploadDataProvider {
    RequestBody body;
    private ByteBuffer pending;

    public RequestBodyUploadProvider(RequestBody body) {
        this.body = body;
    }

    @Override
    public final long getLength() throws IOException {
        // Before the first read this is the body's own length, which may be -1 when unknown. After
        // buffering it is the buffered byte count.
        if (pending == null) {
            return body.contentLength();
        }
        return pending.limit();
    }

    @Override
    public final void read(UploadDataSink sink, ByteBuffer byteBuffer) throws IOException {
        if (!byteBuffer.hasRemaining()) {
            throw new IllegalStateException("Cronet passed a buffer with no bytes remaining");
        }
        if (pending == null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            pending = ByteBuffer.wrap(buffer.readByteArray()).slice();
        }
        if (byteBuffer.remaining() >= pending.remaining()) {
            byteBuffer.put(pending);
        } else {
            // If the destination is smaller, the limit is lowered so put() copies only what fits
            // and does not overflow. With 10 bytes left and room for 4, 4 bytes are copied and 6
            // stay pending.
            int oldLimit = pending.limit();
            pending.limit(pending.position() + byteBuffer.remaining());
            byteBuffer.put(pending);
            pending.limit(oldLimit);
        }
        // true marks the final chunk; only a chunked upload (unknown length) may signal it.
        sink.onReadSucceeded(!pending.hasRemaining() && body.contentLength() == -1);
    }

    @Override
    public final void rewind(UploadDataSink sink) throws IOException {
        // Replays the same buffered bytes from the start; body.writeTo is not called again.
        if (pending != null) {
            pending.position(0);
        }
        sink.onRewindSucceeded();
    }
}
