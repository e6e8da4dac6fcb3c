package okhttp3;

import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.log.LogUtil2;

import java.util.Deque;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.internal.Util;

/**
 * 专门放置Response中还未执行ResponseBody#string或者其他方法的CronetInputStream，防止因为不去处理Body而一直占用connect
 *
 */
public final class CronetBodyPool {
    private static CronetBodyPool instance = null;

    private Deque<CronetInputStream> bodyQueue;

    private CronetBodyPool() {
        if (MAAGlobal.unReadBodyQueueSize > 0) {
            // A capacity of zero or less leaves bodyQueue null, which turns offerBody and
            // removeBody into no-ops.
            bodyQueue = new LinkedBlockingDeque<>(MAAGlobal.unReadBodyQueueSize);
        }
    }

    public static CronetBodyPool getInstance() {
        if (instance == null) {
            synchronized (CronetBodyPool.class) {
                if (instance == null) {
                    instance = new CronetBodyPool();
                }
            }
        }
        return instance;
    }

    /**
     * The newest body goes to the head. When the deque is full, the oldest body at the tail is
     * cancelled and closed to make room. Returns false once inBody is queued, and true when the
     * pool is off or inBody is null.
     */
    public final boolean offerBody(CronetInputStream inBody) {
        if (bodyQueue == null || inBody == null) {
            return true;
        }

        if (!bodyQueue.offerFirst(inBody)) {
            synchronized (bodyQueue) {
                CronetInputStream lastBody = bodyQueue.removeLast();
                if (lastBody != null) {
                    // 队列已满：取消并关闭最旧的body，再放入新的body
                    if (lastBody.request != null) {
                        lastBody.request.cancel();
                    }
                    Util.closeQuietly(lastBody);
                    bodyQueue.addFirst(inBody);
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public final void removeBody(CronetInputStream body, boolean userReadBody) {
        // Bodies not in the pool are ignored. userReadBody only decides whether the removal is
        // logged as a timeout.
        if (bodyQueue == null || !bodyQueue.contains(body)) {
            return;
        }

        synchronized (bodyQueue) {
            if (!userReadBody) {
                LogUtil2.logFormat("CronetBodyPool", "because of timeout, remove %s", body.url);
            }
            bodyQueue.remove(body);
        }
    }
}
