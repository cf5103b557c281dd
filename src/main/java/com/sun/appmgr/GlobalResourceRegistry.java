package com.sun.appmgr;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 *
 * Manages Global Resource allocations at Jlet Framework level.
 * It keeps Reference to GlobalResourceDisposers that implement
 * callback methods when their registered applications are killed.
 *
 * @see GlobalResourceDisposer
 *
 */

public class GlobalResourceRegistry {

    /** 
     * <code>systemAppID</code> is the identifier object used when no
     * application identifying object exists. 
     */
    public static Object systemAppID = new Object();

    /**
     * Created eagerly during class initialization, so getInstance never returns null.
     */
    private static GlobalResourceRegistry instance = new GlobalResourceRegistry();
    
    /**
     * Private, so the field instance holds the only one.
     */
    private GlobalResourceRegistry() {
        
    }

    /**
     * For each application identifier, a table from its resources to their disposers.
     */
    private Hashtable apps = new Hashtable();

    private static Object callerID() {
        AppTag tag = AppTag.getContextAppTag();
        return tag != null ? tag : systemAppID;
    }

    private synchronized GlobalResourceDisposer remove(Object resource) {
        for (Enumeration e = apps.elements(); e.hasMoreElements();) {
            Object disposer = ((Hashtable) e.nextElement()).remove(resource);
            if (disposer != null) {
                return (GlobalResourceDisposer) disposer;
            }
        }
        return null;
    }

    /** 
     * Returns the singleton <code>GlobalResourceRegistry</code> object
     */
    public static synchronized GlobalResourceRegistry getInstance() {
    	// Synchronization is not needed for the read, since the field is set once at class load.
    	return instance;
    }

    /** 
     * Registers a resource with the framework. This method
     * can be used to change the association of a resource from
     * one disposer to another.
     *
     * @param disposer The <code>GlobalResourceDisposer</code> to
     * be tagged with the resource. The disposer is guarenteed a
     * callback at the time of removal of the Application under which
     * this resource was created.
     * @param resource The resrouce to be registered.
     */
    public void register(GlobalResourceDisposer disposer, Object resource) {
        Object app = callerID();
        synchronized (this) {
            remove(resource);
            Hashtable resources = (Hashtable) apps.get(app);
            if (resources == null) {
                resources = new Hashtable();
                apps.put(app, resources);
            }
            resources.put(resource, disposer);
        }
    }

    /** 
     * Registers a resource with the framework. This method
     * uses the identifier object of the resource to tag with the disposer.
     *
     * @param disposer The <code>GlobalResourceDisposer</code> to
     * be tagged with the resource. The disposer is guarranteed a
     * callback at the time of removal of the Application under which
     * this resource was created.
     */
    public void register(GlobalResourceDisposer disposer) {
        register(disposer, callerID());
    }

    /** 
     * Removes a resource that was registered earlier with the framework.
     * Removal of the resource can be before the removal of the Application
     * under which it was registered.
     *
     * @param resource The resource to be removed.
     */
    public void unregister(Object resource) {
        remove(resource);
    }

    /** 
     * Method to be called when a resource is detected as having been
     * destroyed. This method is for the Jlet Framework and systems trusted
     * to register resources with the framework.
     *
     * @param resource The destroyed resource
     */
    public void destroy(Object resource) {
        GlobalResourceDisposer disposer = remove(resource);
        if (disposer != null) {
            disposer.disposeGlobalResource(resource);
        }
    }

    /** 
     * Force a call back to the registered listeners regardless
     * of the state of the Application whose identifier is
     * gave by the identifier method on the client. 
     * This method will be called only by the trusted
     * systems authorized to kill applications. This method cannot
     * be called by the Jlet Framework
     */
    public void destroy() {
        Hashtable resources;
        synchronized (this) {
            resources = (Hashtable) apps.remove(callerID());
        }
        if (resources == null) {
            return;
        }
        for (Enumeration e = resources.keys(); e.hasMoreElements();) {
            Object resource = e.nextElement();
            ((GlobalResourceDisposer) resources.get(resource)).disposeGlobalResource(resource);
        }
    }
}
