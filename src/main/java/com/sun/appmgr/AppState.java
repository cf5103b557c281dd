/*
 * Fixed lifecycle states, compared by identity; the name serves only toString, and the
 * package-level constructor lets same-named but distinct states exist.
 */
package com.sun.appmgr;

class AppState {

    static final AppState UNLOADED = new AppState("unloaded");
    static final AppState LOADED = new AppState("loaded");
    static final AppState PAUSED = new AppState("paused");
    static final AppState ACTIVE = new AppState("active");
    static final AppState DESTROYED = new AppState("destroyed");

    private String name;

    protected AppState(String s) {
        name = s;
    }

    /**
     * Returns the name given to the constructor.
     */
    public String toString() {
    	return name;
    }
}
