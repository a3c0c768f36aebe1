/*
 * Shows the login field's cursor only while that field has focus. This pairs with LoginFragment
 * hiding the cursor when it fills in a saved username.
 */
package ua.ex.exmail.fragments;

import android.view.View;

class FocusListener implements View.OnFocusChangeListener {
    final LoginFragment fragment;

    FocusListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /** @noinspection ALL*/
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            fragment.loginField.setCursorVisible(true);
        } else {
            fragment.loginField.setCursorVisible(false);
        }
    }
}
