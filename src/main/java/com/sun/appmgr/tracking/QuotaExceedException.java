package com.sun.appmgr.tracking;

import java.util.MissingResourceException;

/**
 * This Exception is thrown when system quota exceeds the maximum limit allowed. 
 *
 *
 * @see ResourceUsageReport
 * @see ResourceTracker
 * @see Quotas
 *
 */

public class QuotaExceedException extends MissingResourceException {

    /**
     * The quota type, global flag and context are kept for the getters.
     */
    public QuotaExceedException(int quotaType, boolean global, ResourceUsageOwner context) {
	// MissingResourceException takes message, class name and key; the key is the type's name.
	super("Quota " + QuotaType.getQuotaTypeString(quotaType) + " exceeded: "
	      + (global ? "the global limit" : "the widget's own limit") + " was passed",
	      "", QuotaType.getQuotaTypeString(quotaType));
	this.quotaType = quotaType;
	this.global = global;
	this.context = context;
    }

    private int quotaType;
    private boolean global;
    private ResourceUsageOwner context;

    public int getQuotaType() {
    	return quotaType;
    }

    public boolean isExceedGlobalLimit() {
    	return global;
    }

    public ResourceUsageOwner getContext() {
    	return context;
    }
}
