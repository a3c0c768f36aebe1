// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the support library's TaskStackBuilder over the platform one. Its pending intents
 * are immutable, as the platform asks from API 31.
 */
public class TaskStackBuilder {
    private final android.app.TaskStackBuilder builder;

    private TaskStackBuilder(android.app.TaskStackBuilder builder) {
        this.builder = builder;
    }

    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(android.app.TaskStackBuilder.create(context));
    }

    public TaskStackBuilder addParentStack(Class<?> activity) {
        builder.addParentStack(activity);
        return this;
    }

    public TaskStackBuilder addNextIntent(Intent intent) {
        builder.addNextIntent(intent);
        return this;
    }

    public PendingIntent getPendingIntent(int requestCode, int flags) {
        return builder.getPendingIntent(requestCode, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
