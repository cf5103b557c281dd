/*
 * Tests ApplicationManager by driving TestJlet, which logs each lifecycle call, through posted
 * lifecycle requests. Requests take effect asynchronously, so each test posts a request and then
 * polls with await until both the handler's state and the global count of applications match.
 * clearLog empties TestJlet's static lists before each test, and the tests measure counts against
 * the number read at their start, because other applications may still be counted.
 */
package com.sun.appmgr;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

public class ApplicationManagerTest {

    static AppLifecycleHandler create(String name) throws IOException {
        // The name becomes the Jlet's only argument, which TestJlet uses as its log prefix and to
        // pick its behaviour.
        return ApplicationManager.createApplication(TestJlet.class.getName(), new String[] {name}, null);
    }

    /** Waits until the handler reaches the state code and the number of applications is n. */
    static void await(AppLifecycleHandler h, int code, int n) throws InterruptedException {
        // 500 tries of 10 ms give about five seconds before failing with both the actual and the
        // expected values.
        for (int i = 0; i < 500; i++) {
            if (h.getState() == code && ApplicationManager.getNumApplications() == n) {
                return;
            }
            Thread.sleep(10);
        }
        fail("state " + h.getState() + " and " + ApplicationManager.getNumApplications()
             + " applications, not " + code + " and " + n);
    }

    @Before
    public void clearLog() {
        TestJlet.log.clear();
        TestJlet.threads.clear();
    }

    @Test
    public void runsAJletThroughItsLifecycle() throws Exception {
        int before = ApplicationManager.getNumApplications();
        ApplicationManager h = (ApplicationManager) create("life");
        // Before postInit the state is UNKNOWN, but the application is already counted.
        assertEquals(AppLifecycleHandler.UNKNOWN, h.getState());
        assertEquals(before + 1, ApplicationManager.getNumApplications());
        h.postInit();
        await(h, AppLifecycleHandler.LOADED, before + 1);
        Thread jletThread = (Thread) TestJlet.threads.elementAt(0);
        // The thread that ran initJlet carries the application's tag, whose ApplicationManager ID
        // is this handler, and its context class loader is the handler's loader.
        assertSame(h, AppTag.getAppTagFromThread(jletThread).getIDbyClass(ApplicationManager.class));
        assertSame(h.getClassLoader(), jletThread.getContextClassLoader());
        assertSame(h.getClassLoader(), ApplicationManager.getJletClassLoader(TestJlet.lastContext));
        assertEquals(AppLifecycleHandler.LOADED, ApplicationManager.getState(TestJlet.lastContext));
        h.postStart();
        await(h, AppLifecycleHandler.ACTIVE, before + 1);
        h.postPause();
        await(h, AppLifecycleHandler.PAUSED, before + 1);
        h.postDestroy(true);
        await(h, AppLifecycleHandler.DESTROYED, before);
        // postDestroy(true) arrives at destroyJlet as false, and the disposal of the resource
        // TestJlet registered comes after destroyJlet.
        assertEquals("[life:init, life:start, life:pause, life:destroy:false, life:disposed]",
                     TestJlet.log.toString());
    }

    @Test
    public void aRequestedDestroyMayBeRefusedAForcedOneNot() throws Exception {
        int before = ApplicationManager.getNumApplications();
        AppLifecycleHandler h = create("refuse");
        h.postInit();
        // This arrives as destroyJlet(false), which the "refuse" Jlet refuses, so the application
        // stays and can still be started; the later postDestroy(false) arrives as
        // destroyJlet(true) and goes through despite the refusal.
        h.postDestroy(true);
        h.postStart();
        await(h, AppLifecycleHandler.ACTIVE, before + 1);
        h.postDestroy(false);
        await(h, AppLifecycleHandler.DESTROYED, before);
        assertEquals("[refuse:init, refuse:destroy:false, refuse:start, refuse:destroy:true, refuse:disposed]",
                     TestJlet.log.toString());
    }

    @Test
    public void aJletThatNotifiesDestroyedGoesWithoutDestroyJlet() throws Exception {
        int before = ApplicationManager.getNumApplications();
        AppLifecycleHandler h = create("self");
        h.postInit();
        h.postStart();
        // startJlet calls notifyDestroyed for "self"; the expected log has no destroyJlet entry,
        // only the disposal.
        await(h, AppLifecycleHandler.DESTROYED, before);
        assertEquals("[self:init, self:start, self:disposed]", TestJlet.log.toString());
    }

    @Test
    public void aMissingClassIsAnIOException() {
        try {
            ApplicationManager.createApplication("no.such.Jlet");
            fail("no exception for a missing class");
        } catch (IOException e) {
            // The IOException names the class and wraps the ClassNotFoundException.
            assertTrue(e.getMessage().indexOf("no.such.Jlet") >= 0);
            assertTrue(e.getCause() instanceof ClassNotFoundException);
        }
    }

    @Test
    public void staticsDestroyRunningApplications() throws Exception {
        int before = ApplicationManager.getNumApplications();
        AppLifecycleHandler a = create("a");
        AppLifecycleHandler b = create("b");
        a.postInit();
        await(a, AppLifecycleHandler.LOADED, before + 2);
        // destroyJlet returns false for the test thread, which runs no application, and true for
        // the thread that ran a's initJlet, the only entry in threads because b was never
        // initialized.
        assertFalse(ApplicationManager.destroyJlet(Thread.currentThread()));
        assertTrue(ApplicationManager.destroyJlet((Thread) TestJlet.threads.elementAt(0)));
        await(a, AppLifecycleHandler.DESTROYED, before + 1);
        // With a gone, destroyLastJlet picks b, the most recently created, even though b was never
        // initialized.
        assertTrue(ApplicationManager.destroyLastJlet());
        await(b, AppLifecycleHandler.DESTROYED, before);

        AppLifecycleHandler c = create("c");
        AppLifecycleHandler d = create("d");
        // exit destroys every application, so the count falls to 0 rather than to before, and
        // destroyLastJlet then has nothing left and returns false.
        ApplicationManager.exit();
        await(c, AppLifecycleHandler.DESTROYED, 0);
        await(d, AppLifecycleHandler.DESTROYED, 0);
        assertFalse(ApplicationManager.destroyLastJlet());
    }
}
