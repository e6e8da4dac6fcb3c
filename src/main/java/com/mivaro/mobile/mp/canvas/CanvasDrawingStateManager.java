package com.mivaro.mobile.mp.canvas;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The save/restore stack of a canvas context. save() pushes a copy, so changes after it are undone
 * by restore(); a restore with nothing saved keeps the current state.
 */
public class CanvasDrawingStateManager {

    private final Deque<CanvasDrawingState> saved = new ArrayDeque<>();
    private CanvasDrawingState current = new CanvasDrawingState();

    public CanvasDrawingState getCurrentState() {
        return current;
    }

    public void save() {
        saved.push(current);
        current = current.copy();
    }

    public void restore() {
        if (!saved.isEmpty()) {
            current = saved.pop();
        }
    }

    public void reset() {
        saved.clear();
        current = new CanvasDrawingState();
    }
}
