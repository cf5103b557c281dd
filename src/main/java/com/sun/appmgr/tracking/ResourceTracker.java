package com.sun.appmgr.tracking;

import com.sun.appmgr.AppTag;

/**
 * Widget resources managing class. Singleton. Gives minimal widget location
 * informations. Can report resources allocation problems and quotas exceed events. 
 * ResourceTracker can be used for widget maximum allocated resources usage limit setup,
 * for jar or data directories access.
 *
 *
 * @see ResourceUsageReport
 * @see Quotas
 * @see ResourceUsageOwner
 *
 */

public class ResourceTracker implements ResourceUsageReport {

    /**
     * Constant string value that marks a widget as having passed verification.
     */
    public static final String WIDGET_PASS_VERIFICATION = "passedverification";

    public static ResourceTracker getInstance() {
    	return null;
    }

    /**
     * Always false, so widget-only paths are never taken.
     */
    public static boolean isWidget() {
    	return false;
    }

    public static AppTag getWMAppTag() {
    	return null;
    }

    public static String getWidgetJarPath() {
    	return null;
    }

    public static String getWidgetDataPath() {
    	return null;
    }

    /**
    * Checks if URL is a widget shared data folder
    * @return true if URL is a widget shared data area, false otherwise
    */

    public static boolean isWidgetSharedDir(String path) {
    	return false;
    }

    public static boolean isWidgetDataDir(String path) {
    	return false;
    }

    public static boolean isInStatisticalDir(String path) {
		return false;
    }

    /**
     * Returns null rather than the unmapped path.
     */
    public static String widgetDirMapping(String path) {
    	return null;
    }

    public Quotas getConsumerInitialQuotas(ResourceUsageOwner context) {
    	return null;
    }

    public Quotas getConsumerQuotasUsage(ResourceUsageOwner context) {
    	return null;
    }

    public Quotas getGlobalInitialQuotas() {
    	return null;
    }

    public Quotas getGlobalQuotasUsage() {
    	return null;
    }

    /**
     * Allows to register context as will for resources reporting/allocation reports.
     * @param context ResourceUsageOwner implemented object
     */

    public void registerConsumer(ResourceUsageOwner context) {
    }

    /**
     * Remove registered context from receiving resources reporting 
     */

    public void removeConsumer(ResourceUsageOwner context) {
    }

    public static String getAllocatedResources() {
    	return null;
    }

    public static String getAllocatedResources(AppTag context) {
    	return null;
    }

    public static String getAllocatedResources(ResourceUsageOwner context) {
    	return null;
    }

    /**
     * Returns true, so every reported use is accepted and no QuotaExceedException is raised.
     */
    public boolean reportUsage(Thread thread, int quotaType, int quantity, boolean force) {
    	return true;
    }

    public boolean reportUsage(Thread thread, int quotaType, int totalQuantity, boolean force, Object quotaClue) {
    	return true; 
    }
    
    /**
     * Only this overload is synchronized, so the Thread-based overloads do not hold the tracker
     * lock.
     */
    public synchronized boolean reportUsage(AppTag widgetContext, int quotaType, 
				       int totalQuantity, boolean force, 
				       Object quotaClue) {
    	return true;
    }

    /**
     * The test methods do nothing.
     */
    public static void testCreateNewThread() {
    }

    public static void testThreadPriority() {
    }

    public static void testOpenedFiles() {
    }

    public static void testWidgetStorage() {
    }

    public static void testCreateNewSockets() {
    }
}
