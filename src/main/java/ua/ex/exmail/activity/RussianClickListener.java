/*
 * Click handler for the Russian entry. It checks that entry, asks for confirmation of a switch
 * from the captured saved language to russianLocale's code, and unchecks English and Ukrainian.
 */
package ua.ex.exmail.activity;

import android.view.View;

/**
 * Selects the entry bound to russianLocale ("ru").
 */
class RussianClickListener implements View.OnClickListener {

    final LanguageFragment fragment;
    final String language;

    RussianClickListener(LanguageFragment fragment, String language) {
        this.fragment = fragment;
        this.language = language;
    }

    @Override
    public void onClick(View v) {
        // The dialog opens only when the entry goes from unchecked to checked; the other two are
        // cleared either way.
        if (!fragment.activity.russianLanguageView.isChecked()) {
            fragment.activity.russianLanguageView.setChecked(true);
            fragment.activity.showLanguageChangeDialog(language, fragment.activity.russianLocale.getLanguage());
        }
        fragment.activity.englishLanguageView.setChecked(false);
        fragment.activity.ukrainianLanguageView.setChecked(false);
    }
}
