package com.sun.appmgr.tracking;

import java.util.Hashtable;

/**
 * Widget Manager provides predefined quotas types like:
 * <ul>
 * <li>Quota for max number of opened file</li>
 * <li>Quota for max number of threads</li>
 * <li>Quota for max widget storage size</li>
 * <li>Quota for max thread priority</li>
 * <li>Quota for max number of opened socket</li>
 * <li>Quota for max widget image pixels</li>
 * <li>Quota for max number of widget image objects</li>
 * <li>Quota for max number of widget media objects</li>
 * <li>Quota for max upload bandwidth limit</li>
 * <li>Quota for max download bandwidth limit</li>
 * <li>Quota for max widget heap size</li>
 * <li>Quota for max CPU usage percent</li>
 * <li>Quota for max native memory</li>
 * </ul>
 *
 * @see ResourceTracker
 * @see Quotas
 *
 */

public class QuotaType {

    /**
     * Returned by getQuotaTypeIndex for unknown names; it lies far outside the valid index range 0
     * to 12.
     */
    public static final int INVALID_QUOTA_TYPE = 999999;
    /**
     * A limit of -1 means no limit is enforced.
     */
    public static final int UNLIMITTED_QUOTA_VALUE = -1;
    /**
     * -99 marks a limit that has not been set, distinct from unlimited.
     */
    public static final int UNDEFINED_QUOTA_VALUE = -99;

    /**
     * These indices run from 0 to 12 without gaps, so they can index per-type arrays of 13
     * entries.
     */
    public static final int maxOpenedFiles = 0;
    public static final int maxCreatedThreads = 1;
    public static final int maxStorageSize = 2;
    public static final int maxThreadPriority = 3;
    public static final int maxOpenedSockets = 4;
    public static final int maxImagePixels = 5;
    public static final int maxImageObjects = 6;
    public static final int maxMediaObjects = 7;
    public static final int maxUploadBandwidth = 8;
    public static final int maxDownloadBandwidth = 9;
    public static final int maxHeapSize = 10;
    public static final int maxCpuUsagePercent = 11;
    public static final int maxNativeMemory = 12;

    /**
     * Null here, so indexing it throws NullPointerException.
     */
    public static final String[] quotaTypeString = null;

    /**
     * Returned by getQuotaActionIndex for unknown action names.
     */
    public static final int INVALID_QUOTA_ACTION_TYPE = -1;

    /**
     * Action codes 0 to 2 are what setQuotaAction expects.
     */
    public static final int doNothing = 0;
    public static final int throwException = 1;
    public static final int timedPause = 2;

    public static final String[] quotaActionString = null;

    public static final Hashtable typeTable = null;
    public static final Hashtable actionTable = null;

    public static final int getQuotaTypeIndex(String type) {
    	// Always the invalid marker, so every name counts as unknown.
    	return 999999;
    }

    public static final String getQuotaTypeString(int index) {
    	return null;
    }

    /**
     * Returns zero although thirteen type constants are defined, so loops bounded by it never run.
     */
    public static final int getQuotaTypeCount() {
    	return 0;
    }

    public static final int getQuotaActionIndex(String action) {
    	return -1;
    }

    public static final String getQuotaActionString(int index) {
    	return null;
    }
}
