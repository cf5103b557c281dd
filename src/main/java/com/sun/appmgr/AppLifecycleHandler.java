package com.sun.appmgr;

/**
 * AppLifecycleHandler interface allows the user to observe and participate in the 
 * Lifecycle of an Application.
 *
 *
 * <ul>
 * <li> Observation is provided by 'postXXX' methods of the interface. If the 
 * methods return without throwing exception, the lifecycle request succeeds.
 *
 * <li> Participation in lifecycle requests is provided by the 'postXXX' methods,
 * which place a lifecycle request against an application.
 *</ul>
 *
 */

public interface AppLifecycleHandler {

    /**
     * These codes are what getState returns; LOADED, PAUSED, ACTIVE and DESTROYED match the
     * AppState instances by name.
     */
    public static final int UNKNOWN = 0;
    public static final int LOADED = 1;
    public static final int PAUSED = 2;
    public static final int ACTIVE = 3;
    public static final int DESTROYED = 4;

    public void postInit();
    public void postStart();
    public void postPause();
    /**
     * The flag tells whether destruction was requested rather than forced.
     */
    public void postDestroy(boolean requested);
    public int getState();
}
