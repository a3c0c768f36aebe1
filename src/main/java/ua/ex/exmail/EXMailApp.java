/*
 * Prepares the process on start: the application context is handed to several shared helpers, the
 * saved user is restored, and the default locale is switched to the language kept in settings.
 * applySavedLocale lets other code push that same stored language into any Context's resources.
 */
package ua.ex.exmail;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

import ua.ex.exmail.core.AppContext;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.SettingManager;
import ua.ex.exmail.network.ConnectionDispatcher;
import ua.ex.exmail.notify.GcmManager;
import ua.ex.exmail.util.Logger;
import ua.ex.exmail.util.ThumbnailFactory;

public class EXMailApp extends Application {

    private Locale currentLocale =  null;

//TODO ПРОВЕРИТЬ ЛОКАЛЬ

    /*
        Текущая локаль сохранена в настройках
     */
    public static String getSavedLanguage() {
        // Stored under "EXMailLangChange"; with nothing stored the JVM default language is
        // returned, so it then matches the default.
        return SettingManager.getInstance().getString("EXMailLangChange", Locale.getDefault().getLanguage());
    }

    public static void applySavedLocale(Context c) {
        Resources res = c.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        // Works on a copy of the configuration and applies it through updateConfiguration.
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = new Locale(getSavedLanguage());
        res.updateConfiguration(conf, dm);
    }

    private void initAppContext(Context c) {
        // Init context
        AppContext.getInstance().init(c);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.debug("EXMailApp", "---------------------------------------------------------------------------");
        Logger.debug("EXMailApp", "EXMailApp onCreate()");
        Context appContext = getApplicationContext();
        AppContextHolder.getInstance().setContext(appContext);
        ConnectionDispatcher.start(appContext);
        ThumbnailFactory.getInstance().setContext(appContext);
        GcmManager.getInstance().setContext(appContext);
        // Settings are initialised before getSavedLanguage is called below, since that method
        // reads through SettingManager.
        SettingManager.getInstance().init(getApplicationContext());
        AuthenticationManager.getInstance().restoreUser();
        initAppContext(appContext);

        // Change default language
        Configuration systemConf = getBaseContext().getResources().getConfiguration();

        String lang = getSavedLanguage();

        // Switches only when the stored language differs from both the JVM default and the base
        // configuration; e.g. stored "uk" on an "en" device makes both "uk", while a stored "en"
        // changes nothing.
        if (!Locale.getDefault().getLanguage().equals(lang) &&
                !systemConf.locale.getLanguage().equals(lang)) {

            SettingManager.getInstance().putString("EXMailLangChange", lang);
            currentLocale = new Locale(lang);

            Locale.setDefault(currentLocale);
            systemConf.locale = currentLocale;

            Logger.debug("EXMailApp", "LOCALE = " + currentLocale.toString());

            getBaseContext().getResources().updateConfiguration(systemConf,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }
}
