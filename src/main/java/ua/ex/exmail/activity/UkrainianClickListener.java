/*
 * Click handler for the Ukrainian entry. It checks that entry, asks for confirmation of a switch
 * from the captured saved language to ukrainianLocale's code, and unchecks Russian and English.
 */
package ua.ex.exmail.activity;

import android.view.View;

/**
 * Selects the entry bound to ukrainianLocale ("uk").
 */
class UkrainianClickListener implements View.OnClickListener {

    final LanguageFragment fragment;
    final String language;

    UkrainianClickListener(LanguageFragment fragment, String language) {
        this.fragment = fragment;
        this.language = language;
    }

    @Override
    public void onClick(View v) {
        // The dialog opens only when the entry goes from unchecked to checked. The other two are
        // unchecked on every click, so checks stay exclusive even when the dialog is cancelled.
        if (!fragment.activity.ukrainianLanguageView.isChecked()) {
            fragment.activity.ukrainianLanguageView.setChecked(true);
            fragment.activity.showLanguageChangeDialog(language, fragment.activity.ukrainianLocale.getLanguage());
        }
        fragment.activity.russianLanguageView.setChecked(false);
        fragment.activity.englishLanguageView.setChecked(false);
    }
}
