// Stand-in for a class of the Android support library (see the class comment).
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the support library's activity base (obfuscated name f), built over the platform
 * Activity. e() hands out the fragment manager, f() the support action bar or null.
 */
public class f extends Activity {

    public FragmentManager e() {
        return new FragmentManager(getFragmentManager());
    }

    public a f() {
        return getActionBar() == null ? null : new a(getActionBar());
    }
}
