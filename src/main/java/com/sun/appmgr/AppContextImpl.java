package com.sun.appmgr;

import com.sun.appmgr.jlet.JletContext;

/**
 * <code>AppContextImpl</code> is the Jlet context class used for running
 * multiple applications in one VM.
 *
 */

public class AppContextImpl implements JletContext {

    /**
     * The constructor keeps none of its arguments, so every getter below returns null.
     */
    public AppContextImpl(String className, String args[], ApplicationManager owner) {
    }

    public String getName() {
    	return null;
    }

    public String[] getArgs() {
    	return null;
    }

    public ApplicationManager getManager() {
    	return null;
    }

    /**
     * Any key, including ARGS, yields null here.
     */
    public Object getJletProperty(String key) {
    	return null;
    }

    public void resumeRequest() {
    } 

    public void notifyPaused() {
    }

    public void notifyDestroyed() {
    }

    public ClassLoader getClassLoader() {
    	return null;
    }
}
