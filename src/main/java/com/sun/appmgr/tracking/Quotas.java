package com.sun.appmgr.tracking;

import java.util.Arrays;

/**
 * The Quotas class holds limits and actions for the quota types defined
 * in {@link QuotaType}.
 *
 * @see QuotaType
 *
 */

public class Quotas {

    private int[] limits = new int[QuotaType.getQuotaTypeCount()];
    private int[] actions = new int[QuotaType.getQuotaTypeCount()];

    public Quotas() {
        Arrays.fill(limits, QuotaType.UNDEFINED_QUOTA_VALUE);
        Arrays.fill(actions, QuotaType.doNothing);
    }

    public Quotas(Quotas q) {
        limits = q.limits.clone();
        actions = q.actions.clone();
    }

    public void setQuotaLimit(int quotaType, int newLimit) {
        limits[quotaType] = newLimit;
    }

    /**
     * Returns the limit, or the usage where this Quotas counts usage, of the quota type.
     */
    public int getQuotaLimit(int quotaType) {
    	return limits[quotaType];
    }

    public void setQuotaAction(int quotaType, int newAction) {
        actions[quotaType] = newAction;
    }

    /**
     * Returns the action of the quota type.
     */
    public int getQuotaAction(int quotaType) {
    	return actions[quotaType];
    }
    public void setUnlimittedQuotas() {
        Arrays.fill(limits, QuotaType.UNLIMITTED_QUOTA_VALUE);
    }

    public void clearQuotaUsage() {
        Arrays.fill(limits, 0);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < limits.length; i++) {
            buf.append(QuotaType.getQuotaTypeString(i)).append(" = ").append(limits[i])
               .append(" (").append(QuotaType.getQuotaActionString(actions[i])).append(")\n");
        }
    	return buf.toString();
    }
}
