package okhttp3;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Interceptor that also exposes reading, canceling and state for Cronet-backed calls.
 */
public interface CronetInterceptor2 extends Interceptor {
    public void read(ByteBuffer byteBuffer) throws IOException;

    public void cancel();

    public boolean isCanceled();

    public boolean isDone();
}
