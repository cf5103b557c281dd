/*
 * Tests of AppTag: how a tag created on a thread is found again from threads of its group and of
 * child groups, how a tag's extra IDs are looked up by class, how the static servant calls reach
 * the installed AppThreadPrivilege accessor, and that upgrade2Servant checks a permission. runIn
 * is the shared helper, and other test classes reuse it: it runs a body on a fresh thread of a
 * chosen group and rethrows what the body threw, so assertions made there fail the test. Tests
 * that change global state (the enabled flag, the accessor, the security manager) put it back in
 * finally blocks.
 */
package com.sun.appmgr;

import static org.junit.Assert.*;

import java.security.AccessControlException;
import java.security.Permission;
import java.util.Vector;

import org.junit.Test;

public class AppTagTest {

    /** Runs r on a new thread of group g and waits for it; rethrows what it threw. */
    public static void runIn(ThreadGroup g, final Runnable r) throws Throwable {
        // A one-slot array lets the anonymous Runnable hand a Throwable back, because a captured
        // local must be final.
        final Throwable[] failure = new Throwable[1];
        Thread t = new Thread(g, new Runnable() {
            public void run() {
                try {
                    r.run();
                } catch (Throwable e) {
                    // Catching Throwable also catches AssertionError, so a failed assertion on the
                    // worker thread is carried back instead of only ending that thread.
                    failure[0] = e;
                }
            }
        });
        t.start();
        // join comes before the check, so failure[0] is read only after the worker has finished,
        // and join makes the worker's write visible here.
        t.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    @Test
    public void tagIsFoundFromThreadsOfItsGroupAndChildGroups() throws Throwable {
        final ThreadGroup app = new ThreadGroup("app");
        // The child group nests under app, so lookup through a parent group can be checked.
        final ThreadGroup child = new ThreadGroup(app, "child");
        final AppTag[] made = new AppTag[1];
        runIn(app, new Runnable() {
            public void run() {
                made[0] = AppTag.createAppTag();
            }
        });
        try {
            runIn(child, new Runnable() {
                public void run() {
                    // The child thread sees the tag made in its parent group; once tags are
                    // disabled the context lookup gives null.
                    assertSame(made[0], AppTag.getContextAppTag());
                    AppTag.setEnabled(false);
                    try {
                        assertFalse(AppTag.isEnabled());
                        assertNull(AppTag.getContextAppTag());
                    } finally {
                        // Restored in finally, because the flag is static and would otherwise stay
                        // off for later tests.
                        AppTag.setEnabled(true);
                    }
                }
            });
            assertSame(made[0], AppTag.getAppTag(app));
            // A thread of an unrelated group, never started, has no tag.
            assertNull(AppTag.getAppTagFromThread(new Thread(new ThreadGroup("other"), "t")));
        } finally {
            // Destroying in finally keeps the tag out of the lookups used by other tests;
            // afterwards the group no longer maps to it.
            AppTag.destroyAppTag(made[0]);
        }
        assertNull(AppTag.getAppTag(app));
    }

    @Test
    public void idsByClassEqualityAndDestroy() {
        Integer second = Integer.valueOf(7);
        AppTag tag = AppTag.createAppTag("first");
        // The tag can now also be found by the added Integer, besides its creation ID "first".
        tag.addID(second);
        assertSame(tag, AppTag.getAppTag(second));
        assertEquals("first", tag.getIDbyClass(String.class));
        // Lookup by class returns the Integer for Number.class, and gives null when no ID is a
        // Thread.
        assertSame(second, tag.getIDbyClass(Number.class));
        assertNull(tag.getIDbyClass(Thread.class));

        AppTag other = AppTag.createAppTag(new Object());
        assertTrue(tag.equals(tag));
        assertFalse(tag.equals(other));
        // A tag is not equal to its own ID, even though the ID equals "first".
        assertFalse(tag.equals("first"));
        assertFalse(tag.equals(null));

        AppTag.destroyAppTag(tag);
        AppTag.destroyAppTag(other);
        // After destroy neither ID maps to a tag, including the one added with addID.
        assertNull(AppTag.getAppTag("first"));
        assertNull(AppTag.getAppTag(second));
    }

    @Test
    public void servantCallsReachTheAccessor() {
        // Records the servant calls in the order the stub receives them.
        final Vector calls = new Vector();
        // Only the three servant methods record anything; the other methods are inert stubs the
        // interface requires.
        AppThreadPrivilege.setAccessor(new AppThreadPrivilege() {
            public Object getNativeAppID(Thread thread) { return null; }
            public void setNativeAppIDParams(Thread thread, ClassLoader mainClassLoader) { }
            public boolean compareNativeAppID(Thread thread1, Thread thread2) { return false; }
            public int setThreadContextToPrivilege(Thread thread) { return 0; }
            public void restoreThreadContextFromPrivilege(Thread thread, int result) { }
            public int setNativeAppIDToPrivilege(Thread thread) { return 0; }
            public void restoreNativeAppIDFromPrivilege(Thread thread, int result) { }
            public void upgrade2Servant() { calls.addElement("upgrade"); }
            public int setClientID4Servant(int clientField) {
                // Records the int that AppTag passes for each client tag, so two tags can be told
                // apart.
                calls.addElement(Integer.valueOf(clientField));
                return 0;
            }
            public void restoreServant() { calls.addElement("restore"); }
        });
        AppTag a = AppTag.createAppTag(new Object());
        AppTag b = AppTag.createAppTag(new Object());
        try {
            AppTag.upgrade2Servant();
            AppTag.setClientID4Servant(a);
            AppTag.setClientID4Servant(b);
            AppTag.restoreServant();
        } finally {
            // Resetting the accessor in finally stops the recording stub from receiving other
            // tests' calls.
            AppThreadPrivilege.setAccessor(null);
            AppTag.destroyAppTag(a);
            AppTag.destroyAppTag(b);
        }
        assertEquals(4, calls.size());
        assertEquals("upgrade", calls.elementAt(0));
        // The two distinct tags must produce different client values.
        assertFalse(calls.elementAt(1).equals(calls.elementAt(2)));
        assertEquals("restore", calls.elementAt(3));
    }

    @Test
    public void upgrade2ServantNeedsItsPermission() {
        // Denies only permissions named upgrade2Servant, so other checks still pass, including the
        // setSecurityManager(null) in the finally block.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
                if (p.getName().equals("upgrade2Servant")) {
                    throw new AccessControlException("denied", p);
                }
            }
        });
        try {
            AppTag.upgrade2Servant();
            fail("upgrade2Servant passed without its permission");
        } catch (AccessControlException expected) {
        } finally {
            System.setSecurityManager(null);
        }
    }
}
