package okhttp3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The response body stream a Cronet call reads from.
 */
public class CronetInputStreamTest {

    @Test
    public void singleByteReadsReturnTheBytes() throws IOException {
        CronetInputStream in = new CronetInputStream(new CronetInterceptor2() {
            private boolean sent;

            @Override
            public void read(ByteBuffer byteBuffer) {
                if (!sent) {
                    byteBuffer.put(new byte[]{'O', 'K', (byte) 0xFF});
                    sent = true;
                }
            }

            @Override
            public void cancel() {
            }

            @Override
            public boolean isCanceled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return false;
            }

            @Override
            public Response intercept(Chain chain) {
                return null;
            }
        });
        assertEquals('O', in.read());
        assertEquals('K', in.read());
        assertEquals(255, in.read());
        assertEquals(-1, in.read());
    }
}
