package com.sun.appmgr;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Special class loader for applications.
 *
 */

public class AppClassLoader extends URLClassLoader {

    protected ApplicationManager appsManager;

    public AppClassLoader(URL[] urls) {
	// A null parent means lookups skip the application class loader and go to the bootstrap loader
	// before these URLs.
	super(urls, null);
    }

    public AppClassLoader(URL[] urls, ClassLoader parent) {
	super(urls, parent);
    }

    /**
     * The thread group of the application that owns this loader; null while it has none.
     */
    public ThreadGroup getThreadGroup() {
    	return appsManager == null ? null : appsManager.getThreadGroup();
    }

    public void cleanup() {
        try {
            close();
        } catch (IOException e) {
        }
    }

    /**
     * Always reports zero here, whatever has been loaded.
     */
    public int getNumUnfinalizedObjects() {
        return 0;
    }
}
