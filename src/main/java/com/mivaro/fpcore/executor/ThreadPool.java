package com.mivaro.fpcore.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import text.CommonUtils2;

public class ThreadPool {

	private static final int CPU_COUNT = Runtime.getRuntime()
			.availableProcessors();

	private static final int POOL_SIZE = Math.max(3, Math.min(CPU_COUNT - 1, 4));

	private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
		private final AtomicInteger threadCounter = new AtomicInteger(1);

		public Thread newThread(Runnable runnable) {
			StringBuilder sb = CommonUtils2
					.newBuilderString("ThreadPool #");
			sb
					.append(this.threadCounter.getAndIncrement());
			return new Thread(runnable, sb.toString());
		}
	};

	private static ExecutorService executor = Executors
			.newFixedThreadPool(POOL_SIZE, THREAD_FACTORY);

	public static void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
