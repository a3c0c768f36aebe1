/*
 * Turns a GCM push delivered by GcmBroadcastReceiver into a notification that opens the message.
 * onHandleIntent reads the payload extras into instance fields, and showNotification builds the
 * notification from those fields. The wake lock taken by the receiver is released at the end of
 * handling. IntentService handles intents one at a time on its worker thread, so each push
 * overwrites the fields left by the previous one.
 */
package ua.ex.exmail.notify;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import ua.ex.exmail.R;
import ua.ex.exmail.activity.HomeActivity;
import ua.ex.exmail.activity.InboxListActivity;
import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.util.Logger;

public class GcmIntentService extends IntentService {
    private static IdGenerator idGenerator = new IdGenerator();
    NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private String subject;
    private String sender;
    private String preview;
    private String messageId;
    private String threadId;
    private String from;
    private String badge;
    private String sound;

    public GcmIntentService() {
        super("GcmIntentService");

    }

    /**
     * Does nothing unless both messageId and threadId are present. The text joins sender and
     * subject with a line break, and subject and preview with a bullet. For example, sender S,
     * subject T and preview P give S, a line break, then "T•P". A missing part shows as "null".
     */
    private void showNotification() {
        if (messageId != null && threadId != null) {
            String includedText = sender + "\n" + subject +
                    "•" + preview;

            notificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(this).
                    setAutoCancel(true).
                    setContentTitle(getResources().getString(R.string.app_name)).
                    setStyle(new NotificationCompat.BigTextStyle().bigText(includedText)).
                    setContentText(includedText).
                    setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
            // Below API 21 the full app icon is used as the small icon; from 21 on a separate
            // white small icon is set.
            if (Build.VERSION.SDK_INT < 21) {
                notificationBuilder.setSmallIcon(R.drawable.app_icon);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.icon_small_white);
            }
            notificationBuilder.setLargeIcon(largeIcon);

            Intent msgIntent = new Intent(this, MessageActivity.class);
            Logger.debug("GCM", "mid = " + messageId);
            // mid and tid arrive as strings and are parsed to int here. A value that is not a
            // decimal integer throws NumberFormatException.
            msgIntent.putExtra("messageId", Integer.parseInt(messageId));
            Logger.debug("GCM", "tid = " + threadId);
            msgIntent.putExtra("threadId", Integer.parseInt(threadId));
            Logger.debug("GCM", "messageSubject = " + subject);
            msgIntent.putExtra("messageSubject", subject);
            msgIntent.putExtra("isThreadMessage", false);
            msgIntent.putExtra("isStarred", false);

            // Builds a back stack from the declared parent chains of the home, inbox list and
            // message activities, with the message intent on top. Back from the opened message
            // then walks up through them.
            final TaskStackBuilder stackBuilder =
                    TaskStackBuilder.create(this);
            stackBuilder.addParentStack(HomeActivity.class);
            stackBuilder.addParentStack(InboxListActivity.class);
            stackBuilder.addParentStack(MessageActivity.class);
            stackBuilder.addNextIntent(msgIntent);

            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent of this
            // kind, so only the newest message's extras stay live.
            PendingIntent pendingIntent = stackBuilder
                    .getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);

            idGenerator.nextId();
            // With the fixed id -1, each new notification replaces the one already shown instead
            // of stacking.
            notificationManager.notify(-1, notificationBuilder.build());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Send errors and deleted-message notices fall into empty branches and are ignored; only
        // type gcm leads to a notification.
        if (!extras.isEmpty()) {
            if ("send_error".equals(messageType)) {
            } else if ("deleted_messages".equals(messageType)) {
            } else if ("gcm".equals(messageType)) {
                Logger.verbose("GCM", "Received: " + extras.toString());
                subject = extras.getString("subject");
                sender = extras.getString("sender");
                preview = extras.getString("preview");
                messageId = extras.getString("mid");
                threadId = extras.getString("tid");
                from = extras.getString("from");
                badge = extras.getString("badge");
                sound = extras.getString("sound");
                // Any one of subject, mid or tid lets the call proceed, but showNotification
                // itself returns early unless mid and tid are both set.
                if (subject != null || messageId != null || threadId != null)
                    showNotification();
            }
        }
        // Releases the wake lock taken by startWakefulService in GcmBroadcastReceiver. It also
        // runs for ignored message types.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
