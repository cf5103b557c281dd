/*
 * Tests GlobalResourceRegistry: resources registered from threads of an application's group are
 * disposed through their disposer when destroy is called from that application, and a single
 * resource can be destroyed on its own. Disposer records each resource it is handed, so the test
 * can check what was disposed and how often.
 */
package com.sun.appmgr;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class GlobalResourceRegistryTest {

    static class Disposer implements GlobalResourceDisposer {
        Vector disposed = new Vector();

        public void disposeGlobalResource(Object resource) {
            disposed.addElement(resource);
        }
    }

    @Test
    public void applicationsResourcesAreDisposedWhenItGoes() throws Throwable {
        final GlobalResourceRegistry registry = GlobalResourceRegistry.getInstance();
        final Disposer first = new Disposer();
        final Disposer second = new Disposer();
        final Object kept = "kept", dropped = "dropped", moved = "moved";
        ThreadGroup app = new ThreadGroup("app");
        AppTag tag = AppTag.createAppTag(app);
        try {
            AppTagTest.runIn(app, new Runnable() {
                public void run() {
                    registry.register(first, kept);
                    registry.register(first, dropped);
                    registry.register(first, moved);
                    // moved goes to first and then to second; the results show that the later
                    // registration wins.
                    registry.register(second, moved);
                    // The one-argument form gives second the application's tag as its resource, as
                    // the checks on second.disposed show.
                    registry.register(second);
                    registry.unregister(dropped);
                }
            });
            // Called from the test thread, which has no tag, destroy disposes none of the
            // application's resources.
            registry.destroy();
            assertEquals(0, first.disposed.size());
            AppTagTest.runIn(app, new Runnable() {
                public void run() {
                    registry.destroy();
                }
            });
        } finally {
            AppTag.destroyAppTag(tag);
        }
        assertEquals(1, first.disposed.size());
        assertEquals(kept, first.disposed.elementAt(0));
        assertEquals(2, second.disposed.size());
        assertTrue(second.disposed.contains(moved));
        assertTrue(second.disposed.contains(tag));

        Object resource = new Object();
        registry.register(first, resource);
        registry.destroy(resource);
        // A second destroy of the same resource does not dispose it again, so first ends with two
        // entries.
        registry.destroy(resource);
        assertEquals(2, first.disposed.size());
        assertSame(resource, first.disposed.elementAt(1));
    }
}
