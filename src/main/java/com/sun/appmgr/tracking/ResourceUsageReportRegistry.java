package com.sun.appmgr.tracking;

import com.sun.appmgr.AppTag;

/**
 * Instance of this class used by any instance of any class to report resources usage.
 * Reports mapping is one to many: one reporter for many sources
 *
 * ResourceUsageReport implemented classes can be passed at the time of constructing
 * any instance of any resource allocation sensitive stuff. Every resource allocation
 * class can have his own reporter.
 * 
 * @see ResourceUsageReport
 * @see ResourceUsageOwner
 * @see ResourceTracker
 *
 */

public class ResourceUsageReportRegistry {

	/**
	 * Registers the reporter that processes reported resources allocations,
	 * leaving checks to the ResourceUsageReport instance.
	 *
	 * @param resourceReporter reporter instance that will process system resources
					allocations
	 */

	public static void register(ResourceUsageReport resourceReporter) {
		reporter = resourceReporter;
	}

	private static volatile ResourceUsageReport reporter;

	/**
	 *
	 * @param context ResourceUsageOwner tag instance
	 * @param rt quota resource type being reported
	 * @param number reported quota resource quantity
	 * @param throwException whether an exception may be thrown when the quota is exceeded
	 * @return true if success, false otherwise
	 */

	public static boolean reportUsage(AppTag context, 
				      int rt, int number, boolean throwException) {
		return reportUsage(context, rt, number, throwException, null);
	}

	public static boolean reportUsage(int rt, int number, boolean throwException) {
		return reportUsage(AppTag.getContextAppTag(), rt, number, throwException, null);
	}
	
	/**
	 *
	 * @param rt quota resource type being reported
	 * @param number reported quota resource quantity
	 * @param throwException whether an exception may be thrown when the quota is exceeded
	 * @param data informational object representing quota allocation context
	 * @return true if success, false otherwise
	 */

    public static boolean reportUsage(int rt, int number, 
				      boolean throwException, Object data) {
		return reportUsage(AppTag.getContextAppTag(), rt, number, throwException, data);
	}

    /**
     * This overload carries both the owner tag and the data clue, matching
     * ResourceUsageReport.reportUsage.
     */
    public static boolean reportUsage(AppTag reportedFor, int rt, int number, 
				  boolean throwException, Object data) {
    	ResourceUsageReport r = reporter;
    	return r == null || r.reportUsage(reportedFor, rt, number, throwException, data);
    }
}
