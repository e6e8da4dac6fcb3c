package com.mivaro.event;

/**
 * First-in first-out queue of pending posts; poll(maxMillis) waits up to that long for one.
 */
final class PendingPostQueue {

    private PendingPost head;

    private PendingPost tail;

    synchronized void enqueue(PendingPost post) {
        if (post == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = post;
            tail = post;
        } else {
            head = post;
            tail = post;
        }
        notifyAll();
    }

    synchronized PendingPost poll() {
        PendingPost post = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
            post.next = null;
        }
        return post;
    }

    synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
        if (head == null) {
            wait(maxMillisToWait);
        }
        return poll();
    }
}
