// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

/**
 * Stand-in for the support library's notification builder (obfuscated name ar) over the platform
 * Notification.Builder. From API 26 the platform needs a channel, which is created here.
 */
public class ar {
    static final String CHANNEL = "mail";
    private final Notification.Builder builder;

    public ar(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
    }

    public ar a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public ar a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public ar b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public ar a(aq style) {
        builder.setStyle(style.style);
        return this;
    }

    public ar a(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public ar a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public ar a(Bitmap largeIcon) {
        builder.setLargeIcon(largeIcon);
        return this;
    }

    public ar a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
