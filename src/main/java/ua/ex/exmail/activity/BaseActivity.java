/*
 * Shared base for the app's screens. onCreate sets up a custom action bar on the platform bar (API
 * 11 and up) or the support bar, binds ActionBarHelper to it, applies the saved language when it
 * is not already active, and then adds the fragment from createFragment into
 * R.id.content_fragment. Subclasses override createFragment, the empty on*Click hooks, and usually
 * onPostCreate, which runs after actionBarView exists. After each configuration change the
 * application context is handed to EXMailApp.applySavedLocale. setLanguage repeats the locale step
 * for a language the caller chooses.
 */
package ua.ex.exmail.activity;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;

import java.util.Locale;

import ua.ex.exmail.EXMailApp;
import ua.ex.exmail.R;
import ua.ex.exmail.component.ActionBarHelper;
import ua.ex.exmail.delegates.SettingManager;

public abstract class BaseActivity extends ActionBarActivity {
    private ActionBar actionBar;

    private android.support.v7.app.ActionBar supportActionBar = null;

    protected ActionBarHelper actionBarView;

    private Locale locale = null;

    /**
     * The default content is an EmptyFragment, which shows a blank TextView. onCreate passes its
     * real saved state here, so a subclass can still read it even though super.onCreate gets null.
     */
    public Fragment createFragment(Bundle savedInstanceState) {
        return new EmptyFragment(this);
    }

    /**
     * These hooks do nothing here. Subclasses such as SpamActivity and TrashActivity override the
     * ones their screen uses and call super first.
     */
    public void onComposeClick() {
    }

    public void onMenuClick() {
    }

    public void onReplyClick() {
    }

    public void onThreadMoveToSpamClick() {
    }

    public void onDiscardClick() {
    }

    public void onCameraClick() {
    }

    public void onReplyAllClick() {
    }

    public void onForwardClick() {
    }

    public void onMoveToTrashClick() {
    }

    public void onMoveToSpamClick() {
    }

    public ActionBarActivity asActivity() {
        return this;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EXMailApp.applySavedLocale(this.getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment is made anew below, so the platform restores none beside it.
        super.onCreate(null);

        // requestWindowFeature has to run before setContentView below, and this order keeps that
        // true. Only one of the two bar fields is assigned, chosen by API level.
        if (Build.VERSION.SDK_INT >= 11) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR);
            actionBar = getActionBar();
        } else {
            supportActionBar = getSupportActionBar();
        }

        // Title, home and logo are turned off and custom-view display is turned on, so the
        // inflated action_bar layout is all the bar shows.
        if (Build.VERSION.SDK_INT >= 11) {
            if (actionBar != null) {
                actionBar.setCustomView(R.layout.action_bar);

                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setBackgroundDrawable(null);
            }
        } else {
            if (supportActionBar != null) {
                supportActionBar.setCustomView(R.layout.action_bar);

                supportActionBar.setDisplayShowHomeEnabled(false);

                supportActionBar.setDisplayShowHomeEnabled(false);
                supportActionBar.setDisplayUseLogoEnabled(false);
                supportActionBar.setDisplayShowTitleEnabled(false);
                supportActionBar.setDisplayHomeAsUpEnabled(false);
                supportActionBar.setDisplayShowCustomEnabled(true);
                supportActionBar.setBackgroundDrawable(null);
            }
        }

        setContentView(R.layout.activity_base);

        // ActionBarHelper wraps the bar's custom view. Subclasses use actionBarView in
        // onPostCreate, which runs after it has been bound here.
        actionBarView = new ActionBarHelper(this);

        if (Build.VERSION.SDK_INT >= 11) {
            actionBarView.bindViews(actionBar.getCustomView());
        } else {
            actionBarView.bindViews(supportActionBar.getCustomView());
        }

        // The language changes only when both the JVM default and the resource configuration
        // differ from the saved one. For example, saved "uk" with default "en" and config "en"
        // switches both to uk and records "uk" under EXMailLangChange. If either one already reads
        // "uk", nothing changes.
        Configuration config = getBaseContext().getResources()
                .getConfiguration();
        String savedLanguage = EXMailApp.getSavedLanguage();
        if (!Locale.getDefault().getLanguage().equals(savedLanguage)
                && !config.locale.getLanguage().equals(savedLanguage)) {
            SettingManager.getInstance().putString("EXMailLangChange",
                    savedLanguage);
            locale = new Locale(savedLanguage);
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }

        // A new fragment is added on every create, which fits passing null to super.onCreate
        // above. The transaction is committed whether or not a fragment was added.
        Fragment newFragment = createFragment(savedInstanceState);
        newFragment.setRetainInstance(false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (newFragment != null) {
            ft.add(R.id.content_fragment, newFragment);
        }

        ft.commit();
    }

    /**
     * Chooses the bar by API level, the same way onCreate does.
     */
    protected void hideActionBar() {
        if (Build.VERSION.SDK_INT >= 11) {
            getActionBar().hide();
        } else {
            getSupportActionBar().hide();
        }
    }

    public ActionBarHelper getActionBarView() {
        return actionBarView;
    }

    /**
     * Uses the same two-sided check as onCreate. Strings already on screen stay in the old
     * language, so the caller has to recreate screens; LanguageChangeListener restarts the
     * process.
     */
    public void setLanguage(String language) {
        Configuration config = getBaseContext().getResources()
                .getConfiguration();
        if (!Locale.getDefault().getLanguage().equals(language)
                && !config.locale.getLanguage().equals(language)) {
            SettingManager.getInstance().putString("EXMailLangChange", language);
            locale = new Locale(language);
            Locale.setDefault(locale);
            // The new locale goes into a copy, so the Configuration object returned by
            // getConfiguration above is left unchanged.
            Configuration conf = new Configuration(config);
            conf.locale = locale;
            getBaseContext().getResources().updateConfiguration(conf,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }
}
