package com.sun.appmgr;

import com.sun.appmgr.jlet.Jlet;
import com.sun.appmgr.jlet.JletContext;
import com.sun.appmgr.jlet.JletStateChangeException;

import java.util.Vector;

/**
 * A Jlet for the tests: it logs each call as "name:method", refuses destruction when its
 * first argument is "refuse", and destroys itself on start when it is "self".
 */
public class TestJlet implements Jlet, GlobalResourceDisposer {

    /**
     * Static so the tests can read what instances they never hold did; ApplicationManagerTest
     * clears them before each test.
     */
    static Vector log = new Vector();
    static Vector threads = new Vector();
    static JletContext lastContext;

    private JletContext context;
    private String name;

    public void initJlet(JletContext context) {
        this.context = context;
        lastContext = context;
        name = ((String[]) context.getJletProperty(JletContext.ARGS))[0];
        threads.addElement(Thread.currentThread());
        // Registering itself makes "disposed" the last log entry when the application goes.
        GlobalResourceRegistry.getInstance().register(this);
        log.addElement(name + ":init");
    }

    public void startJlet() {
        log.addElement(name + ":start");
        if (name.equals("self")) {
            // Ends the Jlet from inside startJlet; destroyJlet is then never called.
            context.notifyDestroyed();
        }
    }

    public void pauseJlet() {
        log.addElement(name + ":pause");
    }

    public void destroyJlet(boolean force) throws JletStateChangeException {
        log.addElement(name + ":destroy:" + force);
        if (name.equals("refuse")) {
            // Throwing is how a Jlet refuses destruction.
            throw new JletStateChangeException("refused");
        }
    }

    public void disposeGlobalResource(Object resource) {
        log.addElement(name + ":disposed");
    }
}
