package com.mivaro.sastatistics.sanet.toolbox;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Kind of ByteArrayOutputStream that pulls its buffer from, and returns its buffer to, a {@link
 * ByteArrayPool}.
 * <p>
 * 本类看上去像是包含了一个内存池的ByteArayOuputStream；在不同生命周期内，如果一次性需要创建大量ByteArrayOutputStream，
 * 此时使用本类不会因为频繁申请内存而导致内存抖动情况；而其正常使用与普通ByteArayOutputStream并无太大区别。
 * 特别说明：由于使用常规方式write完数组后一般会close；本类则将此动作设置为将字节数组缓存到内存池中，并清理其自身缓存；
 * 因此使用时更应该注意控制本类生命周期
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * If the {@link PoolingByteArrayOutputStream} is not initialized using the {@link
     * #PoolingByteArrayOutputStream(ByteArrayPool, int)} constructor, this size will be used by
     * default.
     */
    private static final int DEFAULT_SIZE = 256;

    /**
     * The buffer pool to get an intermediate buffer passed to {@link
     * ByteArrayOutputStream#write(byte[], int, int)}.
     */
    private final ByteArrayPool mPool;

    /**
     * Constructs a new {@link PoolingByteArrayOutputStream} with a default size. If more bytes are
     * written to this instance, a larger buffer will be allocated and returned to the pool.
     *
     * @param pool The {@link ByteArrayPool} from which to obtain the intermediate buffer passed to
     *             {@link ByteArrayOutputStream#write(byte[], int, int)}
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_SIZE);
    }

    /**
     * Constructs a new {@link PoolingByteArrayOutputStream} with the specified size. If more bytes
     * are written to this instance, a larger buffer will be allocated and returned to the pool.
     *
     * @param pool The {@link ByteArrayPool} from which to obtain the intermediate buffer passed to
     *             {@link ByteArrayOutputStream#write(byte[], int, int)}
     * @param size The initial size of this {@link PoolingByteArrayOutputStream}. Note, that {@link
     *             PoolingByteArrayOutputStream} automatically increases its size if necessary
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        mPool = pool;
        // Never asks the pool for less than DEFAULT_SIZE. A requested size of 100 still takes at
        // least a 256-byte buffer.
        buf = mPool.getBuf(Math.max(size, DEFAULT_SIZE));
    }

    /**
     * Makes sure that the buffer has enough capacity to store the desired amount of bytes.
     * <p/>
     * If the buffer is overflown, a new one is created and the contents of the old buffer are copied
     * to the new one.
     * <p/>
     * This is implemented differently than other overflowing streams, such as {@link
     * ByteArrayOutputStream}, which simply increase the buffer's size when needed. In this case,
     * the intermediate buffer that is passed in {@link #write(byte[], int, int)} has an externally
     * defined size, and can not be enlarged. Therefore a new buffer is created when needed.
     *
     * @param i The desired amount of bytes.
     */
    private void expand(int i) {
        /* Can the buffer handle @i more bytes, if not expand it */
        if (count + i <= buf.length) {
            return;
        }

        // Doubles the needed total so later writes rarely expand again. With count 200 and 100
        // more bytes, this asks the pool for 600 bytes.
        byte[] newBuf = mPool.getBuf((count + i) * 2);
        // Only the first count bytes hold data, so only those are carried over.
        System.arraycopy(buf, 0, newBuf, 0, count);
        // The old buffer goes back to the pool only after its contents are copied out.
        mPool.returnBuf(buf);
        buf = newBuf;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() throws IOException {
        // The buffer goes back to the pool and buf is cleared. After close, any write or read of
        // this stream fails on the null buffer.
        mPool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        mPool.returnBuf(buf);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        // Grows through the pool before the superclass write, so the superclass never has to
        // enlarge buf itself.
        expand(len);
        super.write(buffer, offset, len);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }
}
