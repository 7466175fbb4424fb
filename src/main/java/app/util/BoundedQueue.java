package app.util;

import java.util.ArrayDeque;

/**
 * A FIFO queue holding at most capacity items; offer refuses an item when it is full. Not
 * thread-safe: callers lock around it.
 */
public class BoundedQueue<T> {
    private final int capacity;
    private final ArrayDeque<T> items;

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
        this.items = new ArrayDeque<>(capacity);
    }

    public boolean offer(T item) {
        if (item == null || items.size() >= capacity) {
            return false;
        }
        return items.offer(item);
    }

    public T poll() {
        return items.poll();
    }

    public int size() {
        return items.size();
    }
}
