/*
 * Click handler for the English entry on the language screen. It checks that entry, asks
 * LanguageSettingsActivity to confirm a switch from the captured saved language to "en", and
 * unchecks Russian and Ukrainian.
 */
package ua.ex.exmail.activity;

import android.view.View;

import java.util.Locale;

class EnglishClickListener implements View.OnClickListener {

    final LanguageFragment fragment;
    final String language;

    EnglishClickListener(LanguageFragment fragment, String language) {
        this.fragment = fragment;
        this.language = language;
    }

    @Override
    public void onClick(View v) {
        // The dialog opens only when English was not already checked, so a repeat click only
        // clears the other two again.
        if (!fragment.activity.englishLanguageView.isChecked()) {
            fragment.activity.englishLanguageView.setChecked(true);
            fragment.activity.showLanguageChangeDialog(language, Locale.ENGLISH.getLanguage());
        }
        fragment.activity.russianLanguageView.setChecked(false);
        fragment.activity.ukrainianLanguageView.setChecked(false);
    }
}
