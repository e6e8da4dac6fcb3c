package com.obrinor.jsykt.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a blocking call (a wallet service over Binder) off the main thread and hands its result
 * back on the main thread.
 */
public class AsynTaskWrapper {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface OnAsyncTaskCallback<T> {
        T onExecute();

        void onSuccess(T result);
    }

    public static <T> void execute(final OnAsyncTaskCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final T result = callback.onExecute();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        });
    }
}
