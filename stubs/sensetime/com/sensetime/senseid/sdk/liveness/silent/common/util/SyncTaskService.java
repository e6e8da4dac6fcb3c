// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent): runs the engine's tasks one after another on a thread of its own. A task id
// names the kind of task, so a caller can see whether one of a kind is still waiting.
package com.sensetime.senseid.sdk.liveness.silent.common.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class SyncTaskService {
    private HandlerThread thread;
    private Handler handler;

    private synchronized Handler handler() {
        if (handler == null) {
            thread = new HandlerThread(getClass().getSimpleName());
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Starts the service's thread; execute starts it too when needed. */
    public void start() {
        handler();
    }

    /** Queues a task; onPostExecute(taskId) follows it on the same thread. */
    protected void execute(final int taskId, final Runnable task) {
        Handler h = handler();
        Message m = Message.obtain(h, new Runnable() {
            @Override
            public void run() {
                task.run();
                onPostExecute(taskId);
            }
        });
        m.what = taskId;
        h.sendMessage(m);
    }

    /** Whether a task of this id is queued and not yet run. */
    protected synchronized boolean hasTasks(int taskId) {
        return handler != null && handler.hasMessages(taskId);
    }

    /** Called on the service's thread after each task. */
    protected void onPostExecute(int taskType) {
    }

    /** Stops the thread once the queued tasks have run. */
    protected synchronized void shutdown() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }
}
