package com.sun.appmgr.security;

import com.sun.appmgr.AppTag;
import com.sun.appmgr.tracking.ResourceUsageOwner;

/**
 * PolicyFileLocater class is used to locate and return the policy file's URL
 * for a given context. The instance of this class can be obtained using the factory
 * <code>getPolicyFileLocater()</code>. An instance of
 * <code>com.sun.appmgr.tracking.ResourceUsageOwner</code> can be set by invoking
 * <code>setPolicyInfoRetriever()</code>. The implementation class of that interface
 * returns the location of the container from <code>getJarLocation()</code>.
 *
 */
public class PolicyFileLocater {

    /** Constructor.
      *
      * @param retriever The <code>AppTag</code> of the context.
     */
    public PolicyFileLocater(AppTag retriever) {
    }

    /**
     * Returns the Instance of this class
     */
    public static PolicyFileLocater getPolicyFileLocater() {
    	// Returns null, so callers must not chain calls on the result.
    	return null;
    }

    /**
     * Sets the ResourceUsageOwner instance retriever.
     *
     * @param retriever The object of a class that implements <code>ResourceUsageOwner</code>
     *
     * @see com.sun.appmgr.tracking.ResourceUsageOwner
     */
    public void setPolicyInfoRetriever(ResourceUsageOwner retriever) {
    }

    /**
     * Returns the location of the policy file 
     */
    public String[] getPolicyLocation() {
    	// Null rather than an empty array when no location is known.
    	return null;
    }
}
