package com.sun.appmgr.jlet;

/**
 * Jlet is an interface for the main Jlet class of an application. It contains methods 
 * for managing application's life cycle. 
 * It's analogous to <code>javax.microedition.MIDlet</code> in MIDP.
 *
 * @see  JletContext
 */
public interface Jlet {
    /**
     * Initializes the Jlet. This method is called by the framework.
     * <p>Doesn't acquire display-related and other shared resources. Use start to get these.
     *
     * @param context Context used by the Jlet
     */  
    public void initJlet(JletContext context)
	throws JletStateChangeException;

    /**
     * Starts a Jlet. This method is called by the framework.
     * 
     * <p> Acquires only necessary resources to run the Jlet. For example, this
     * method may request a thread to start up an animation.
     */
    public void startJlet() throws JletStateChangeException;

    /**
     * Pauses a Jlet. This method is called by the framework.
     * 
     * <p> Only shared resources should be released.
     */
    public void pauseJlet();
    /**
     * Destroy a Jlet. This method is called by the framework.
     *  <p> All resources required for running the Jlet should be released as well as
     * threads created or any other resources allowated must be returned or stopped.
     *  <p><code>destroyJlet()</code> can be called in different life cycle
     * stages. The <code>force</code> parameter is used to indicate that
     * this method need not throw <code>JletStateChangeException</code>.
     *
     * @param force Indicates whether the Jlet must be destroyed with out
     * throwing <code>JletStateChangeException</code>.
     */
    public void destroyJlet(boolean force)
	throws JletStateChangeException;
}
