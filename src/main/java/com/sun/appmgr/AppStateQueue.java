package com.sun.appmgr;

/**
 * Used to enqueue application state requests. The
 * queue is maintained per application.
 *
 *
 * @see ApplicationManager
 *
 */

public class AppStateQueue {

    public AppStateQueue(ApplicationManager owner) {
    }

    /**
     * All queue methods share the instance lock, so push, pop and dispatch never interleave.
     */
    public synchronized void push(AppState state) {
    }

    public synchronized AppState pop() {
    	return null;
    }

    /**
     * Always reports empty, matching pop returning null.
     */
    public synchronized boolean isEmpty() {
    	return true;
    }

    public synchronized void clear() {
    }

    public synchronized void destroy() {
    }

    public synchronized void dispatchRequests() {
    }

    boolean isQueueThreadAlive() {
    	return true;
    }
}
