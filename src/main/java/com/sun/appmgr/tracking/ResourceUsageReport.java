package com.sun.appmgr.tracking;

import com.sun.appmgr.AppTag;

/**
 * Resources usage reporter. Receives information from wherever resources allocation
 * happens and makes a decision: is it possible (enough resources left) or not. If 
 * it's not possible from quota restrictions point of view, the exception can be thrown
 *
 * @see ResourceUsageOwner
 * @see ResourceTracker
 *
 */

public interface ResourceUsageReport {

	/**
	 *
	 * @param context ResourceUsageOwner tag instance
	 * @param rt quota resource type being reported
	 * @param number reported quota resource quantity
	 * @param throwException whether an exception may be thrown when the quota is exceeded
	 * @param data informational object representing quota allocation context
	 * @return true if success, false otherwise
	 */
	public boolean reportUsage(AppTag context, int rt, int number, boolean throwException, Object data);
}
