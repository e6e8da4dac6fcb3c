package app.util.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Hands out executors: on Android, commands run on the main looper; elsewhere, a cached thread
 * pool.
 */
public class ExecutorSupplier {
    private final static ExecutorSupplier instance;

    static {
        ExecutorSupplier supplier;
        try {
            // Probes for the Android runtime; if Build is missing, the catch keeps the plain
            // supplier.
            Class.forName("android.os.Build");
            int version = Build.VERSION.SDK_INT;
            supplier = new MainThreadSupplier();
        } catch (ClassNotFoundException e) {
            supplier = new ExecutorSupplier();
        }
        instance = supplier;
    }

    public static ExecutorSupplier getInstance() {
        return instance;
    }

    public Executor createExecutor() {
        return Executors.newCachedThreadPool();
    }

    static class MainThreadSupplier extends ExecutorSupplier {
        @Override
        public Executor createExecutor() {
            return new MainThreadExecutor();
        }

        static class MainThreadExecutor implements Executor {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                // post only queues the command, so it never runs inline, even when called from the
                // main thread.
                handler.post(command);
            }
        }
    }
}
