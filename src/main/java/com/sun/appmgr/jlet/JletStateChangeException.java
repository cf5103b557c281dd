package com.sun.appmgr.jlet;

/**
 * The <code>JletStateChangeException</code> is thrown if a JAM Container encounters
 * an error when performing a Jlet state transition. <BR>
 * @see        Jlet
 */
public class JletStateChangeException extends Exception {
/**
 * Creates a <code>JletStateChangeException</code> during Jlet state
 * transition  without indicating any detailed string. 
 */
    public JletStateChangeException() {
    }

/**
 * Creates a <code>JletStateChangeException</code> during Jlet state
 * transition indicating the reason for this exception as a String s.
 * @param s the reason for this <code>JletStateChangeException</code>.
 */
    public JletStateChangeException(String s) {
	// Passing s to Exception makes it the value of getMessage.
	super(s);
    }
    
}
