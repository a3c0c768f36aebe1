/*
 * Robolectric tests of the mail folder lists and the thread screen, run against the MailServer
 * stub held in server. Each test logs in, seeds messages on the server, starts a screen and waits
 * on its views. The helpers open a folder and wait for its first load, find rows and their text
 * views, and count logged requests by URL prefix. Paging, refresh and thread loading are all
 * checked through those request counts.
 */
package ua.ex.exmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.mail.MailServer;
import ua.ex.exmail.activity.DraftsActivity;
import ua.ex.exmail.activity.FavoritesActivity;
import ua.ex.exmail.activity.InboxListActivity;
import ua.ex.exmail.activity.LanguageSettingsActivity;
import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.activity.SentActivity;
import ua.ex.exmail.activity.SpamActivity;
import ua.ex.exmail.activity.ThreadsListActivity;
import ua.ex.exmail.activity.TrashActivity;

public class FolderTest extends AppTest {

    /**
     * Delivers a thread of one message to ann from Bob, with the subject repeated in the HTML
     * body, and returns the id the server assigns. The thread argument is 0 here, while replies
     * pass an existing thread id.
     */
    private int mail(String subject) {
        return server.receive("ann", 0, "bob@mail.example", "Bob", subject, "<p>About " + subject + "</p>");
    }

    /**
     * A folder screen once its first page has come.
     */
    private static Activity folder(Class<? extends Activity> screen) {
        Activity activity = start(screen, null);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        // The spinner going off marks the first load as done. Rows may still be laid out later, so
        // callers also wait on child counts.
        waitFor(() -> !swipe.isRefreshing());
        return activity;
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.listView);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    private long requests(String prefix) {
        // Counts every logged request that starts with the prefix. For example, "/j_inbox?p=1&"
        // matches only second-page inbox loads, whatever parameters follow.
        return server.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void listsEachFolder() {
        loggedIn("ann");
        int read = mail("Read one");
        int thread = mail("Two messages");
        server.receive("ann", thread, "bob@mail.example", "Bob", "Two messages", "<p>Second</p>");
        // The attachment and the star on the two-message thread should show as icons on its inbox
        // row.
        server.attach(thread, "photo.png", new byte[]{1, 2, 3});
        server.file(thread, MailServer.STARRED);
        server.file(mail("Sent one"), MailServer.SENT);
        server.file(mail("Spam one"), MailServer.SPAM);
        server.file(mail("Trash one"), MailServer.TRASH);
        server.file(mail("Draft one"), MailServer.DRAFTS);
        // Only "Read one" is marked read, so the thread stays unread and is the row expected in
        // bold.
        server.markRead(read);

        Activity inbox = folder(InboxListActivity.class);
        ListView rows = list(inbox);
        // Sent, spam, trash and draft mail are filed elsewhere, so the inbox has just two rows;
        // the thread with the latest mail is row 0.
        waitFor(() -> rows.getChildCount() == 2);
        View unread = rows.getChildAt(0);
        assertEquals("Two messages", text(unread, R.id.subject).getText().toString());
        assertEquals(Typeface.BOLD, text(unread, R.id.subject).getTypeface().getStyle());
        assertEquals("bob@mail.example", text(unread, R.id.from_mail).getText().toString());
        // The preview is the body of the latest message with its HTML tags removed:
        // "<p>Second</p>" shows as "Second".
        assertEquals("Second", text(unread, R.id.message_body).getText().toString());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.isStarred).getVisibility());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.attach_icon).getVisibility());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.thread_counter).getVisibility());
        assertTrue(((ImageView) unread.findViewById(R.id.isChecked)).getDrawable() != null);
        assertFalse(text(unread, R.id.date).getText().toString().isEmpty());
        View other = rows.getChildAt(1);
        assertEquals("Read one", text(other, R.id.subject).getText().toString());
        // Passes when the read row has either no typeface or one that is not bold.
        assertFalse(text(other, R.id.subject).getTypeface() != null && text(other, R.id.subject).getTypeface().isBold());
        assertEquals(View.INVISIBLE, other.findViewById(R.id.isStarred).getVisibility());
        assertEquals(View.INVISIBLE, other.findViewById(R.id.thread_counter).getVisibility());

        // Each entry pairs a folder screen with the one subject it should list; the starred thread
        // is the one shown under favorites.
        Object[][] folders = {{SentActivity.class, "Sent one"}, {SpamActivity.class, "Spam one"},
                {TrashActivity.class, "Trash one"}, {DraftsActivity.class, "Draft one"},
                {FavoritesActivity.class, "Two messages"}};
        for (Object[] each : folders) {
            // The array holds Object, so the class needs an unchecked cast back to an Activity
            // type.
            @SuppressWarnings("unchecked")
            Activity screen = folder((Class<? extends Activity>) each[0]);
            ListView list = list(screen);
            waitFor(() -> list.getChildCount() == 1);
            assertEquals(each[1], text(list.getChildAt(0), R.id.subject).getText().toString());
        }
        // After both remaining inbox threads move to trash, a freshly opened inbox has an empty
        // adapter.
        server.file(read, MailServer.TRASH);
        server.file(thread, MailServer.TRASH);
        assertEquals(0, list(folder(InboxListActivity.class)).getAdapter().getCount());
    }

    @Test
    public void loadsNextPageAtTheEnd() {
        loggedIn("ann");
        // 35 mails fill the first page of 30 rows and leave 5 for the second page.
        for (int i = 0; i < 35; i++) {
            mail("Mail " + i);
        }
        Activity inbox = folder(InboxListActivity.class);
        ListView rows = list(inbox);
        assertEquals(30, rows.getAdapter().getCount());
        // Selecting the last loaded row, position 29, is what makes the list fetch page 1.
        rows.setSelection(29);
        waitFor(() -> rows.getAdapter().getCount() == 35);
        rows.setSelection(34);
        waitFor(() -> rows.getLastVisiblePosition() == 34);
        assertEquals("Mail 0", text(rows.getChildAt(rows.getChildCount() - 1), R.id.subject).getText().toString());
        // Exactly one p=1 request and no p=2 request: reaching row 34 of 35 must not ask for a
        // third page.
        assertEquals(1, requests("/j_inbox?p=1&"));
        assertEquals(0, requests("/j_inbox?p=2&"));
    }

    @Test
    public void endOfListAsksOnce() {
        loggedIn("ann");
        // Exactly 30 mails fill the first page, so page 1 brings nothing back.
        for (int i = 0; i < 30; i++) {
            mail("Mail " + i);
        }
        ListView rows = list(folder(InboxListActivity.class));
        rows.setSelection(29);
        waitFor(() -> requests("/j_inbox?p=1&") >= 1);
        // A one-second pause gives any repeated request time to be logged before the count is
        // checked.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, requests("/j_inbox?p=1&"));
    }

    @Test
    public void comingBackReloadsFromTheFirstPage() {
        loggedIn("ann");
        // 36 mails make 30 rows on the first page and 6 on the second.
        for (int i = 0; i < 36; i++) {
            mail("Mail " + i);
        }
        ActivityController<InboxListActivity> controller = Robolectric.buildActivity(InboxListActivity.class).setup();
        ListView rows = list(controller.get());
        waitFor(() -> rows.getAdapter().getCount() == 30);
        rows.setSelection(29);
        waitFor(() -> rows.getAdapter().getCount() == 36);
        // A message opened and closed again.
        controller.pause().resume();
        // Resuming reloads from page 0, which is the second p=0 request, and the list drops back
        // to 30 rows. Scrolling to the end then fetches the remaining 6 again.
        waitFor(() -> requests("/j_inbox?p=0&") == 2 && rows.getAdapter().getCount() == 30);
        rows.setSelection(29);
        waitFor(() -> rows.getAdapter().getCount() == 36);
    }

    @Test
    public void pullToRefreshReloadsFirstPage() {
        loggedIn("ann");
        mail("Old");
        Activity inbox = folder(InboxListActivity.class);
        ListView rows = list(inbox);
        assertEquals(1, rows.getAdapter().getCount());
        // This mail arrives after the first load, so it can only appear through the pull refresh.
        mail("New");
        pullDown(inbox.findViewById(R.id.swipe_container));
        waitFor(() -> rows.getAdapter().getCount() == 2 && rows.getChildCount() == 2);
        assertEquals("New", text(rows.getChildAt(0), R.id.subject).getText().toString());
        // Two p=0 requests: the initial load and the refresh.
        assertEquals(2, requests("/j_inbox?p=0&"));
    }

    @Test
    public void failedRefreshKeepsEachFolder() {
        loggedIn("ann");
        mail("Inbox one");
        // Each pair of a folder number and its screen is used twice: once to file a message there,
        // and once to open that folder.
        Object[][] folders = {{MailServer.SENT, SentActivity.class}, {MailServer.SPAM, SpamActivity.class},
                {MailServer.TRASH, TrashActivity.class}, {MailServer.DRAFTS, DraftsActivity.class},
                {MailServer.STARRED, FavoritesActivity.class}};
        for (Object[] each : folders) {
            // each[0] is an Integer inside an Object array, and the (int) cast unboxes it.
            server.file(mail("In " + each[0]), (int) each[0]);
        }
        List<Activity> screens = new ArrayList<>(List.of(folder(InboxListActivity.class)));
        for (Object[] each : folders) {
            @SuppressWarnings("unchecked")
            Activity screen = folder((Class<? extends Activity>) each[1]);
            screens.add(screen);
        }
        // From here on every refresh fails. The check is that each of the six lists keeps the rows
        // it already had.
        serverUnreachable();
        for (Activity screen : screens) {
            SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_container);
            int shown = list(screen).getAdapter().getCount();
            assertTrue(shown > 0);
            pullDown(swipe);
            // The spinner must be on right after the pull and go off again once the failed refresh
            // has been handled.
            assertTrue(swipe.isRefreshing());
            waitFor(() -> !swipe.isRefreshing());
            assertEquals(shown, list(screen).getAdapter().getCount());
        }
    }

    @Test
    public void rowsWithoutSubjectShow() {
        loggedIn("ann");
        // A null subject in the inbox, a null subject in trash, and an empty-subject thread with
        // an empty-subject reply cover both missing forms.
        server.receive("ann", 0, "bob@mail.example", "Bob", null, "<p>Inbox</p>");
        server.file(server.receive("ann", 0, "bob@mail.example", "Bob", null, "<p>Bin</p>"), MailServer.TRASH);
        int thread = mail("");
        server.receive("ann", thread, "carl@mail.example", "Carl", "", "<p>Second</p>");
        ListView inbox = list(folder(InboxListActivity.class));
        // The inbox must render two rows: the null-subject message and the empty-subject thread.
        waitFor(() -> inbox.getChildCount() == 2);
        Activity trash = folder(TrashActivity.class);
        waitFor(() -> list(trash).getChildCount() == 1);
        // Trash shows its placeholder string in place of a missing subject.
        assertEquals(trash.getString(R.string.trash_no_subject), text(list(trash).getChildAt(0), R.id.subject).getText().toString());
        // The thread screen is given an empty subject and must still list both messages.
        ListView messages = list(threadScreen(thread, ""));
        waitFor(() -> messages.getChildCount() == 2);
    }

    @Test
    public void turningTheScreenKeepsOneFragment() {
        loggedIn("ann");
        mail("Kept");
        // After recreate(), the fragment manager must hold exactly one fragment, for both the
        // inbox and the language settings screen.
        for (Class<? extends Activity> screen : List.of(InboxListActivity.class, LanguageSettingsActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            controller.recreate();
            assertEquals(1, controller.get().getFragmentManager().getFragments().size());
        }
    }

    @Test
    public void opensThreadsAndMessagesFromEachList() {
        loggedIn("ann");
        int several = mail("Several");
        server.receive("ann", several, "carl@mail.example", "Carl", "Several", "<p>Two</p>");
        int single = mail("Single");
        Activity inbox = folder(InboxListActivity.class);
        // Row 1 is the older two-message thread; row 0 is "Single", which was received last.
        clickRow(list(inbox), 1);
        waitFor(() -> shadowOf(inbox).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult thread = shadowOf(inbox).getNextStartedActivityForResult();
        assertEquals(ThreadsListActivity.class.getName(), thread.intent.getComponent().getClassName());
        // The test pins the request code the thread screen is started with.
        assertEquals(18181, thread.requestCode);
        assertEquals(several, thread.intent.getIntExtra("threadId", 0));
        assertEquals("Several", thread.intent.getStringExtra("messageSubject"));

        clickRow(list(inbox), 0);
        waitFor(() -> shadowOf(inbox).peekNextStartedActivityForResult() != null);
        Intent message = shadowOf(inbox).getNextStartedActivityForResult().intent;
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals(single, message.getIntExtra("threadId", 0));
        assertEquals("Single", message.getStringExtra("messageSubject"));
        // A default of true makes the check fail if the extra is missing.
        assertFalse(message.getBooleanExtra("isThreadMessage", true));
        // messageId must be present and positive; its exact value is whatever the server assigned.
        assertTrue(message.getIntExtra("messageId", 0) > 0);

        // Parallel arrays: folders[i] is the folder shown by screens[i]. Each gets a new message
        // that must open MessageActivity with its thread id.
        int[] folders = {MailServer.SENT, MailServer.SPAM, MailServer.TRASH, MailServer.STARRED};
        Class<?>[] screens = {SentActivity.class, SpamActivity.class, TrashActivity.class, FavoritesActivity.class};
        for (int i = 0; i < folders.length; i++) {
            int id = mail("In " + i);
            server.file(id, folders[i]);
            @SuppressWarnings("unchecked")
            Activity screen = folder((Class<? extends Activity>) screens[i]);
            clickRow(list(screen), 0);
            waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(id, opened.getIntExtra("threadId", 0));
        }
    }

    @Test
    public void openingWhatIsGoneOpensNothing() {
        loggedIn("ann");
        Object[][] folders = {{MailServer.INBOX, InboxListActivity.class}, {MailServer.SENT, SentActivity.class},
                {MailServer.SPAM, SpamActivity.class}, {MailServer.TRASH, TrashActivity.class},
                {MailServer.STARRED, FavoritesActivity.class}};
        for (Object[] each : folders) {
            // A thread deleted elsewhere while its row is shown.
            int deleted = mail("Deleted");
            server.file(deleted, (int) each[0]);
            @SuppressWarnings("unchecked")
            Activity screen = folder((Class<? extends Activity>) each[1]);
            // Deleting after the list has loaded leaves a row whose thread no longer exists on the
            // server.
            server.delete(deleted);
            clickRow(list(screen), 0);
            // settle() waits for the thread load to be requested and then for its reply to be
            // handled, so any activity started late would still be caught.
            settle(() -> requests("/j_thread_load/" + deleted) == 1);
            assertNull(shadowOf(screen).getNextStartedActivityForResult());

            // A thread of two messages, whose screen is left before they come.
            int left = mail("Left");
            server.receive("ann", left, "carl@mail.example", "Carl", "Left", "<p>Two</p>");
            server.file(left, (int) each[0]);
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) each[1]).setup();
            ListView rows = list(controller.get());
            waitFor(() -> rows.getChildCount() > 0);
            // The click asks for the two-message thread, and the screen is destroyed while that
            // load is still pending.
            rows.performItemClick(rows.getChildAt(0), 0, 0);
            controller.pause().stop().destroy();
            settle(() -> requests("/j_thread_load/" + left) == 1);
            assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
            // Removing the thread keeps it out of the lists opened in later iterations.
            server.delete(left);
        }
    }

    /**
     * Waits for the condition, then a little more, for the reply to what it saw to be handled.
     */
    private static void settle(BooleanSupplier condition) {
        waitFor(condition);
        // The 300 ms after the condition holds, for example after a request is logged, give its
        // response time to reach the screen.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private Activity threadScreen(int threadId, String subject) {
        // Carries the same two extras that the folder lists put on the intent that opens a thread.
        Intent intent = new Intent().putExtra("threadId", threadId).putExtra("messageSubject", subject);
        return start(ThreadsListActivity.class, intent);
    }

    @Test
    public void threadScreenShowsWholeThread() {
        loggedIn("ann");
        int thread = mail("Long");
        // Four replies make a five-message thread: parts 2 to 5 follow the first body, "About
        // Long".
        for (int i = 2; i <= 5; i++) {
            server.receive("ann", thread, "bob@mail.example", "Bob", "Long", "<p>Part " + i + "</p>");
        }
        Activity activity = threadScreen(thread, "Long");
        ListView rows = list(activity);
        TextView count = activity.findViewById(R.id.message_count);
        waitFor(() -> "5 messages".equals(count.getText().toString()) && rows.getAdapter().getCount() == 5);
        assertEquals("Long", ((TextView) activity.findViewById(R.id.subject_header)).getText().toString());
        // Newest message first: Part 5 is row 0, and the original "About Long" is the last row.
        assertEquals("Part 5", text(rows.getChildAt(0), R.id.message_body).getText().toString());
        assertEquals("Bob", text(rows.getChildAt(0), R.id.from_name).getText().toString());
        // The messages are fetched with offset 0 and limit 5, which matches the thread's count.
        assertTrue(requests("/j_thread_more/" + thread + "?offset=0&limit=5&") > 0);
        rows.setSelection(4);
        waitFor(() -> rows.getLastVisiblePosition() == 4);
        // Scrolling to position 4 brings the oldest message into view as the last child.
        assertEquals("About Long", text(rows.getChildAt(rows.getChildCount() - 1), R.id.message_body).getText().toString());

        // A message opened from a thread carries isThreadMessage true, unlike the single-message
        // case checked earlier.
        clickRow(rows, 0);
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MessageActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertTrue(opened.intent.getBooleanExtra("isThreadMessage", false));
        assertEquals(thread, opened.intent.getIntExtra("threadId", 0));

        // SwipeRefreshLayout only starts a refresh when its list cannot scroll up, so the first
        // row must sit at offset 0.
        rows.setSelection(0);
        waitFor(() -> rows.getFirstVisiblePosition() == 0 && rows.getChildAt(0).getTop() == 0);
        long loads = requests("/j_thread_load/");
        pullDown(activity.findViewById(R.id.swipe_container));
        // A refresh reloads the thread exactly once more.
        waitFor(() -> requests("/j_thread_load/") == loads + 1);
    }

    @Test
    public void starsAndUnstarsThread() {
        loggedIn("ann");
        int thread = mail("Star me");
        Activity activity = threadScreen(thread, "Star me");
        ImageView star = activity.findViewById(R.id.thread_star);
        // The screen loads the thread twice, on creation and on resume; both answers come first.
        waitFor(() -> requests("/j_thread_load/") == 2);
        // Half a second more lets the second answer set the star before it is tapped, so the tap
        // acts on the state both answers left.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        click(activity, R.id.thread_star);
        waitFor(() -> "Added to favorites".equals(ShadowToast.getTextOfLatestToast()));
        // The star is identified by the resource its drawable was created from.
        assertEquals(R.drawable.thread_star_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The server now lists the thread as starred, and a freshly opened favorites screen shows
        // it.
        assertEquals(List.of("Star me"), server.subjects("ann", MailServer.STARRED));
        ListView favorites = list(folder(FavoritesActivity.class));
        assertEquals(1, favorites.getAdapter().getCount());

        click(activity, R.id.thread_star);
        waitFor(() -> "Removed from favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.thread_star_off, shadowOf(star.getDrawable()).getCreatedFromResId());
        // Unstarring removes the thread from the server's starred list.
        assertTrue(server.subjects("ann", MailServer.STARRED).isEmpty());
    }
}
