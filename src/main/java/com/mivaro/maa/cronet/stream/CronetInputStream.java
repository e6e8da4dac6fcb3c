package com.mivaro.maa.cronet.stream;

import com.mivaro.maa.log.LogUtil2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

final class CronetInputStream extends InputStream {

    private final ByteSource dataSource;
    ByteBuffer buffer;
    IOException error;

    /**
     * 是否已读到流末尾
     */
    private boolean endOfStream = false;
    /**
     * 已读数量
     */
    private long bytesRead = 0;
    /**
     * 网页内容长度（如果知道）
     */
    long contentLength = -1;
    boolean finished;

    public CronetInputStream(ByteSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Ensures some decoded data is ready to be returned when calling
     * read(). After returning, buffer may be null which indicates that the end
     * of stream has been reached.
     */
    private void fillBuffer() throws IOException {
        // Once finished, a stored error is rethrown on every call. Otherwise reads report end of
        // stream.
        if (finished) {
            if (error != null)
                throw error;

            return;
        }

        if (hasBufferedData())
            return;

        // One direct 32768-byte buffer is allocated lazily and reused for every fill.
        if (buffer == null)
            buffer = ByteBuffer.allocateDirect(32768);

        ((Buffer) buffer).clear();
        dataSource.getMoreData(buffer);
        // The fill can leave error set or buffer null. Both are handled before flipping the buffer
        // into read mode.
        if (error != null)
            throw error;

        if (buffer != null)
            ((Buffer) buffer).flip();
    }

    /**
     * buffer非空，有有效数据
     */
    private boolean hasBufferedData() {
        return buffer != null && buffer.hasRemaining();
    }

    @Override
    public void close() throws IOException {
        LogUtil2.log("UCCronetIS", "close is");

        try {

            // Example: contentLength 100 with 100 bytes read but no -1 returned yet triggers one
            // extra read(). Errors from it are ignored so close still completes.
            if (contentLength > 0 && contentLength <= bytesRead && !endOfStream) {
                LogUtil2.log("UCCronetIS", "Need to read more one time in order to close in native");
                // 已读满content length时再读一次，使native层得以关闭
                read();
            }
        } catch (IOException ignored) {
        }

        super.close();
    }

    @Override
    public int read() throws IOException {
        fillBuffer();
        if (hasBufferedData()) {
            int c = (0xff & buffer.get()); // Zero-extend to distinguish EOF.
            recordRead(c >= 0 ? 1 : -1);
            return c;
        } else {
            return recordRead(-1); // EOF;
        }
    }

    @Override
    public int read(byte[] out, int offset, int length) throws IOException {
        if (offset < 0 || length < 0 || (offset + length) > out.length)
            throw new IndexOutOfBoundsException();

        if (length == 0)
            return 0;

        fillBuffer();
        int c = -1;
        if (hasBufferedData()) {
            // Returns at most what is buffered, so short reads are normal. With 40 bytes buffered
            // and length 100, this returns 40.
            c = Math.min(buffer.limit() - buffer.position(), length);
            buffer.get(out, offset, c);
        }
        return recordRead(c);
    }

    /**
     * Updates any necessary state given more bytes read.
     */
    private int recordRead(int bytesIn) {
        // Any negative count marks end of stream. bytesRead only ever grows.
        if (bytesIn >= 0)
            bytesRead += bytesIn;
        else
            endOfStream = true;

        return bytesIn;
    }
}
