package ua.ex.exmail.fragments;

import android.content.Intent;
import android.view.View;

import ua.ex.exmail.activity.LanguageSettingsActivity;

/**
 * Opens the language settings screen. The settings view reads the saved language again when it is
 * recreated.
 */
class LanguageClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LanguageClickListener(SettingsFragment paramSettingsFragment) {
        this.fragment = paramSettingsFragment;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.fragment.getActivity(),
                LanguageSettingsActivity.class);
        this.fragment.startActivity(localIntent);
    }
}
