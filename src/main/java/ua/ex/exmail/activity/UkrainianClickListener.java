package ua.ex.exmail.activity;

import android.view.View;

/**
 * Selects the entry bound to currentLocale ("uk").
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
        // The dialog opens only on a change. It receives the saved language and "uk". The other
        // two entries are always cleared.
        if (!fragment.activity.englishLanguageView.isChecked()) {
            fragment.activity.englishLanguageView.setChecked(true);
            fragment.activity.showLanguageChangeDialog(language, fragment.activity.currentLocale.getLanguage());
        }
        fragment.activity.systemLanguageView.setChecked(false);
        fragment.activity.otherLanguageView.setChecked(false);
    }
}
