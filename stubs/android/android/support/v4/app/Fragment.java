// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment over the platform one. The obfuscated members map
 * to their platform names: a(inflater, container, state) builds the view, b() is the activity,
 * c() its resources, d() isAdded, a(int) getString, g() and h() run on resume and pause, j() on
 * destroy. Results of activities a fragment starts go to its activity.
 */
public class Fragment extends android.app.Fragment {

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public final Activity b() {
        return getActivity();
    }

    public final Resources c() {
        return getResources();
    }

    public final boolean d() {
        return isAdded();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public void b(boolean retain) {
        setRetainInstance(retain);
    }

    public void g() {
    }

    public void h() {
    }

    public void j() {
    }

    @Override
    public void onResume() {
        super.onResume();
        g();
    }

    @Override
    public void onPause() {
        h();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        j();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
    }
}
