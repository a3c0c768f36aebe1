/*
 * Handles the reply to a login sent without a captcha. On success it opens HomeActivity and
 * finishes the login activity. On failure it posts the server's error message through the Handler
 * created at click time. If the reply's captcha value is 1, it asks LoginFragment to show the
 * captcha, so the next press takes the captcha path.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import ua.ex.exmail.activity.HomeActivity;
import ua.ex.exmail.delegates.LoginCallback;
import ua.ex.exmail.net.response.CaptchaResponse;

/** @noinspection ALL*/
class LoginHandlerCallback implements LoginCallback {
    final LoginClickListener parent;
    final Handler handler;

    LoginHandlerCallback(LoginClickListener parent, Handler handler) {
        this.parent = parent;
        this.handler = handler;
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
                // The toast is posted rather than shown directly because the reply may not arrive
                // on the UI thread.
                handler.post(new LoginToastRunnable(this, captchaResponse));
            }
            // captchaResponse is read here without a null check, so every failed login must come
            // with a reply object.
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
