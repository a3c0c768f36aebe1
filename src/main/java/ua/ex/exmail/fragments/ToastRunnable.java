/*
 * Shows a short toast. It uses the app's current activity as the context and falls back to the
 * fragment's activity when no current activity is recorded.
 */
package ua.ex.exmail.fragments;

import android.widget.Toast;

import ua.ex.exmail.core.AppContext;

class ToastRunnable implements Runnable {
    final CreateMailFragment fragment;
    final String message;

    ToastRunnable(CreateMailFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (AppContext.getInstance().getCurrentActivity()!=null) {
            Toast.makeText(AppContext.getInstance().getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
