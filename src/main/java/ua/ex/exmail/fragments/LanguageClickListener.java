/*
 * Opens LanguageSettingsActivity when the language row is clicked. The owning SettingsFragment
 * starts it, with the fragment's activity as the intent's context.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;
import android.view.View;

import ua.ex.exmail.activity.LanguageSettingsActivity;

class LanguageClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LanguageClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(),
                LanguageSettingsActivity.class);
        this.fragment.startActivity(intent);
    }
}
