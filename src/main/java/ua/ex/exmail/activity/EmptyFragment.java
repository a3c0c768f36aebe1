/*
 * Placeholder content that BaseActivity.createFragment returns when a subclass supplies no screen
 * of its own.
 */
package ua.ex.exmail.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EmptyFragment extends Fragment {

    final BaseActivity activity;

    EmptyFragment(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // A bare TextView with no text, built on the application context, so it takes no styling
        // from the activity's theme.
        return new TextView(activity.getApplicationContext());
    }
}
