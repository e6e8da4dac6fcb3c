package okhttp3;

import static org.junit.Assert.assertEquals;

import org.chromium.net.UploadDataSink;
import org.junit.Test;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;

/**
 * The upload of an OkHttp request body through Cronet.
 */
public class RequestBodyUploadProviderTest {

    @Test
    public void chunkedUploadEndsWithFinalChunk() throws IOException {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("text/plain");
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.writeUtf8("abcdef");
            }
        };
        final List<Boolean> chunks = new ArrayList<Boolean>();
        UploadDataSink sink = new UploadDataSink() {
            @Override
            public void onReadSucceeded(boolean finalChunk) {
                chunks.add(finalChunk);
            }

            @Override
            public void onRewindSucceeded() {
            }
        };
        RequestBodyUploadProvider provider = new RequestBodyUploadProvider(body);
        assertEquals(-1, provider.getLength());
        provider.read(sink, ByteBuffer.allocate(4));
        provider.read(sink, ByteBuffer.allocate(4));
        assertEquals("[false, true]", chunks.toString());
    }
}
