// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.app;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the support library's task stack builder (obfuscated name ca) over the platform
 * TaskStackBuilder: a(Class) adds the parent stack, a(Intent) the next intent, a(int, int) makes
 * the pending intent.
 */
public class ca {
    private final TaskStackBuilder builder;

    private ca(TaskStackBuilder builder) {
        this.builder = builder;
    }

    public static ca a(Context context) {
        return new ca(TaskStackBuilder.create(context));
    }

    public ca a(Class<?> activity) {
        builder.addParentStack(activity);
        return this;
    }

    public ca a(Intent intent) {
        builder.addNextIntent(intent);
        return this;
    }

    public PendingIntent a(int requestCode, int flags) {
        return builder.getPendingIntent(requestCode, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
