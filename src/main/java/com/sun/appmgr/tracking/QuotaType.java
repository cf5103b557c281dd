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
     * The names of the quota types, index i naming type i.
     */
    public static final String[] quotaTypeString = {
        "maxOpenedFiles", "maxCreatedThreads", "maxStorageSize", "maxThreadPriority",
        "maxOpenedSockets", "maxImagePixels", "maxImageObjects", "maxMediaObjects",
        "maxUploadBandwidth", "maxDownloadBandwidth", "maxHeapSize", "maxCpuUsagePercent",
        "maxNativeMemory"
    };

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

    public static final String[] quotaActionString = {"doNothing", "throwException", "timedPause"};

    public static final Hashtable typeTable = new Hashtable();
    public static final Hashtable actionTable = new Hashtable();

    static {
        for (int i = 0; i < quotaTypeString.length; i++) {
            typeTable.put(quotaTypeString[i], Integer.valueOf(i));
        }
        for (int i = 0; i < quotaActionString.length; i++) {
            actionTable.put(quotaActionString[i], Integer.valueOf(i));
        }
    }

    private static int index(Hashtable table, String name, int invalid) {
        Integer index = (Integer) table.get(name);
        return index == null ? invalid : index.intValue();
    }

    private static String name(String[] names, int index) {
        return index >= 0 && index < names.length ? names[index] : null;
    }

    public static final int getQuotaTypeIndex(String type) {
    	return index(typeTable, type, INVALID_QUOTA_TYPE);
    }

    public static final String getQuotaTypeString(int index) {
    	return name(quotaTypeString, index);
    }

    /**
     * Returns the number of quota types, thirteen, so loops bounded by it visit every type.
     */
    public static final int getQuotaTypeCount() {
    	return quotaTypeString.length;
    }

    public static final int getQuotaActionIndex(String action) {
    	return index(actionTable, action, INVALID_QUOTA_ACTION_TYPE);
    }

    public static final String getQuotaActionString(int index) {
    	return name(quotaActionString, index);
    }
}
