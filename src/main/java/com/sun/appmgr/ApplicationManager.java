package com.sun.appmgr;

import com.sun.appmgr.jlet.Jlet;
import com.sun.appmgr.jlet.JletContext;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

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
        loader = cl;
        cl.appsManager = this;
        actualClass = cl.loadClass(className);
        threadGroup = new ThreadGroup(className);
        context = new AppContextImpl(className, args, this);
        tag = AppTag.createAppTag(this);
        tag.addID(threadGroup);
        queue = new AppStateQueue(this);
    }

    /** The applications created and not yet destroyed, oldest first. */
    private static Vector applications = new Vector();

    /** The request that postDestroy(false) places: a destroy the Jlet may not refuse. */
    private static final AppState FORCED_DESTROY = new AppState("destroyed");

    private AppClassLoader loader;
    private Class actualClass;
    private ThreadGroup threadGroup;
    private AppContextImpl context;
    private AppTag tag;
    private AppStateQueue queue;
    private Jlet jlet;
    private volatile AppState state = AppState.UNLOADED;

    public void postInit() {
        queue.push(AppState.LOADED);
    }

    public void postStart() {
        queue.push(AppState.ACTIVE);
    }

    public void postPause() {
        queue.push(AppState.PAUSED);
    }

    public void postDestroy(boolean requested) {
        queue.push(requested ? AppState.DESTROYED : FORCED_DESTROY);
    }

    public void setState(AppState state) {
        if (this.state != AppState.DESTROYED) {
            this.state = state;
        }
    }

    /**
     * Returns the AppLifecycleHandler code of the state; UNLOADED gives UNKNOWN.
     */
    public int getState() {
        AppState s = state;
        if (s == AppState.LOADED) {
            return LOADED;
        } else if (s == AppState.PAUSED) {
            return PAUSED;
        } else if (s == AppState.ACTIVE) {
            return ACTIVE;
        } else if (s == AppState.DESTROYED) {
            return DESTROYED;
        }
    	return UNKNOWN;
    }

    public AppState getAppState() {
    	return state;
    }

    public void handleRequest(AppState newState) {
        boolean force = newState == FORCED_DESTROY;
        boolean destroy = force || newState == AppState.DESTROYED;
        try {
            if (newState == AppState.LOADED && state == AppState.UNLOADED) {
                jlet = (Jlet) actualClass.getConstructor().newInstance();
                jlet.initJlet(context);
            } else if (newState == AppState.ACTIVE
                       && (state == AppState.LOADED || state == AppState.PAUSED)) {
                jlet.startJlet();
            } else if (newState == AppState.PAUSED && state == AppState.ACTIVE) {
                jlet.pauseJlet();
            } else if (destroy) {
                if (jlet != null && state != AppState.DESTROYED) {
                    jlet.destroyJlet(force);
                }
            } else {
                return;
            }
        } catch (Exception e) {
            if (!force) {
                return;
            }
        }
        if (!destroy) {
            setState(newState);
            return;
        }
        GlobalResourceRegistry.getInstance().destroy();
        AppTag.destroyAppTag(tag);
        applications.removeElement(this);
        setState(AppState.DESTROYED);
        queue.destroy();
        loader.cleanup();
    }

    public static void exit() {
        Vector all = (Vector) applications.clone();
        for (int i = 0; i < all.size(); i++) {
            ((ApplicationManager) all.elementAt(i)).postDestroy(false);
        }
    }

    /**
     * Returns false when the thread belongs to no application.
     */
    public static boolean destroyJlet(Thread th) {
        AppTag appTag = AppTag.getAppTagFromThread(th);
        Object manager = appTag == null ? null : appTag.getIDbyClass(ApplicationManager.class);
        if (manager == null) {
            return false;
        }
        ((ApplicationManager) manager).postDestroy(false);
    	return true;
    }

    public static boolean destroyLastJlet() {
        synchronized (applications) {
            if (applications.isEmpty()) {
                return false;
            }
            ((ApplicationManager) applications.lastElement()).postDestroy(false);
        }
    	return true;
    }

    public static ClassLoader getJletClassLoader(JletContext context) {
    	return ((AppContextImpl) context).getClassLoader();
    }

    public ThreadGroup getThreadGroup() {
    	return threadGroup;
    }

    public ClassLoader getClassLoader() {
    	return loader;
    }

    public Class getActualClass() {
    	return actualClass;
    }

    public static AppLifecycleHandler createApplication(String className) 
    	throws IOException {
    	return createApplication(className, new String[0], null);
    }

    /**
     * Returns the handler of the new application, which joins the running applications.
     */
    public static AppLifecycleHandler createApplication(String className, String args[],
							String jarOrZipLocations[]) 
	throws IOException 
    {
        AppClassLoader cl = new AppClassLoader(createArray(jarOrZipLocations),
                                               ApplicationManager.class.getClassLoader());
        try {
            ApplicationManager manager = new ApplicationManager(cl, className, args);
            applications.addElement(manager);
            return manager;
        } catch (ClassNotFoundException e) {
            cl.cleanup();
            throw new IOException("Jlet class not found: " + className, e);
        }
    }


    /**
     * Returns the file: URL of each location; an empty array for null.
     */
    public static URL[] createArray(String[] jarOrZipLocations) 
	throws IOException
    {
        if (jarOrZipLocations == null) {
            return new URL[0];
        }
        URL[] urls = new URL[jarOrZipLocations.length];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = new File(jarOrZipLocations[i]).toURI().toURL();
        }
    	return urls;
    }

    /**
     * The code of the state of the application that owns the context.
     */
    public static int getState(JletContext context) {
    	return ((AppContextImpl) context).getManager().getState();
    }

    /**
     * Counts the applications created and not yet destroyed.
     */
    public static int getNumApplications() {
    	return applications.size();
    }
}
