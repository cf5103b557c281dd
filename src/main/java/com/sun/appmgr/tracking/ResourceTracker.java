package com.sun.appmgr.tracking;

import com.sun.appmgr.AppTag;
import com.sun.appmgr.GlobalResourceRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Hashtable;

/**
 * Widget resources managing class. Singleton. Gives minimal widget location
 * informations. Can report resources allocation problems and quotas exceed events. 
 * ResourceTracker can be used for widget maximum allocated resources usage limit setup,
 * for jar or data directories access.
 *
 *
 * @see ResourceUsageReport
 * @see Quotas
 * @see ResourceUsageOwner
 *
 */

public class ResourceTracker implements ResourceUsageReport {

    /**
     * Constant string value that marks a widget as having passed verification.
     */
    public static final String WIDGET_PASS_VERIFICATION = "passedverification";

    private static ResourceTracker instance;

    /** The limits and the usage of each registered widget, by its owner. */
    private Hashtable initialQuotas = new Hashtable();
    private Hashtable quotasUsage = new Hashtable();

    private Quotas globalInitialQuotas = new Quotas();
    private Quotas globalQuotasUsage = new Quotas();

    {
        globalQuotasUsage.clearQuotaUsage();
    }

    public static ResourceTracker getInstance() {
        synchronized (ResourceTracker.class) {
            if (instance == null) {
                instance = new ResourceTracker();
                ResourceUsageReportRegistry.register(instance);
            }
            return instance;
        }
    }

    /**
     * The registered widget that the tag belongs to, or null.
     */
    private synchronized ResourceUsageOwner ownerOf(AppTag tag) {
        Object owner = tag == null ? null : tag.getIDbyClass(ResourceUsageOwner.class);
        return owner != null && quotasUsage.containsKey(owner) ? (ResourceUsageOwner) owner : null;
    }

    /**
     * True only for a thread of a registered widget.
     */
    public static boolean isWidget() {
    	return getWidgetJarPath() != null;
    }

    public static AppTag getWMAppTag() {
        synchronized (ResourceTracker.class) {
            AppTag tag = AppTag.getAppTag(GlobalResourceRegistry.systemAppID);
            return tag != null ? tag : AppTag.createAppTag(GlobalResourceRegistry.systemAppID);
        }
    }

    public static String getWidgetJarPath() {
        ResourceUsageOwner owner = getInstance().ownerOf(AppTag.getContextAppTag());
    	return owner == null ? null : owner.getJarLocation();
    }

    /**
     * The folder of the calling widget's jar, or null outside a widget.
     */
    private static Path widgetFolder() {
        String jar = getWidgetJarPath();
        return jar == null ? null : absolute(jar).getParent();
    }

    public static String getWidgetDataPath() {
        Path folder = widgetFolder();
    	return folder == null ? null : folder.resolve("data").toString();
    }

    /**
     * Whether the path is the folder or lies inside it.
     */
    private static boolean isInside(String path, Path folder) {
        return absolute(path).startsWith(folder);
    }

    private static Path absolute(String path) {
        return Paths.get(path).toAbsolutePath().normalize();
    }

    /**
    * Checks if URL is a widget shared data folder
    * @return true if URL is a widget shared data area, false otherwise
    */

    public static boolean isWidgetSharedDir(String path) {
        Path folder = widgetFolder();
    	return folder != null && isInside(path, folder.resolveSibling("shared"));
    }

    public static boolean isWidgetDataDir(String path) {
        String data = getWidgetDataPath();
    	return data != null && isInside(path, Paths.get(data));
    }

    public static boolean isInStatisticalDir(String path) {
		return isWidgetDataDir(path) || isWidgetSharedDir(path);
    }

    /**
     * Resolves a relative path inside the widget's data folder; returns any other path unchanged.
     */
    public static String widgetDirMapping(String path) {
        String data = getWidgetDataPath();
        if (data == null || new File(path).isAbsolute()) {
            return path;
        }
    	return new File(data, path).getPath();
    }

    public Quotas getConsumerInitialQuotas(ResourceUsageOwner context) {
    	return (Quotas) initialQuotas.get(context);
    }

    public Quotas getConsumerQuotasUsage(ResourceUsageOwner context) {
    	return (Quotas) quotasUsage.get(context);
    }

    public Quotas getGlobalInitialQuotas() {
    	return globalInitialQuotas;
    }

    public Quotas getGlobalQuotasUsage() {
    	return globalQuotasUsage;
    }

    /**
     * Allows to register context as will for resources reporting/allocation reports.
     * @param context ResourceUsageOwner implemented object
     */

    public void registerConsumer(ResourceUsageOwner context) {
        AppTag.getContextAppTag().addID(context);
        Quotas usage = new Quotas();
        usage.clearQuotaUsage();
        synchronized (this) {
            initialQuotas.put(context, new Quotas());
            quotasUsage.put(context, usage);
        }
    }

    /**
     * Remove registered context from receiving resources reporting 
     */

    public void removeConsumer(ResourceUsageOwner context) {
        synchronized (this) {
            initialQuotas.remove(context);
            Quotas usage = (Quotas) quotasUsage.remove(context);
            for (int i = 0; usage != null && i < QuotaType.getQuotaTypeCount(); i++) {
                globalQuotasUsage.setQuotaLimit(i, globalQuotasUsage.getQuotaLimit(i) - usage.getQuotaLimit(i));
            }
        }
    }

    public static String getAllocatedResources() {
    	return getInstance().getGlobalQuotasUsage().toString();
    }

    public static String getAllocatedResources(AppTag context) {
        ResourceUsageOwner owner = getInstance().ownerOf(context);
    	return owner == null ? null : getAllocatedResources(owner);
    }

    public static String getAllocatedResources(ResourceUsageOwner context) {
        Quotas usage = getInstance().getConsumerQuotasUsage(context);
    	return usage == null ? null : usage.toString();
    }

    /**
     * Reports for the application of the thread, as the AppTag overload does; false when a
     * quota is exceeded.
     */
    public boolean reportUsage(Thread thread, int quotaType, int quantity, boolean force) {
    	return reportUsage(thread, quotaType, quantity, force, null);
    }

    public boolean reportUsage(Thread thread, int quotaType, int totalQuantity, boolean force, Object quotaClue) {
    	return reportUsage(AppTag.getAppTagFromThread(thread), quotaType, totalQuantity, force, quotaClue); 
    }

    /**
     * Whether the value passes the limit of the quota type; negative limits are not enforced.
     */
    private static boolean passes(Quotas limits, int quotaType, int value) {
        int limit = limits.getQuotaLimit(quotaType);
        return limit >= 0 && value > limit;
    }

    /**
     * Carries out the action of the limit passed: throws where allowed, or pauses for a second
     * without holding the tracker; answers false.
     */
    private boolean refuse(Quotas limits, int quotaType, boolean global, ResourceUsageOwner owner,
                           boolean force) {
        int action = limits.getQuotaAction(quotaType);
        if (action == QuotaType.throwException && force) {
            throw new QuotaExceedException(quotaType, global, owner);
        } else if (action == QuotaType.timedPause) {
            try {
                wait(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
    
    /**
     * Only this overload is synchronized, so the Thread-based overloads do not hold the tracker
     * lock.
     */
    public synchronized boolean reportUsage(AppTag widgetContext, int quotaType, 
				       int totalQuantity, boolean force, 
				       Object quotaClue) {
        ResourceUsageOwner owner = ownerOf(widgetContext);
        if (owner == null) {
            return true;
        }
        Quotas usage = (Quotas) quotasUsage.get(owner);
        int old = usage.getQuotaLimit(quotaType);
        boolean level = quotaType == QuotaType.maxThreadPriority
                        || quotaType == QuotaType.maxCpuUsagePercent;
        int value = level ? totalQuantity : old + totalQuantity;
        int total = globalQuotasUsage.getQuotaLimit(quotaType) + value - old;
        if (passes(globalInitialQuotas, quotaType, total)) {
            return refuse(globalInitialQuotas, quotaType, true, owner, force);
        }
        Quotas limits = (Quotas) initialQuotas.get(owner);
        if (passes(limits, quotaType, value)) {
            return refuse(limits, quotaType, false, owner, force);
        }
        usage.setQuotaLimit(quotaType, value);
        globalQuotasUsage.setQuotaLimit(quotaType, total);
    	return true;
    }

    /**
     * Reports the quantity of the quota type in the calling context, with exceptions allowed, and
     * prints the type's name with allowed, refused or the exception's message.
     */
    private static boolean testReport(int quotaType, int quantity) {
        String result;
        boolean allowed = false;
        try {
            allowed = ResourceUsageReportRegistry.reportUsage(quotaType, quantity, true);
            result = allowed ? "allowed" : "refused";
        } catch (QuotaExceedException e) {
            result = e.getMessage();
        }
        System.out.println(QuotaType.getQuotaTypeString(quotaType) + ": " + result);
        return allowed;
    }

    private static void runThread(Thread thread) {
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Each test method reports its resource, takes it when allowed and gives it back.
     */
    public static void testCreateNewThread() {
        if (testReport(QuotaType.maxCreatedThreads, 1)) {
            runThread(new Thread());
            ResourceUsageReportRegistry.reportUsage(QuotaType.maxCreatedThreads, -1, true);
        }
    }

    public static void testThreadPriority() {
        if (testReport(QuotaType.maxThreadPriority, Thread.MAX_PRIORITY)) {
            Thread thread = new Thread();
            thread.setPriority(Thread.MAX_PRIORITY);
            runThread(thread);
        }
    }

    public static void testOpenedFiles() {
        if (testReport(QuotaType.maxOpenedFiles, 1)) {
            try {
                File file = File.createTempFile("quota", ".tmp");
                new FileInputStream(file).close();
                file.delete();
            } catch (IOException e) {
                System.out.println(e);
            }
            ResourceUsageReportRegistry.reportUsage(QuotaType.maxOpenedFiles, -1, true);
        }
    }

    public static void testWidgetStorage() {
        String data = getWidgetDataPath();
        File folder = new File(data != null ? data : System.getProperty("java.io.tmpdir"));
        if (testReport(QuotaType.maxStorageSize, 1024)) {
            try {
                folder.mkdirs();
                File file = File.createTempFile("quota", ".tmp", folder);
                FileOutputStream out = new FileOutputStream(file);
                out.write(new byte[1024]);
                out.close();
                file.delete();
            } catch (IOException e) {
                System.out.println(e);
            }
            ResourceUsageReportRegistry.reportUsage(QuotaType.maxStorageSize, -1024, true);
        }
    }

    public static void testCreateNewSockets() {
        if (testReport(QuotaType.maxOpenedSockets, 1)) {
            try {
                new ServerSocket(0, 1, InetAddress.getLoopbackAddress()).close();
            } catch (IOException e) {
                System.out.println(e);
            }
            ResourceUsageReportRegistry.reportUsage(QuotaType.maxOpenedSockets, -1, true);
        }
    }
}
