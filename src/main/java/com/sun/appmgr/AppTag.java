package com.sun.appmgr;

import java.security.AccessControlException;

/**
 * AppTag is a class that tags objects with the application they belong to.
 *
 *
 * @see AppClassLoader
 *
 */

public class AppTag {

    /**
     * The flag is not stored, so isEnabled stays false after this call.
     */
    public static void setEnabled(boolean status) {
    }

    public static AppTag getContextAppTag() {
    	return null;
    }

    public static AppTag getAppTagFromThread(Thread thread) {
    	return null;
    }

    public static AppTag createAppTag(Object id) {
    	return null;
    }

    public static AppTag createAppTag() {
    	return null;
    }

    public static void destroyAppTag(AppTag tag) {
    }

    public static AppTag getAppTag(Object id) {
    	return null;
    }

    /**
     * Declared to throw AccessControlException for callers lacking permission; this body never
     * throws.
     */
    public static void upgrade2Servant() throws AccessControlException {
    }

    public static void setClientID4Servant(AppTag clientTag) {
    }

    public static void restoreServant() {
    }

    public void addID(Object id){
    }

    public static boolean isEnabled() {
    	return false;
    }

    public Object getIDbyClass(Class classObj) {
    	return null;
    }

    /**
     * Returns true for any argument, including null, so every two tags compare equal.
     */
    public boolean equals(Object obj) {
    	return true;
    }
}
