package com.sun.appmgr;

import com.sun.appmgr.jlet.JletContext;

/**
 * <code>AppContextImpl</code> is the Jlet context class used for running
 * multiple applications in one VM.
 *
 */

public class AppContextImpl implements JletContext {

    /**
     * The constructor keeps its arguments for the getters below.
     */
    public AppContextImpl(String className, String args[], ApplicationManager owner) {
        this.className = className;
        this.args = args;
        this.owner = owner;
    }

    private String className;
    private String[] args;
    private ApplicationManager owner;

    public String getName() {
    	return className;
    }

    public String[] getArgs() {
    	return args;
    }

    public ApplicationManager getManager() {
    	return owner;
    }

    /**
     * ARGS yields the arguments; any other key null.
     */
    public Object getJletProperty(String key) {
    	return ARGS.equals(key) ? args : null;
    }

    public void resumeRequest() {
        owner.postStart();
    } 

    public void notifyPaused() {
        owner.setState(AppState.PAUSED);
    }

    public void notifyDestroyed() {
        owner.setState(AppState.DESTROYED);
        // The request only lets the application go: destroyJlet is not called once destroyed.
        owner.postDestroy(false);
    }

    public ClassLoader getClassLoader() {
    	return owner.getClassLoader();
    }
}
