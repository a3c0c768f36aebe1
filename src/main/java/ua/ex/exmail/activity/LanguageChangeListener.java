/*
 * Confirm handler for the language dialog. It applies the language through
 * BaseActivity.setLanguage, schedules restartIntent on the alarm service one second ahead, and
 * then kills the current process so the intent fires into a new one.
 */
package ua.ex.exmail.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;

class LanguageChangeListener implements DialogInterface.OnClickListener {

    final LanguageSettingsActivity activity;
    final String language;
    final PendingIntent restartIntent;

    LanguageChangeListener(LanguageSettingsActivity activity, String language, PendingIntent restartIntent) {
        this.activity = activity;
        this.language = language;
        this.restartIntent = restartIntent;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setLanguage(language);
        AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.RTC does not wake a sleeping device, so in that case the intent fires only
        // once the device wakes.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                restartIntent);
        // The alarm is set before this line because nothing after killProcess runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
