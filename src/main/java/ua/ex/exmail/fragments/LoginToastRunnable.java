/*
 * Shows a failed login's error message as a long toast. LoginHandlerCallback posts it only when
 * the reply has an error and the fragment still has an activity.
 */
package ua.ex.exmail.fragments;

import android.widget.Toast;

import ua.ex.exmail.net.response.CaptchaResponse;

class LoginToastRunnable implements Runnable {
    final LoginHandlerCallback parent;
    final CaptchaResponse response;

    LoginToastRunnable(LoginHandlerCallback parent, CaptchaResponse response) {
        this.parent = parent;
        this.response = response;
    }

    /** @noinspection ALL*/
    public void run() {
        Toast.makeText(parent.parent.fragment.getActivity(), response.getError().getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
