package com.mivaro.mobile.epa.kits.toolbox;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务的线程池（设备 id 的检查和保存等）。
 */
public class CustomThreadPoolManager {

    private static final CustomThreadPoolManager INSTANCE = new CustomThreadPoolManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private CustomThreadPoolManager() {
    }

    public static CustomThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
