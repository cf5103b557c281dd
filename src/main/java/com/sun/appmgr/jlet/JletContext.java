package com.sun.appmgr.jlet;

/**
 *
 * <code>JletContext</code> provides an interface between the concrete application
 * context provided by a container environment and the application itself. 
 * The <code>JletContext</code> interface defines methods that includes query of the 
 * initialization parameter, query of the property of the container, and notification
 * of the destruction. 
 *
 * <p>
 * Initialization parameters must be provided to the <code>JletContext</code> 
 * and querying these parameters must be done through the <code>JletContext</code> 
 * interface. 
 *
 * <p>
 * Objects defined by resource specs as Jlet properties must be retrivable 
 * through the <code>JletContext</code> interface. 
 */

public interface JletContext {

    /** String constant used to retrieve initialization arguments from a JletContext. */
    public static final String ARGS = "com.sun.appmgr.jlet.args";

    /** Notifies the container that the Jlet has destroyed itself. */
    public void notifyDestroyed();

    /** Notifies the container that the Jlet has put itself in the Paused state. */
    public void notifyPaused(); 

    /** Returns a named property object that has been set through a resource spec. */
    public Object getJletProperty(String name);

    /** 
    * Tells the container that the Jlet is ready to resume execution by setting 
    * the Jlet transition state back to normal.
    */
    public void resumeRequest();

}
