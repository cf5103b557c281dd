/*
 * Tests QuotaType's lookups between names and indices for quota types and actions, and Quotas'
 * copying, resetting and printing.
 */
package com.sun.appmgr.tracking;

import static org.junit.Assert.*;

import org.junit.Test;

public class QuotasTest {

    @Test
    public void typesAndActionsAreLookedUpByNameAndIndex() {
        // Thirteen types means indices 0 to 12, so index 13 gives null; unknown names give the
        // INVALID constants.
        assertEquals(13, QuotaType.getQuotaTypeCount());
        assertEquals(QuotaType.maxCpuUsagePercent, QuotaType.getQuotaTypeIndex("maxCpuUsagePercent"));
        assertEquals("maxNativeMemory", QuotaType.getQuotaTypeString(QuotaType.maxNativeMemory));
        assertEquals(QuotaType.INVALID_QUOTA_TYPE, QuotaType.getQuotaTypeIndex("maxNothing"));
        assertNull(QuotaType.getQuotaTypeString(13));
        assertEquals(QuotaType.timedPause, QuotaType.getQuotaActionIndex("timedPause"));
        assertEquals("throwException", QuotaType.getQuotaActionString(QuotaType.throwException));
        assertEquals(QuotaType.INVALID_QUOTA_ACTION_TYPE, QuotaType.getQuotaActionIndex("explode"));
        assertNull(QuotaType.getQuotaActionString(-1));
    }

    @Test
    public void aCopyIsLeftAloneByChangesToTheOriginal() {
        Quotas original = new Quotas();
        // A new Quotas starts each limit at UNDEFINED_QUOTA_VALUE.
        assertEquals(QuotaType.UNDEFINED_QUOTA_VALUE, original.getQuotaLimit(QuotaType.maxHeapSize));
        original.setQuotaLimit(QuotaType.maxHeapSize, 64);
        original.setQuotaAction(QuotaType.maxHeapSize, QuotaType.throwException);
        // The copy keeps 64 and throwException while setUnlimittedQuotas and a new action change
        // only the original, so the copy holds values of its own.
        Quotas copy = new Quotas(original);
        original.setUnlimittedQuotas();
        original.setQuotaAction(QuotaType.maxHeapSize, QuotaType.doNothing);
        assertEquals(QuotaType.UNLIMITTED_QUOTA_VALUE, original.getQuotaLimit(QuotaType.maxHeapSize));
        assertEquals(64, copy.getQuotaLimit(QuotaType.maxHeapSize));
        assertEquals(QuotaType.throwException, copy.getQuotaAction(QuotaType.maxHeapSize));
        // toString prints each type as "name = value (action)".
        assertTrue(copy.toString().indexOf("maxHeapSize = 64 (throwException)") >= 0);
        // clearQuotaUsage sets limits to zero, as shown here for maxOpenedFiles.
        copy.clearQuotaUsage();
        assertEquals(0, copy.getQuotaLimit(QuotaType.maxOpenedFiles));
    }
}
