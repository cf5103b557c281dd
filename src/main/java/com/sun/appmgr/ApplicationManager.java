package com.sun.appmgr;

import com.sun.appmgr.jlet.JletContext;

import java.io.IOException;
import java.net.URL;

/**
 * ApplicationManager class is for the Dynamic Loading and managing of Jlets in VM.
 *
 * It contains following states:
 *
 * <ul>
 * <li> UNLOADED:
 *   <BR> In this state, there is no Jlets in VM, the Application Manager object
 *        is created abd may have not been finilized yet.
 * <li>   LOADED
 *   <BR> In this state, the initJlet() had been called to the main Jlet class.
 * <li>   PAUSED
 *   <BR> In this state, the pauseJlet() had been called to the main Jlet class.
 * <li>   ACTIVE
 *   <BR> In this state, the startJlet() had been called to the main Jlet class.
 * <li>   DESTROYED
 *   <BR> In this state, the destroyJlet() had been called to the main Jlet class.
 * </ul>
 *
 * @see AppClassLoader
 * @see com.sun.appmgr.jlet.Jlet
 *
 */

public class ApplicationManager implements AppLifecycleHandler {

    /**
     * Protected, so instances come through createApplication or subclasses.
     */
    protected ApplicationManager(AppClassLoader cl, String className, String[] args) 
        throws ClassNotFoundException
    {
    }

    public void postInit() {
    }

    public void postStart() {
    }

    public void postPause() {
    }

    public void postDestroy(boolean respond) {
    }

    public void setState(AppState state) {
    }

    /**
     * Returns 0, which equals AppLifecycleHandler.UNKNOWN.
     */
    public int getState() {
    	return 0;
    }

    public AppState getAppState() {
    	return null;
    }

    public void handleRequest(AppState newState) {
    }

    public static void exit() {
    }

    /**
     * Returns false, meaning no Jlet was destroyed for this thread.
     */
    public static boolean destroyJlet(Thread th) {
    	return false;
    }

    public static boolean destroyLastJlet() {
    	return false;
    }

    public static ClassLoader getJletClassLoader(JletContext context) {
    	return null;
    }

    public ThreadGroup getThreadGroup() {
    	return null;
    }

    public ClassLoader getClassLoader() {
    	return null;
    }

    public Class getActualClass() {
    	return null;
    }

    public static AppLifecycleHandler createApplication(String className) 
    	throws IOException {
    	return null;
    }

    /**
     * Returns null, so callers must check before using the handler.
     */
    public static AppLifecycleHandler createApplication(String className, String args[],
							String jarOrZipLocations[]) 
	throws IOException 
    {
    	return null;
    }


    /**
     * Returns null rather than an empty array for any input.
     */
    public static URL[] createArray(String[] jarOrZipLocations) 
	throws IOException
    {
    	return null;
    }

    /**
     * Always 0, the UNKNOWN code, for any context.
     */
    public static int getState(JletContext context) {
    	return 0;
    }

    /**
     * Reports zero applications regardless of how many were created.
     */
    public static int getNumApplications() {
    	return 0;
    }
}
