package com.sun.appmgr.security;

import com.sun.appmgr.AppTag;
import com.sun.appmgr.tracking.ResourceUsageOwner;

import java.io.File;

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
      * @param tag The <code>AppTag</code> of the context.
     */
    public PolicyFileLocater(AppTag tag) {
        this.tag = tag;
    }

    private AppTag tag;
    private ResourceUsageOwner infoRetriever;

    /**
     * Returns the Instance of this class
     */
    public static PolicyFileLocater getPolicyFileLocater() {
    	return new PolicyFileLocater(AppTag.getContextAppTag());
    }

    /**
     * Sets the ResourceUsageOwner instance retriever.
     *
     * @param retriever The object of a class that implements <code>ResourceUsageOwner</code>
     *
     * @see com.sun.appmgr.tracking.ResourceUsageOwner
     */
    public void setPolicyInfoRetriever(ResourceUsageOwner retriever) {
        infoRetriever = retriever;
    }

    /**
     * Returns the location of the policy file 
     */
    public String[] getPolicyLocation() {
    	// The policy file lies beside the container's jar, with .policy in place of .jar; an empty
    	// array when no location is known.
        ResourceUsageOwner owner = infoRetriever;
        if (owner == null && tag != null) {
            owner = (ResourceUsageOwner) tag.getIDbyClass(ResourceUsageOwner.class);
        }
        String jar = owner == null ? null : owner.getJarLocation();
        if (jar == null) {
            return new String[0];
        }
    	return new String[] {new File(jar.replaceAll("\\.jar$", "") + ".policy").toURI().toString()};
    }
}
