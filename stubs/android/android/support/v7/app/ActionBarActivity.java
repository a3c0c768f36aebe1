// Stand-in for a class of the Android support library (see the class comment).
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the support library's ActionBarActivity, built over the platform Activity: it hands
 * out the fragment manager and the support action bar, or null when the window has no bar.
 */
public class ActionBarActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
