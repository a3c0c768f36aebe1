/*
 * Handles the reply to a login sent with a captcha answer. On success it opens HomeActivity and
 * finishes the login activity, if the fragment still has one. On failure it shows the server's
 * error message directly as a toast, and a captcha value of 1 asks LoginFragment to show the
 * captcha again. Toast.makeText needs a thread with a Looper, so this callback must run on one.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;
import android.widget.Toast;

import ua.ex.exmail.activity.HomeActivity;
import ua.ex.exmail.delegates.LoginCallback;
import ua.ex.exmail.net.response.CaptchaResponse;

/** @noinspection ALL*/
class LoginResponseCallback implements LoginCallback {
    final LoginClickListener parent;

    LoginResponseCallback(LoginClickListener parent) {
        this.parent = parent;
    }

    public void onResult(boolean result, CaptchaResponse captchaResponse) {
        if (result) {
            // A login that ends after the screen is gone opens nothing.
            if (parent.fragment.getActivity() != null) {
                Intent intent = new Intent(parent.fragment.getActivity(), HomeActivity.class);
                parent.fragment.startActivity(intent);
                parent.fragment.getActivity().finish();
            }
        } else {

            if (parent.fragment.getActivity() != null && captchaResponse.getError() != null) {
                Toast.makeText(
                        parent.fragment.getActivity(),
                        captchaResponse.getError().getMessage(),
                        Toast.LENGTH_LONG).show();
            }
            // As in the other login callback, a failed login must come with a reply object, since
            // no null check precedes this read.
            if (captchaResponse.getCaptcha() == 1) {
                parent.fragment.showCaptcha();
            } else {
                if(captchaResponse.getError()!=null) {
                    if (captchaResponse.getError().getId() != 0 && captchaResponse.getError().getMessage() == null) {
                        Toast.makeText(parent.fragment.getActivity(), captchaResponse.getError().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
