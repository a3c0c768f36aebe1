/*
 * Builds the language settings screen and stores its three checkable entries and two locales on
 * LanguageSettingsActivity, where the three click listeners read them. Each label is the
 * language's name in the current default locale. The entry matching the saved language starts
 * checked, and each listener captures the saved language as the current one for
 * showLanguageChangeDialog.
 */
package ua.ex.exmail.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.Locale;

import ua.ex.exmail.EXMailApp;
import ua.ex.exmail.R;

public class LanguageFragment extends Fragment {

    final LanguageSettingsActivity activity;

    LanguageFragment(LanguageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings_language,
                container, false);

        // Locale lowercases the language code, so getLanguage returns "uk" and "ru". These are the
        // values compared below and passed to the dialog.
        activity.ukrainianLocale = new Locale("UK");
        activity.russianLocale = new Locale("RU");

        activity.russianLanguageView = (CheckedTextView) view
                .findViewById(R.id.languageRu);
        activity.ukrainianLanguageView = (CheckedTextView) view
                .findViewById(R.id.languageUa);
        activity.englishLanguageView = (CheckedTextView) view
                .findViewById(R.id.languageEng);

        activity.russianLanguageView.setText(activity.russianLocale
                .getDisplayLanguage());
        activity.ukrainianLanguageView.setText(activity.ukrainianLocale
                .getDisplayLanguage());
        // Locale.UK is used only for the display name; the code that is compared and sent is
        // Locale.ENGLISH's "en".
        activity.englishLanguageView.setText(Locale.UK.getDisplayLanguage());

        // equals is called on this value below, so getSavedLanguage must not return null.
        String savedLanguage = EXMailApp.getSavedLanguage();

        // "uk" checks ukrainianLanguageView and "en" checks englishLanguageView. Anything else, "ru"
        // included, checks russianLanguageView.
        if (savedLanguage.equals(activity.ukrainianLocale.getLanguage())) {
            activity.ukrainianLanguageView.setChecked(true);
        } else if (savedLanguage.equals(Locale.ENGLISH.getLanguage())) {
            activity.englishLanguageView.setChecked(true);
        } else {
            activity.russianLanguageView.setChecked(true);
        }

        // Each listener captures savedLanguage when the view is created; it is not read again at
        // click time.
        activity.russianLanguageView
                .setOnClickListener(new RussianClickListener(this, savedLanguage));
        activity.ukrainianLanguageView
                .setOnClickListener(new UkrainianClickListener(this, savedLanguage));
        activity.englishLanguageView
                .setOnClickListener(new EnglishClickListener(this, savedLanguage));

        return view;
    }
}
