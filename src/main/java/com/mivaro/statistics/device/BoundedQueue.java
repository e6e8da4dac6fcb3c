package com.mivaro.statistics.device;

import java.util.LinkedList;

/**
 * A queue that keeps at most its capacity of items: adding to a full queue drops the oldest.
 */
public class BoundedQueue<T> {

    public final int capacity;

    public final LinkedList<T> items = new LinkedList<>();

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(T item) {
        if (items.size() >= capacity) {
            items.removeFirst();
        }
        items.addLast(item);
    }

    /**
     * The queued item equal to the one given, or null.
     */
    public synchronized T find(T item) {
        for (T t : items) {
            if (t.equals(item)) {
                return t;
            }
        }
        return null;
    }

    public synchronized boolean remove(T item) {
        return items.remove(item);
    }

    public synchronized int size() {
        return items.size();
    }

    /**
     * Takes the oldest item off, null when empty.
     */
    public synchronized T poll() {
        return items.pollFirst();
    }
}
