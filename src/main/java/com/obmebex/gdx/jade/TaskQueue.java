package com.obmebex.gdx.jade;

import com.obmebex.gdx.game.AssetListener;
import com.obmebex.gdx.log.ErrorLogger;

import java.util.LinkedList;

/**
 * A game's preparation steps, run one per frame by the launcher.
 */
public class TaskQueue {

    private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
    private int totalCount;
    private AssetListener listener;

    public synchronized void add(Runnable task) {
        if (tasks.isEmpty()) {
            // A new batch of steps starts counting from zero.
            totalCount = 0;
        }
        tasks.add(task);
        totalCount++;
    }

    /**
     * Runs the next step. Returns true when no step is left afterwards.
     */
    public boolean process() {
        Runnable task;
        synchronized (this) {
            task = tasks.poll();
        }
        if (task != null) {
            try {
                task.run();
            } catch (Throwable t) {
                ErrorLogger.log(t);
            }
        }
        return getQueueSize() == 0;
    }

    public synchronized int getQueueSize() {
        return tasks.size();
    }

    public synchronized int getTotalCount() {
        return totalCount;
    }

    public synchronized int getRemainingCount() {
        return tasks.size();
    }

    public synchronized void clearQueue() {
        tasks.clear();
        totalCount = 0;
    }

    public AssetListener getListener() {
        return listener;
    }

    public void setListener(AssetListener listener) {
        this.listener = listener;
    }
}
