/*
 * Keeps one lazily created shared holder for a Context, which the application sets at startup and
 * other code reads back.
 */
package ua.ex.exmail;

import android.content.Context;

public class AppContextHolder {

    private static AppContextHolder instance;

    private Context context;

    public static AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public void setContext(Context c) {
        context = c;
    }

    public Context getContext() {
        return context;
    }



}
