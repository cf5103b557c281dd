package com.sun.appmgr;

/**
 * Interface for defining callback semantics for Global
 * resources.
 *
 * A Global resource is tagged with a Disposer in order for it
 * to be disposed by the FrameWork. A Service can implement this interface
 * and act as the Callback handler for this Interface.
 *
 * @see GlobalResourceRegistry
 *
 */
public interface GlobalResourceDisposer {
    /** 
     * Callback method. Performs clean up of GlobalResource 
     */
    public void disposeGlobalResource(Object resource);
}
