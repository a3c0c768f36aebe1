// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.app;

import android.app.Notification;

/**
 * Stand-in for the support library's big-text notification style (obfuscated name aq).
 */
public class aq {
    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    public aq a(CharSequence text) {
        style.bigText(text);
        return this;
    }
}
