/*
 * Logout handler for SettingsFragment. When DateFormatter.isOnline reports the app context online,
 * it logs out through AuthenticationManager and finishes the hosting activity. Otherwise it shows
 * a toast asking to retry later and leaves the session as is.
 */
package ua.ex.exmail.fragments;

import android.view.View;
import android.widget.Toast;

import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.core.AppContext;
import ua.ex.exmail.util.DateFormatter;

class LogoutClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (DateFormatter.isOnline(AppContext.getInstance().getContext())) {
            AuthenticationManager.getInstance().logout();
            // The activity can already be gone if the fragment detached; logout has happened
            // either way.
            if (this.fragment.getActivity() != null)
                this.fragment.getActivity().finish();
        } else {
            Toast.makeText(AppContext.getInstance().getContext(),
                    "No internet connection. Please try to logout later.", 1)
                    .show();
        }
    }
}
