// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager: begins transactions on the platform one.
 */
public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
