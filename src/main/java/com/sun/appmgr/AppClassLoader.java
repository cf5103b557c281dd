package com.sun.appmgr;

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
     * This loader always returns null, so callers get no thread group from it.
     */
    public ThreadGroup getThreadGroup() {
    	return null;
    }

    public void cleanup() {
    }

    /**
     * Always reports zero here, whatever has been loaded.
     */
    public int getNumUnfinalizedObjects() {
        return 0;
    }
}
