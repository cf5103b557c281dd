import com.sun.appmgr.AppLifecycleHandler;
import com.sun.appmgr.ApplicationManager;

/**
 * A host that runs the Jlet named on its command line from a jar, through every lifecycle
 * step, and prints the state after each: Host JAR CLASS ARGS...
 */
public class Host {

    /**
     * Polls up to 100 times, 10 ms apart (about one second), then prints the state whether or not
     * it reached expected.
     */
    static void step(String name, AppLifecycleHandler handler, int expected) throws Exception {
        for (int i = 0; i < 100 && handler.getState() != expected; i++) {
            Thread.sleep(10);
        }
        System.out.println(name + ": state " + handler.getState());
    }

    public static void main(String[] argv) throws Exception {
        // argv[0] is the jar and argv[1] the class; with fewer than two arguments the size is
        // negative and this throws.
        String[] args = new String[argv.length - 2];
        System.arraycopy(argv, 2, args, 0, args.length);
        AppLifecycleHandler handler =
            ApplicationManager.createApplication(argv[1], args, new String[] {argv[0]});
        // UNKNOWN is the state before postInit, so this step just reports the created handler.
        step("created", handler, AppLifecycleHandler.UNKNOWN);
        handler.postInit();
        step("postInit", handler, AppLifecycleHandler.LOADED);
        handler.postStart();
        step("postStart", handler, AppLifecycleHandler.ACTIVE);
        handler.postPause();
        step("postPause", handler, AppLifecycleHandler.PAUSED);
        handler.postDestroy(true);
        step("postDestroy", handler, AppLifecycleHandler.DESTROYED);
        System.out.println("running applications: " + ApplicationManager.getNumApplications());
    }
}
