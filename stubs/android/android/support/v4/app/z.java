// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.app;

import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's fragment transaction (obfuscated name z): a(int, Fragment)
 * adds, a() commits.
 */
public class z {
    private final FragmentTransaction transaction;

    z(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public z a(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    public int a() {
        return transaction.commit();
    }
}
