/*
 * Queues one application's lifecycle requests in arrival order for a daemon thread in the
 * application's thread group, which drains them into ApplicationManager.handleRequest. Callers
 * push states, the thread waits on the queue's monitor, and destroy ends both.
 */
package com.sun.appmgr;

import java.util.Vector;

/**
 * Used to enqueue application state requests. The
 * queue is maintained per application.
 *
 *
 * @see ApplicationManager
 *
 */

public class AppStateQueue {

    private ApplicationManager owner;
    private Vector requests = new Vector();
    private boolean destroyed;
    private Thread thread;

    public AppStateQueue(ApplicationManager owner) {
        this.owner = owner;
        thread = new Thread(owner.getThreadGroup(), new Runnable() {
            public void run() {
                while (waitForRequests()) {
                    dispatchRequests();
                }
            }
        });
        thread.setDaemon(true);
        // The constructor reads the owner's thread group and loader, so the owner must set both
        // before creating the queue.
        thread.setContextClassLoader(owner.getClassLoader());
        thread.start();
    }

    /**
     * Waits until a request is pending; false once the queue is destroyed.
     */
    private synchronized boolean waitForRequests() {
        while (!destroyed && requests.isEmpty()) {
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt ends the thread's loop, leaving any pending requests undispatched.
                return false;
            }
        }
        return !destroyed;
    }

    public synchronized void push(AppState state) {
        // Once destroyed, pushes are dropped, so no request after the final destroy reaches
        // handleRequest.
        if (!destroyed) {
            requests.addElement(state);
            notifyAll();
        }
    }

    public synchronized AppState pop() {
        if (requests.isEmpty()) {
            return null;
        }
        AppState state = (AppState) requests.elementAt(0);
        requests.removeElementAt(0);
    	return state;
    }

    /**
     * Reports whether no request is pending.
     */
    public synchronized boolean isEmpty() {
    	return requests.isEmpty();
    }

    public synchronized void clear() {
        requests.removeAllElements();
    }

    public synchronized void destroy() {
        clear();
        destroyed = true;
        notifyAll();
    }

    public synchronized void dispatchRequests() {
        // The monitor is held for the whole drain, so pushes from other threads wait until it
        // ends; handleRequest may reenter push or destroy on this same thread.
        for (AppState state = pop(); state != null; state = pop()) {
            owner.handleRequest(state);
        }
    }

    boolean isQueueThreadAlive() {
    	return thread.isAlive();
    }
}
