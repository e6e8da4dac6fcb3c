package com.mivaro.mobile.ebuy.snsdk.net;

import java.util.concurrent.Executor;

// Runs each task synchronously on the calling thread.
class DirectExecutor implements Executor {
    DirectExecutor() {
    }

    @Override
    public void execute(Runnable runnable) {
        // Exceptions thrown by the task propagate to the caller of execute.
        runnable.run();
    }
}
