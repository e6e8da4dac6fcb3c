package okhttp3;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Tasks run on the thread that calls loop. execute only queues them, blocking if interrupted
 * becomes a RejectedExecutionException.
 */
class CronetTaskLoop implements Executor {
    private final BlockingQueue<Runnable> queue;
    boolean running;
    private boolean failed;
    private InterruptedIOException ioError;
    private RuntimeException runtimeError;
    private long threadId = -1;

    public CronetTaskLoop() {
        queue = new LinkedBlockingQueue<>();
    }

    private boolean checkThread() {
        // The first caller's thread is recorded, and later calls must come from it. This is
        // checked only when assertions are enabled.
        if (threadId == -1) {
            threadId = Thread.currentThread().getId();
            return true;
        }
        return threadId == Thread.currentThread().getId();
    }

    @Override
    public void execute(Runnable command) throws RejectedExecutionException {
        if (command == null) {
            throw new IllegalArgumentException();
        }
        try {
            queue.put(command);
        } catch (InterruptedException ie) {
            throw new RejectedExecutionException(ie);
        }
    }

    private Runnable take() throws InterruptedIOException {
        Runnable task;
        try {
            task = queue.take();
        } catch (InterruptedException e) {
            InterruptedIOException interruptedIO = new InterruptedIOException();
            interruptedIO.initCause(e);
            throw interruptedIO;
        }
        if (task == null) {
            throw new SocketTimeoutException();
        }
        return task;
    }

    public final void loop() throws IOException {
        assert (checkThread());
        long timeout = System.nanoTime() + TimeUnit.NANOSECONDS.convert(0, TimeUnit.MILLISECONDS);
        // After a failure, every later loop call rethrows the same error without running tasks.
        if (failed) {
            if (ioError != null) {
                throw ioError;
            }
            throw runtimeError;
        }
        if (running) {
            throw new IllegalStateException("Cannot run loop when it is already running.");
        }

        //保证结束之前允许任务，根据标志位才终止
        running = true;
        // The loop ends only when a task calls quit. An interrupted wait becomes an
        // InterruptedIOException and marks the loop failed.
        while (running) {
            try {
                Runnable task = take();
                task.run();
            } catch (InterruptedIOException ie) {
                running = false;
                failed = true;
                ioError = ie;
                throw ioError;
            } catch (RuntimeException re) {
                running = false;
                failed = true;
                runtimeError = re;
                throw runtimeError;
            }
        }
    }

    /**
     * Must run on the loop thread, normally from inside a task. The loop stops after that task
     * returns.
     */
    public final void quit() {
        assert (checkThread());
        running = false;
    }

}
