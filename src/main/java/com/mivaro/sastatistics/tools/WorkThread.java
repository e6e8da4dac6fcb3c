package com.mivaro.sastatistics.tools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/*
 * worker thread
 */
public final class WorkThread {

    private Handler handler;

    /**
     * init work thread with worker callback
     */
    public WorkThread(WorkCallback callback) {
        // Nothing here quits this thread, so its looper runs for the life of the process.
        HandlerThread worker = new HandlerThread("work-thread");
        worker.start();
        handler = new Handler(worker.getLooper(), callback);
    }

    /**
     * post runnable immediately
     */
    public final void post(Runnable runnable) {
        handler.postDelayed(runnable, 0L);
    }

    public final void sendFlushMessage() {
        Message message = handler.obtainMessage();
        // Message 256 reaches the callback after one second. Each call queues another message with
        // no deduplication.
        message.what = 256;
        handler.sendMessageDelayed(message, 1000L);
    }

    /**
     * worker callback
     */
    public interface WorkCallback extends Handler.Callback {
    }
}
