/*
 * Hosts the language fragment, which is given this activity. showLanguageChangeDialog asks the
 * question before any switch. Yes is handled by a listener that holds the new language and a
 * pending intent for the launcher screen; no is handled by a cancel listener.
 */
package ua.ex.exmail.activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckedTextView;

import java.util.Locale;

import ua.ex.exmail.R;

/**
 * Language picker hosting LanguageFragment. Choosing another language asks first; yes saves it
 * and restarts the app in it.
 */
public class LanguageSettingsActivity extends BaseActivity {
    Locale ukrainianLocale;
    Locale russianLocale;
    CheckedTextView russianLanguageView;
    CheckedTextView ukrainianLanguageView;
    CheckedTextView englishLanguageView;

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        return new LanguageFragment(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarView.getTitleView().setText(getResources().getString(R.string.language_action_bar_title));
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        finish();
    }

    /**
     * Asks before switching from savedLanguage to language; the restart opens the launcher.
     */
    void showLanguageChangeDialog(String savedLanguage, String language) {
        // LoginActivity is the target because it forwards a logged-in user straight to the home
        // screen.
        Intent launch = new Intent(this, LoginActivity.class);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent that matches
        // this one, and FLAG_IMMUTABLE stops whoever fires it from changing the intent.
        PendingIntent restartIntent = PendingIntent.getActivity(this, 0, launch,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        new AlertDialog.Builder(this)
                .setTitle(R.string.language_change_title)
                .setMessage(R.string.language_change_text)
                .setPositiveButton(R.string.dialog_yes, new LanguageChangeListener(this, language, restartIntent))
                .setNegativeButton(R.string.dialog_no, new DialogCancelListener(this))
                .show();
    }
}
