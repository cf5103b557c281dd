/*
 * Tests ResourceTracker, which counts resource usage per widget and in total against Quotas limits
 * and acts when a limit is passed, along with its widget folder helpers and
 * ResourceUsageReportRegistry. Before each test a fresh group named clock gets a tag, and an owner
 * whose jar is clock.jar is registered as consumer from a widget thread; limits is that consumer's
 * initial Quotas, which the tests change in place. After each test the consumer and the tag are
 * removed and every global limit is set back to undefined, because the tracker is a single shared
 * instance.
 */
package com.sun.appmgr.tracking;

import static org.junit.Assert.*;

import com.sun.appmgr.AppTag;
import com.sun.appmgr.AppTagTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ResourceTrackerTest {

    /**
     * Absolute, so that the folder paths derived from it are absolute.
     */
    static final String JAR = new File("/w/clock/clock.jar").getAbsolutePath();

    ResourceTracker tracker = ResourceTracker.getInstance();
    ThreadGroup widget = new ThreadGroup("clock");
    AppTag tag = AppTag.createAppTag(widget);
    ResourceUsageOwner owner = new ResourceUsageOwner() {
        public String getJarLocation() {
            return JAR;
        }
    };
    Quotas limits;

    /** Runs r on a thread of the widget. */
    void inWidget(Runnable r) throws Throwable {
        AppTagTest.runIn(widget, r);
    }

    @Before
    public void registerWidget() throws Throwable {
        inWidget(new Runnable() {
            public void run() {
                tracker.registerConsumer(owner);
            }
        });
        // The tracker returns the consumer's live quotas: changes made to limits apply to later
        // reports.
        limits = tracker.getConsumerInitialQuotas(owner);
    }

    @After
    public void removeWidget() {
        tracker.removeConsumer(owner);
        AppTag.destroyAppTag(tag);
        Quotas global = tracker.getGlobalInitialQuotas();
        for (int i = 0; i < QuotaType.getQuotaTypeCount(); i++) {
            // Global limits persist in the shared tracker, so each is reset to keep tests apart.
            global.setQuotaLimit(i, QuotaType.UNDEFINED_QUOTA_VALUE);
        }
    }

    int used(int type) {
        // Usage is held in a Quotas object, so the amount used of a type is read with
        // getQuotaLimit.
        return tracker.getConsumerQuotasUsage(owner).getQuotaLimit(type);
    }

    @Test
    public void aWidgetsLimitIsEnforcedByItsAction() {
        int files = QuotaType.maxOpenedFiles;
        // With no limit set, 5 files are counted and allowed.
        assertTrue(tracker.reportUsage(tag, files, 5, true, null));
        limits.setQuotaLimit(files, 2);
        // With the limit at 2, 5 + 1 is refused; under the default action the report only returns
        // false.
        assertFalse(tracker.reportUsage(tag, files, 1, true, null));
        limits.setQuotaAction(files, QuotaType.throwException);
        // The throwException action still returns false when the caller passes false.
        assertFalse(tracker.reportUsage(tag, files, 1, false, null));
        try {
            // With both set, a QuotaExceedException names this owner and the quota type and marks
            // the limit as the widget's, not the global one.
            tracker.reportUsage(tag, files, 1, true, null);
            fail("no exception past the widget's limit");
        } catch (QuotaExceedException e) {
            assertFalse(e.isExceedGlobalLimit());
            assertSame(owner, e.getContext());
            assertEquals("maxOpenedFiles", e.getKey());
            assertTrue(e.getMessage().indexOf("maxOpenedFiles") >= 0);
        }
        limits.setQuotaAction(files, QuotaType.timedPause);
        long start = System.currentTimeMillis();
        // timedPause makes the report wait about a second before refusing; this overload finds the
        // widget through the thread's group, and the thread need not be started.
        assertFalse(tracker.reportUsage(new Thread(widget, "t"), files, 1, true));
        assertTrue(System.currentTimeMillis() - start >= 900);
        // Refused reports are not counted, so usage stays at 5.
        assertEquals(5, used(files));
        // A negative number gives resources back: 5 - 4 leaves 1.
        assertTrue(tracker.reportUsage(tag, files, -4, true, null));
        assertEquals(1, used(files));
    }

    @Test
    public void theGlobalLimitCountsEveryWidget() {
        int sockets = QuotaType.maxOpenedSockets;
        // Other consumers may already hold sockets, so the limit is set relative to current usage:
        // 3 more pass and a fourth throws.
        int before = tracker.getGlobalQuotasUsage().getQuotaLimit(sockets);
        Quotas global = tracker.getGlobalInitialQuotas();
        global.setQuotaLimit(sockets, before + 3);
        global.setQuotaAction(sockets, QuotaType.throwException);
        assertTrue(tracker.reportUsage(tag, sockets, 3, true, null));
        try {
            tracker.reportUsage(tag, sockets, 1, true, null);
            fail("no exception past the global limit");
        } catch (QuotaExceedException e) {
            assertTrue(e.isExceedGlobalLimit());
        }
        assertEquals(before + 3, tracker.getGlobalQuotasUsage().getQuotaLimit(sockets));
        // Removing the consumer takes its 3 sockets off the global usage and drops its usage
        // record; later reports for its tag are accepted and leave no record.
        tracker.removeConsumer(owner);
        assertEquals(before, tracker.getGlobalQuotasUsage().getQuotaLimit(sockets));
        assertNull(tracker.getConsumerQuotasUsage(owner));
        assertTrue(tracker.reportUsage(tag, sockets, 9, true, null));
        assertNull(ResourceTracker.getAllocatedResources(tag));
    }

    @Test
    public void aLevelReplacesItsValueWhereAnAmountAdds() {
        // maxThreadPriority is a level, so each report replaces the value: 5, then 6, then 8 is
        // refused against 7, leaving 6; maxHeapSize adds instead, 5 + 6 = 11.
        limits.setQuotaLimit(QuotaType.maxThreadPriority, 7);
        assertTrue(tracker.reportUsage(tag, QuotaType.maxThreadPriority, 5, true, null));
        assertTrue(tracker.reportUsage(tag, QuotaType.maxThreadPriority, 6, true, null));
        assertFalse(tracker.reportUsage(tag, QuotaType.maxThreadPriority, 8, true, null));
        assertEquals(6, used(QuotaType.maxThreadPriority));
        assertTrue(tracker.reportUsage(tag, QuotaType.maxHeapSize, 5, true, null));
        assertTrue(tracker.reportUsage(tag, QuotaType.maxHeapSize, 6, true, null));
        assertEquals(11, used(QuotaType.maxHeapSize));
        assertTrue(ResourceTracker.getAllocatedResources(owner).indexOf("maxHeapSize = 11") >= 0);
        // The summary is the same whether fetched by owner or by tag; the form with no argument
        // covers global usage.
        assertEquals(ResourceTracker.getAllocatedResources(owner), ResourceTracker.getAllocatedResources(tag));
        assertTrue(ResourceTracker.getAllocatedResources().indexOf("maxHeapSize = ") >= 0);
    }

    @Test
    public void aReportFromNoWidgetIsNeitherCountedNorLimited() {
        String global = ResourceTracker.getAllocatedResources();
        // A global heap limit of 0 would refuse any counted usage, yet a tag of no registered
        // widget and a report from the test thread both pass and leave the global summary
        // unchanged.
        tracker.getGlobalInitialQuotas().setQuotaLimit(QuotaType.maxHeapSize, 0);
        assertTrue(tracker.reportUsage(AppTag.createAppTag(new Object()), QuotaType.maxHeapSize, 1, true, null));
        assertTrue(ResourceUsageReportRegistry.reportUsage(QuotaType.maxHeapSize, 1, true));
        assertEquals(global, ResourceTracker.getAllocatedResources());
    }

    @Test
    public void theRegistryRoutesReportsToItsOneReporter() throws Throwable {
        final Object[] seen = new Object[5];
        // With no reporter registered, reports are accepted.
        ResourceUsageReportRegistry.register(null);
        try {
            assertTrue(ResourceUsageReportRegistry.reportUsage(tag, 0, 1, true));
            ResourceUsageReportRegistry.register(new ResourceUsageReport() {
                public boolean reportUsage(AppTag context, int rt, int number, boolean throwException, Object data) {
                    seen[0] = context;
                    seen[1] = Integer.valueOf(rt);
                    seen[2] = Integer.valueOf(number);
                    seen[3] = Boolean.valueOf(throwException);
                    seen[4] = data;
                    return false;
                }
            });
            inWidget(new Runnable() {
                public void run() {
                    // The overload without a tag reports with the calling widget thread's tag,
                    // passing type, number, flag and data on unchanged and returning the
                    // reporter's answer.
                    assertFalse(ResourceUsageReportRegistry.reportUsage(3, 4, true, "clue"));
                }
            });
        } finally {
            // Putting the tracker back in finally keeps later tests' reports counted.
            ResourceUsageReportRegistry.register(tracker);
        }
        assertEquals("[" + tag + ", 3, 4, true, clue]", java.util.Arrays.asList(seen).toString());
    }

    @Test
    public void aWidgetsFoldersAreAnswered() throws Throwable {
        final String folder = new File(JAR).getParent();
        final String data = new File(folder, "data").getPath();
        // The data folder sits beside the jar and shared is a sibling of the jar's folder: for
        // /w/clock/clock.jar they are /w/clock/data and /w/shared.
        final String shared = new File(new File(folder).getParent(), "shared").getPath();
        inWidget(new Runnable() {
            public void run() {
                assertTrue(ResourceTracker.isWidget());
                assertEquals(JAR, ResourceTracker.getWidgetJarPath());
                assertEquals(data, ResourceTracker.getWidgetDataPath());
                assertTrue(ResourceTracker.isWidgetDataDir(data));
                assertTrue(ResourceTracker.isWidgetDataDir(data + "/notes/a.txt"));
                // The path is resolved before the check, so data/../clock.jar falls outside data,
                // and a sibling name that merely begins with the data path is not inside it.
                assertFalse(ResourceTracker.isWidgetDataDir(data + "/../clock.jar"));
                assertFalse(ResourceTracker.isWidgetDataDir(data + "base"));
                assertTrue(ResourceTracker.isWidgetSharedDir(shared + "/all.txt"));
                assertFalse(ResourceTracker.isWidgetSharedDir(data));
                // The shared folder counts as statistical and the jar does not.
                assertTrue(ResourceTracker.isInStatisticalDir(shared + "/all.txt"));
                assertFalse(ResourceTracker.isInStatisticalDir(JAR));
                // A relative name maps into the data folder, while an absolute path is left as it
                // is.
                assertEquals(new File(data, "a.txt").getPath(), ResourceTracker.widgetDirMapping("a.txt"));
                assertEquals(JAR, ResourceTracker.widgetDirMapping(JAR));
            }
        });
        // On the test thread, which belongs to no widget, the helpers answer false or null and
        // leave names unmapped.
        assertFalse(ResourceTracker.isWidget());
        assertNull(ResourceTracker.getWidgetDataPath());
        assertFalse(ResourceTracker.isInStatisticalDir(data));
        assertEquals("a.txt", ResourceTracker.widgetDirMapping("a.txt"));
    }

    @Test
    public void aTestMethodPrintsItsLineAndGivesTheResourceBack() throws Throwable {
        // With a limit of one created thread, both calls print allowed and usage ends at 0, so
        // each call gives back the thread it counted before the next call.
        limits.setQuotaLimit(QuotaType.maxCreatedThreads, 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // System.out is swapped for a buffer to capture the printed lines and restored in finally.
        System.setOut(new PrintStream(out, true));
        try {
            inWidget(new Runnable() {
                public void run() {
                    ResourceTracker.testCreateNewThread();
                    ResourceTracker.testCreateNewThread();
                }
            });
        } finally {
            System.setOut(stdout);
        }
        String line = "maxCreatedThreads: allowed" + System.lineSeparator();
        assertEquals(line + line, out.toString());
        assertEquals(0, used(QuotaType.maxCreatedThreads));
    }
}
