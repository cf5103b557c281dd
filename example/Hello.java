import com.sun.appmgr.jlet.Jlet;
import com.sun.appmgr.jlet.JletContext;

/**
 * A short Jlet: it greets the names it is given and says which lifecycle call it is in.
 */
public class Hello implements Jlet {

    public void initJlet(JletContext context) {
        // The cast assumes ARGS holds a String[]; a null array makes String.join throw
        // NullPointerException.
        String[] args = (String[]) context.getJletProperty(JletContext.ARGS);
        // The thread group's name shows which group the manager runs initJlet on.
        System.out.println("Hello, " + String.join(" and ", args) + ", from "
                           + Thread.currentThread().getThreadGroup().getName());
    }

    public void startJlet() {
        System.out.println("started");
    }

    public void pauseJlet() {
        System.out.println("paused");
    }

    public void destroyJlet(boolean force) {
        System.out.println("destroyed, force=" + force);
    }
}
