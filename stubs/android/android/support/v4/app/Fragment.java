// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.app;

import android.content.Intent;

/**
 * Stand-in for the support library's Fragment over the platform one. As with the support library,
 * the activity sees the results of the activities a fragment starts.
 */
public class Fragment extends android.app.Fragment {

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
    }
}
