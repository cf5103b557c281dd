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
     * The quota type, global flag and context are not kept; the getters return defaults.
     */
    public QuotaExceedException(int quotaType, boolean global, ResourceUsageOwner context) {
	// MissingResourceException takes message, class name and key; all three are empty here, so
	// getMessage gives an empty string.
	super((java.lang.String) "",(java.lang.String) "", (java.lang.String) "");
    }

    public int getQuotaType() {
    	return 0;
    }

    public boolean isExceedGlobalLimit() {
    	return false;
    }

    public ResourceUsageOwner getContext() {
    	return null;
    }
}
