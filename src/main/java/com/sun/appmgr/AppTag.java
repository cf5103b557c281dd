/*
 * Maps identifying objects to tags in one static table, so a thread's tag is found through its
 * thread group or that group's parents. Each tag keeps its IDs in insertion order and a serial
 * number from a shared counter. The servant methods forward to the installed AppThreadPrivilege
 * accessor and do nothing without one.
 */
package com.sun.appmgr;

import java.security.AccessControlException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * AppTag is a class that tags objects with the application they belong to.
 *
 *
 * @see AppClassLoader
 *
 */

public class AppTag {

    private static Hashtable tags = new Hashtable();
    private static boolean enabled = true;
    private static int lastNumber;

    private Vector ids = new Vector();
    private int number;

    {
        synchronized (tags) {
            // Incremented under the table's lock so concurrent tags get distinct numbers, the
            // first being 1.
            number = ++lastNumber;
        }
    }

    /**
     * Stores the flag that isEnabled gives; while it is off no tag is found from a thread.
     */
    public static void setEnabled(boolean status) {
        enabled = status;
    }

    public static AppTag getContextAppTag() {
    	return getAppTagFromThread(Thread.currentThread());
    }

    public static AppTag getAppTagFromThread(Thread thread) {
        if (!enabled) {
            return null;
        }
        // The nearest registered group wins: a thread in group B under registered group A, with B
        // unregistered, gets A's tag.
        for (ThreadGroup g = thread.getThreadGroup(); g != null; g = g.getParent()) {
            AppTag tag = getAppTag(g);
            if (tag != null) {
                return tag;
            }
        }
    	return null;
    }

    public static AppTag createAppTag(Object id) {
        AppTag tag = new AppTag();
        tag.addID(id);
    	return tag;
    }

    public static AppTag createAppTag() {
    	// The caller's thread group becomes the first ID, the one equals compares.
    	return createAppTag(Thread.currentThread().getThreadGroup());
    }

    public static void destroyAppTag(AppTag tag) {
        synchronized (tags) {
            for (int i = 0; i < tag.ids.size(); i++) {
                // Each ID is removed even when a later addID gave it to another tag.
                tags.remove(tag.ids.elementAt(i));
            }
        }
    }

    public static AppTag getAppTag(Object id) {
    	return (AppTag) tags.get(id);
    }

    /**
     * Throws AccessControlException, where a SecurityManager is installed, for callers lacking
     * the upgrade2Servant permission.
     */
    public static void upgrade2Servant() throws AccessControlException {
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkPermission(new RuntimePermission("upgrade2Servant"));
        }
        if (AppThreadPrivilege.accessor != null) {
            AppThreadPrivilege.accessor.upgrade2Servant();
        }
    }

    public static void setClientID4Servant(AppTag clientTag) {
        if (AppThreadPrivilege.accessor != null) {
            // The servant receives the tag's serial number, not the tag.
            AppThreadPrivilege.accessor.setClientID4Servant(clientTag.number);
        }
    }

    public static void restoreServant() {
        if (AppThreadPrivilege.accessor != null) {
            AppThreadPrivilege.accessor.restoreServant();
        }
    }

    public void addID(Object id){
        synchronized (tags) {
            ids.addElement(id);
            // Putting an ID already in the table replaces its earlier tag.
            tags.put(id, this);
        }
    }

    public static boolean isEnabled() {
    	return enabled;
    }

    public Object getIDbyClass(Class classObj) {
        for (int i = 0; i < ids.size(); i++) {
            if (classObj.isInstance(ids.elementAt(i))) {
                return ids.elementAt(i);
            }
        }
    	return null;
    }

    /**
     * Returns true only for a tag with the same first ID.
     */
    public boolean equals(Object obj) {
    	return obj instanceof AppTag && ids.elementAt(0).equals(((AppTag) obj).ids.elementAt(0));
    }
}
