package com.sun.appmgr.tracking;

/**
 * The Quotas class holds limits and actions for the quota types defined
 * in {@link QuotaType}.
 *
 * @see QuotaType
 *
 */

public class Quotas {

    public Quotas() {
    }

    public Quotas(Quotas q) {
    }

    public void setQuotaLimit(int quotaType, int newLimit) {
    }

    /**
     * Returns 0, which is a real zero limit, not UNLIMITTED_QUOTA_VALUE.
     */
    public int getQuotaLimit(int quotaType) {
    	return 0;
    }

    public void setQuotaAction(int quotaType, int newAction) {
    }

    /**
     * Returns 0, the doNothing action.
     */
    public int getQuotaAction(int quotaType) {
    	return 0;
    }
    public void setUnlimittedQuotas() {
    }

    public void clearQuotaUsage() {
    }

    public String toString() {
    	return null;
    }
}
