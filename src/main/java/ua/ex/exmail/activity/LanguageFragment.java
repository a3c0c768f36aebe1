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

/**
 * Language picker with three entries. The check mark follows the saved language.
 */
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

        // Locale lowercases these, so the languages are "uk" and "ru". Labels are shown in the
        // current default locale.
        activity.currentLocale = new Locale("UK");
        activity.selectedLocale = new Locale("RU");

        activity.systemLanguageView = (CheckedTextView) view
                .findViewById(R.id.languageRu);
        activity.englishLanguageView = (CheckedTextView) view
                .findViewById(R.id.languageUa);
        activity.otherLanguageView = (CheckedTextView) view
                .findViewById(R.id.languageEng);

        activity.systemLanguageView.setText(activity.selectedLocale
                .getDisplayLanguage());
        activity.englishLanguageView.setText(activity.currentLocale
                .getDisplayLanguage());
        activity.otherLanguageView.setText(Locale.UK.getDisplayLanguage());

        String savedLanguage = EXMailApp.getSavedLanguage();

        // "uk" checks englishLanguageView and "en" checks otherLanguageView. Anything else, "ru"
        // included, checks systemLanguageView.
        if (savedLanguage.equals(activity.currentLocale.getLanguage())) {
            activity.englishLanguageView.setChecked(true);
        } else if (savedLanguage.equals(Locale.ENGLISH.getLanguage())) {
            activity.otherLanguageView.setChecked(true);
        } else {
            activity.systemLanguageView.setChecked(true);
        }

        // Each listener keeps the language saved when the view was built.
        activity.systemLanguageView
                .setOnClickListener(new RussianClickListener(this, savedLanguage));
        activity.englishLanguageView
                .setOnClickListener(new UkrainianClickListener(this, savedLanguage));
        activity.otherLanguageView
                .setOnClickListener(new EnglishClickListener(this, savedLanguage));

        return view;
    }
}
