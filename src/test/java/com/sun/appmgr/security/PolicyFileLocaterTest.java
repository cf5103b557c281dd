/*
 * Tests PolicyFileLocater, which turns a jar location into the URI of a .policy file beside it
 * with the same base name, and WidgetPolicyFile, which grants what that file grants. Unless a
 * retriever has been set, the jar location comes from the ResourceUsageOwner registered as
 * consumer for the calling widget; owner builds such an owner from a jar path.
 */
package com.sun.appmgr.security;

import static org.junit.Assert.*;

import com.sun.appmgr.AppTag;
import com.sun.appmgr.AppTagTest;
import com.sun.appmgr.tracking.ResourceTracker;
import com.sun.appmgr.tracking.ResourceUsageOwner;

import java.io.File;
import java.io.FileWriter;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.PropertyPermission;

import org.junit.Test;

public class PolicyFileLocaterTest {

    static ResourceUsageOwner owner(final String jar) {
        return new ResourceUsageOwner() {
            public String getJarLocation() {
                return jar;
            }
        };
    }

    @Test
    public void theLocationComesFromTheWidgetsConsumerUnlessARetrieverIsSet() throws Throwable {
        final ResourceUsageOwner clock = owner(new File("/w/clock/clock.jar").getAbsolutePath());
        // Results are collected on the widget thread and checked on the test thread afterwards.
        final String[][] found = new String[2][];
        ThreadGroup widget = new ThreadGroup("clock");
        AppTag tag = AppTag.createAppTag(widget);
        try {
            AppTagTest.runIn(widget, new Runnable() {
                public void run() {
                    ResourceTracker.getInstance().registerConsumer(clock);
                    PolicyFileLocater locater = PolicyFileLocater.getPolicyFileLocater();
                    found[0] = locater.getPolicyLocation();
                    // A set retriever takes precedence over the widget's own owner: clock.jar
                    // gives clock.policy, then other.jar gives other.policy.
                    locater.setPolicyInfoRetriever(owner("/w/other/other.jar"));
                    found[1] = locater.getPolicyLocation();
                }
            });
        } finally {
            ResourceTracker.getInstance().removeConsumer(clock);
            AppTag.destroyAppTag(tag);
        }
        assertArrayEquals(new String[] {new File("/w/clock/clock.policy").toURI().toString()}, found[0]);
        assertArrayEquals(new String[] {new File("/w/other/other.policy").toURI().toString()}, found[1]);
        // Outside any widget and with no retriever set, the locater returns an empty array.
        assertEquals(0, PolicyFileLocater.getPolicyFileLocater().getPolicyLocation().length);
    }

    @Test
    public void aWidgetPolicyFileGrantsWhatTheLocatedFileGrants() throws Exception {
        File folder = File.createTempFile("widget", "");
        // createTempFile reserves a unique name; deleting the file and calling mkdir turns that
        // name into a folder.
        folder.delete();
        folder.mkdir();
        File policy = new File(folder, "clock.policy");
        FileWriter out = new FileWriter(policy);
        out.write("grant { permission java.util.PropertyPermission \"clock.granted\", \"read\"; };\n");
        out.close();
        // With the retriever set directly no widget thread is needed, and the jar itself need not
        // exist.
        PolicyFileLocater locater = new PolicyFileLocater(null);
        locater.setPolicyInfoRetriever(owner(new File(folder, "clock.jar").getPath()));
        // Pointing java.security.policy at the located file lets the new WidgetPolicyFile read it;
        // the property is cleared in finally.
        System.setProperty("java.security.policy", locater.getPolicyLocation()[0]);
        try {
            // A domain with no code location and no certificates, so only the file's grant block
            // with no conditions can apply.
            ProtectionDomain domain = new ProtectionDomain(new CodeSource(null, (Certificate[]) null), null);
            WidgetPolicyFile widgetPolicy = new WidgetPolicyFile();
            assertTrue(widgetPolicy.implies(domain, new PropertyPermission("clock.granted", "read")));
            // Only the named property is granted; a different name is refused.
            assertFalse(widgetPolicy.implies(domain, new PropertyPermission("clock.other", "read")));
        } finally {
            System.clearProperty("java.security.policy");
            policy.delete();
            folder.delete();
        }
    }
}
