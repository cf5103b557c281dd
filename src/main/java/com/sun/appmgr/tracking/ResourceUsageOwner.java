package com.sun.appmgr.tracking;

/**
 * Resources consumer. Resources consumer (an instance of a class implementing
 * ResourceUsageOwner) has registered ResourceUsageReport reporters.
 *
 * @see ResourceUsageReport
 * @see ResourceTracker
 *
 */

public interface ResourceUsageOwner {

	/**
	 * Provides the actual resource usage consumer's class location,
	 * such as the widget jar location.
	 */

	public String getJarLocation();
}
