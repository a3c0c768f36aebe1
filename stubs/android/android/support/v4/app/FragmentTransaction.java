// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentTransaction over the platform one.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
