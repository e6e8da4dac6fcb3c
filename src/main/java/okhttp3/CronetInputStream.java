package okhttp3;

import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.cronet.CronetInstance;
import com.mivaro.maa.log.LogUtil2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

import okio.AsyncTimeout;

/**
 * Feeds bytes that request.read writes into a 32 KiB direct buffer. An error stored by fail is
 * rethrown on every later read.
 */
final class CronetInputStream extends InputStream {
    CronetInterceptor2 request;
    private ByteBuffer buffer;
    private boolean released = false;
    private AsyncTimeout timeout;
    private IOException error;
    private boolean hasError;
    private boolean endOfStream;
    long contentLength = -1;
    private long bytesRead = 0;
    String url;

    public CronetInputStream(CronetInterceptor2 request) {
        endOfStream = false;
        this.request = request;
    }

    private void fillBuffer() throws IOException {
        // After fail, reads throw the stored error, or return -1 if none was given, since fail
        // also drops the buffer.
        if (hasError) {
            if (error != null) {
                throw error;
            }
            return;
        }
        if (!hasBufferedData()) {
            if (buffer == null) {
                buffer = ByteBuffer.allocateDirect(32 * 1024);
            }
            ((Buffer) buffer).clear();
            // The buffer is cleared before and flipped after, so get() sees only bytes written by
            // this read. fail may run during the read, which is why error is checked right after.
            request.read(buffer);
            if (error != null) {
                throw error;
            }

            // fail sets buffer to null, so it is checked before the flip.
            if (buffer != null) {
                ((Buffer) buffer).flip();
            }
        }
    }

    private boolean hasBufferedData() {
        return buffer != null && buffer.hasRemaining();
    }

    @Override
    public final void close() throws IOException {
        LogUtil2.log("CronetIS", "close is");
        try {
            // If all declared bytes are read but -1 was never returned, one more read reaches end
            // of stream, e.g. contentLength 100, bytesRead 100. Its IOException is ignored so
            // close still proceeds.
            if (contentLength > 0 && contentLength <= bytesRead && !endOfStream) {
                //保证正确读取到文件尾，否则在cronet内部报错read EOF
                LogUtil2.log("CronetIS", "Need to read more one time in order to close in native");
                read(); //为了保证读到文件尾，并且不能在少一次，否则OKio报错
            }
        } catch (IOException ex) {

        }
        super.close();
    }


    /**
     * 单字节读取
     */
    @Override
    public final int read() throws IOException {
        this.fillBuffer();

        if (this.hasBufferedData()) {
            // Masking maps a byte to 0..255, so a data byte 0xFF returns 255 and is never taken
            // for end of stream.
            int ret = buffer.get() & 0xFF;
            countRead(1);
            return ret;
        } else {
            return countRead(-1);
        }
    }

    /**
     * Setup runs once. Later calls only re-enter the existing timeout. A configured timeout of
     * zero or less disables both the timeout and pooling. Exceptions are swallowed.
     */
    public final void startTimeout(final String url, final String snTraceId) {
        try {
            if (timeout == null) {
                this.url = url;
                final String finalTraceId = snTraceId != null ? snTraceId : "maa" + System.currentTimeMillis();
                final int timeoutS = MAAGlobal.unReadBodyTimeoutS;
                if (timeoutS <= 0) { //关闭超时机制
                    return;
                }
                LogUtil2.logFormat("CronetIS", "unReadBodyTimeout(%d) %s", timeoutS, url);

                timeout = new AsyncTimeout() {
                    @Override
                    protected final void timedOut() {
                        super.timedOut();
                        boolean closedFlag = false;
                        LogUtil2.logFormat("CronetIS", "unReadBodyTimeout, need close or cancel %s", url);
                        if (request != null) {
                            // A request already cancelled or done is not reported as an
                            // unread-body timeout.
                            if (request.isCanceled() || request.isDone()) {
                                closedFlag = true;
                            }
                            request.cancel();
                        }
                        CronetBodyPool.getInstance().removeBody(CronetInputStream.this, false);
                        Util.closeQuietly(CronetInputStream.this);
                        if (!closedFlag) {
                            LogUtil2.logDebug("CronetIS", "unread body exception report");
                            CronetInstance.handReportRequestFinished(url, finalTraceId, "timeout after unread body " + timeoutS + "s");
                        }
                    }
                };
                //enter前务必先timeout
                timeout.timeout(timeoutS, TimeUnit.SECONDS);

                //本次请求放入body池中
                CronetBodyPool.getInstance().offerBody(this);
            }
            if (timeout != null) {
                timeout.enter();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public final int read(byte[] bytes, int off, int len) throws IOException {
        bounds(bytes, off, len);

        if (len == 0) {
            return 0;
        } else {
            this.fillBuffer();

            // limit minus position is the unread byte count, capped at len. For example, 10
            // buffered and len 4 gives 4. An empty buffer gives -1.
            int ret = this.hasBufferedData() ? Math.min(this.buffer.limit() - this.buffer.position(), len) : -1;
            if (ret > 0) {
                this.buffer.get(bytes, off, ret);
            }
            return countRead(ret);
        }
    }

    private void bounds(byte[] bytes, int offset, int length) {
        int bufLength = bytes.length;
        if (offset < 0 || length < 0 || offset + length > bufLength)
            throw new IndexOutOfBoundsException();
    }

    public final void exitTimeout() {
        // released makes the pool removal and timeout exit happen once. Passing true keeps the
        // removal from being logged as a timeout.
        if (!released && timeout != null) {
            released = true;
            //从body池中移除
            CronetBodyPool.getInstance().removeBody(this, true);
            timeout.exit();
        }
    }

    final void fail(IOException inputStreamError) {
        this.error = inputStreamError;
        hasError = true;
        buffer = null;

        exitTimeout();
    }

    /**
     * Only non-negative counts add to bytesRead. Any negative value marks end of stream, which
     * close relies on.
     */
    private int countRead(int cnt) {
        if (cnt >= 0) {
            bytesRead += cnt;
        } else {
            endOfStream = true;
        }

        return cnt;
    }

}
