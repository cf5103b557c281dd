package com.sun.appmgr;

/**
 * This class encapsulates the privileged operations on Threads of an Application
 * (Jlet). These operations are provided to Jlet Mgr by its clients
 * by setting the accessor. This class is meant to be used only by Jlet Mgr.
 *
 */

public abstract class AppThreadPrivilege {

    /**
     * Public and static, so any code in the VM can read or replace the accessor directly.
     */
    public static AppThreadPrivilege accessor;

    /**
     * Stores the client's implementation in accessor.
     */
    public static void setAccessor(AppThreadPrivilege a) {
        accessor = a;
    }

    abstract public Object getNativeAppID(Thread thread);

    abstract public void setNativeAppIDParams(Thread thread, ClassLoader mainClassLoader);

    abstract public boolean compareNativeAppID(Thread thread1, Thread thread2);
    

    /**
     * The int returned is meant to be passed back unchanged to the matching restore method.
     */
    abstract public int setThreadContextToPrivilege(Thread thread);
    abstract public void restoreThreadContextFromPrivilege(Thread thread, int result);
    /**
     * Pair with restoreNativeAppIDFromPrivilege using the same returned int.
     */
    abstract public int setNativeAppIDToPrivilege(Thread thread);
    abstract public void restoreNativeAppIDFromPrivilege(Thread thread, int result);
    abstract public void upgrade2Servant();
    /**
     * Returns an int for restoreServant-style pairing; the client field is passed as a raw int.
     */
    abstract public int setClientID4Servant(int clientField);
    abstract public void restoreServant();
    
}
