package okhttp3;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class CronetDispatcher {
  private int maxRequests = 64;
  private int maxRequestsPerHost = 5;
  private Runnable idleCallback;

  /** Executes calls. Created lazily. */
  private ExecutorService executorService;

  /** Ready async calls in the order they'll be run. */
  final Deque<CronetCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();

  /** Running asynchronous calls. */
  private final Deque<CronetCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

  /** Running synchronous calls. */
  private final Deque<CronetCall> runningSyncCalls = new ArrayDeque<>();

  public final synchronized ExecutorService executorService() {
    if (executorService == null) {
      //CachedThreadPool
      executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
              new SynchronousQueue<Runnable>(), Util.threadFactory("MAA Dispatcher", false));
    }
    return executorService;
  }

  private synchronized int runningCallsCount() {
    return runningAsyncCalls.size() + runningSyncCalls.size();
  }

  final boolean promoteCalls() {
    // Callers must not hold the dispatcher lock. Calls are picked under the lock but started after
    // it is released.
    assert !Thread.holdsLock(this);

    List<CronetCall.AsyncCall> executableCalls = new ArrayList<>();
    boolean isRunning;
    synchronized (this) {
      //判断当前正在执行的任务数是否超过最大任务数
      //超过的放到队列中等到空闲时执行
      //没有超过就放到正在执行的队列
      //最终需要执行的放到executableCalls
      //最多保持maxRequests个Call在同时执行。
      for (Iterator<CronetCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
        CronetCall.AsyncCall call = i.next();

        // A call whose host already has maxRequestsPerHost running is skipped, not waited on, so
        // later calls for other hosts can still start.
        if (runningAsyncCalls.size() >= maxRequests) break; // Max capacity.
        if (runningCallsForHost(call) < maxRequestsPerHost) {
          i.remove();
          executableCalls.add(call);
          runningAsyncCalls.add(call);
        }
      }
      // Computed under the lock and counts synchronous calls too, so the idle callback is held
      // back while any call runs.
      isRunning = runningCallsCount() > 0;
    }

    for (int i = 0, size = executableCalls.size(); i < size; i++) {
      CronetCall.AsyncCall asyncCall = executableCalls.get(i);
      asyncCall.executeOn(executorService());
    }

    return isRunning;
  }

  //同步任务
  final synchronized void executed(CronetCall call) {
    runningSyncCalls.add(call);
  }

  //异步任务
  final void finishedAsync(CronetCall.AsyncCall call) {
    finish(runningAsyncCalls, call);
  }

  private <T> void finish(Deque<T> calls, T call) {
    Runnable idleCallback;
    synchronized (this) {
      // Finishing a call twice, or one never added, is treated as a bug. idleCallback is read
      // under the lock but run outside it.
      if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
      idleCallback = this.idleCallback;
    }

    boolean isRunning = promoteCalls();

    if (!isRunning && idleCallback != null) {
      idleCallback.run();
    }
  }

  /** Returns the number of running calls that share a host with {@code call}. */
  private int runningCallsForHost(CronetCall.AsyncCall call) {
    int result = 0;
    for (CronetCall.AsyncCall c : runningAsyncCalls) {
      // Only asynchronous calls count toward the per-host limit.
      if (c.host().equals(call.host())) result++;
    }
    return result;
  }

  //同步任务
  final void finishedSync(CronetCall call) {
    finish(runningSyncCalls, call);
  }
}
