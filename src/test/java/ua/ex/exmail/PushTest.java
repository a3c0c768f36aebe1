/*
 * Plays a push message end to end. push sends the broadcast the push service would, takes the
 * service the app's receiver starts, runs GcmIntentService on that intent and returns the single
 * notification it posts. One test checks the notification's title, text and icons. The other
 * checks that tapping it rebuilds a back stack of Home, Inbox and message screens, and that the
 * message screen then loads the pushed thread from the stub server.
 */
package ua.ex.exmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ua.ex.exmail.activity.HomeActivity;
import ua.ex.exmail.activity.InboxListActivity;
import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.notify.GcmIntentService;

public class PushTest extends AppTest {

    /**
     * Plays the push service: its broadcast with a new-mail message, and the service the app's
     * receiver starts for it.
     */
    private Notification push(int threadId, int messageId) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's own receivers; the thread and message ids
        // are put in as strings.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("subject", "Lunch").putExtra("sender", "Bob").putExtra("preview", "At one?")
                .putExtra("mid", String.valueOf(messageId)).putExtra("tid", String.valueOf(threadId));
        app.sendBroadcast(push);
        // The started service is checked to be GcmIntentService before handleIntent runs it on the
        // test thread.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected, so each push call must start with none posted.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /**
     * The title is the app name, and both the text and the expanded text read sender, line break,
     * subject, a bullet, then preview: "Bob\nLunch•At one?".
     */
    @Test
    public void pushShowsNotification() {
        Notification notification = push(7, 8);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bob\nLunch•At one?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Bob\nLunch•At one?", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.icon_small_white, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
    }

    /**
     * The thread and message ids come from the stub server so the opened screen can load a real
     * thread. The content intent's last three saved intents must be Home, Inbox and Message in
     * that order, so that Back from the message leads to the Inbox and then Home. Sending it must
     * start MessageActivity showing the pushed subject and sender.
     */
    @Test
    public void tapOpensMessageOverHomeAndInbox() throws Exception {
        loggedIn("ann");
        int thread = server.receive("ann", 0, "bob@mail.example", "Bob", "Lunch", "<p>At one?</p>");
        Notification notification = push(thread, server.lastMessage(thread));
        List<Intent> stack = List.of(shadowOf(notification.contentIntent).getSavedIntents());
        int size = stack.size();
        assertEquals(HomeActivity.class.getName(), stack.get(size - 3).getComponent().getClassName());
        assertEquals(InboxListActivity.class.getName(), stack.get(size - 2).getComponent().getClassName());
        Intent open = stack.get(size - 1);
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());

        notification.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        Activity message = start(MessageActivity.class, opened);
        waitFor(() -> message.findViewById(R.id.main_ll).getVisibility() == View.VISIBLE);
        assertEquals("Lunch", ((TextView) message.findViewById(R.id.subject_header)).getText().toString());
        assertEquals("bob@mail.example", ((TextView) message.findViewById(R.id.from_mail)).getText().toString());
    }
}
