/*
 * Push notification toggle for the settings screen. For a logged-in user it flips the checkbox and
 * hands the new state to SettingsFragment.setPushNotifications, which registers or unregisters and
 * saves it. A logged-out user goes to LoginActivity, and the checkbox is left unchanged.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;
import android.view.View;

import ua.ex.exmail.activity.LoginActivity;
import ua.ex.exmail.delegates.AuthenticationManager;

class PushToggleClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    PushToggleClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (AuthenticationManager.getInstance().isLoggedIn()) {
            fragment.pushCheckBox.setChecked(!fragment.pushCheckBox.isChecked());
            fragment.setPushNotifications(fragment.pushCheckBox.isChecked());
        } else {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        }
    }
}
