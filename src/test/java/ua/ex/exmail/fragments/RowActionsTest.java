/*
 * Exercises the contextual action bar and the folder-wide actions of the inbox, spam, trash, sent
 * and drafts screens against the stub server. Helpers seed mail for ann, open a screen and wait
 * out its first refresh, select rows with a long press followed by row clicks, and pick items from
 * the action mode's menu. Each test then waits for the result toast and the redrawn list, and
 * checks the server folders with server.subjects. Lists show the newest mail first: after seeding
 * a, b, c, d, row 0 is d.
 */
package ua.ex.exmail.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.mail.MailServer;
import ua.ex.exmail.AppTest;
import ua.ex.exmail.R;
import ua.ex.exmail.activity.DraftsActivity;
import ua.ex.exmail.activity.InboxListActivity;
import ua.ex.exmail.activity.SentActivity;
import ua.ex.exmail.activity.SpamActivity;
import ua.ex.exmail.activity.TrashActivity;

/**
 * What the folder screens do to the rows chosen with a long press, and to whole folders.
 */
public class RowActionsTest extends AppTest {

    /**
     * Every mail reaches ann's inbox from the same sender and is then filed into the target
     * folder, unless that folder is INBOX. Each subject becomes its own thread.
     */
    private void mails(int folder, String... subjects) {
        for (String subject : subjects) {
            int thread = server.receive("ann", 0, "bob@mail.example", "Bob", subject, "<p>" + subject + "</p>");
            if (folder != MailServer.INBOX) {
                server.file(thread, folder);
            }
        }
    }

    /**
     * The screen's list fragment sits in content_fragment. Waiting until the swipe layout stops
     * refreshing means the first load is on screen before any row is pressed.
     */
    private static BaseListFragment open(Class<? extends Activity> screen) {
        Activity activity = start(screen, null);
        BaseListFragment fragment = (BaseListFragment) activity.getFragmentManager().findFragmentById(R.id.content_fragment);
        waitFor(() -> !((SwipeRefreshLayout) activity.findViewById(R.id.swipe_container)).isRefreshing());
        return fragment;
    }

    /**
     * Waits until the list has a child view for every adapter row, then reads each row's subject
     * in display order; an empty folder gives an empty list.
     */
    private static List<String> shown(BaseListFragment fragment) {
        ListView list = fragment.listView;
        waitFor(() -> list.getChildCount() == list.getAdapter().getCount());
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            subjects.add(((TextView) list.getChildAt(i).findViewById(R.id.subject)).getText().toString());
        }
        return subjects;
    }

    /**
     * Waits for the row's view, then calls the long-click listener directly with that row, as a
     * press would.
     */
    private static void longPress(BaseListFragment fragment, int position) {
        ListView list = fragment.listView;
        waitFor(() -> list.getChildCount() > position);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
    }

    /**
     * Chooses an item of the contextual action bar.
     */
    private static void choose(BaseListFragment fragment, int item) {
        // performIdentifierAction runs the item's handler without showing the menu. It needs
        // actionMode to be set, so a long press must come first.
        fragment.actionMode.getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Presses the positive or negative button of the latest dialog, found by the ids in its
     * layout.
     */
    private static void confirm(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(yes ? R.id.positive : R.id.negative).performClick();
    }

    /**
     * Compares the latest toast with the text of a string resource, resolved through the fragment.
     */
    private void waitForToast(int text, BaseListFragment fragment) {
        waitFor(() -> fragment.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inboxSelectionCountsRows() {
        loggedIn("ann");
        mails(MailServer.INBOX, "a", "b", "c");
        BaseListFragment inbox = open(InboxListActivity.class);
        longPress(inbox, 0);
        // The action mode's title counts the selected rows. While the mode is on, clicking a row
        // toggles it, and unselecting the last row ends the mode and empties selectedItems.
        assertEquals("1", inbox.actionMode.getTitle());
        assertTrue(inbox.actionMode.getMenu().findItem(R.id.make_starred) != null);
        clickRow(inbox.listView, 2);
        assertEquals("2", inbox.actionMode.getTitle());
        assertEquals(View.VISIBLE, inbox.listView.getChildAt(2).findViewById(R.id.selection_layout).getVisibility());
        clickRow(inbox.listView, 2);
        assertEquals("1", inbox.actionMode.getTitle());
        clickRow(inbox.listView, 0);
        assertNull(inbox.actionMode);
        assertTrue(inbox.selectedItems.isEmpty());
    }

    @Test
    public void inboxMovesToTrashAndSpam() {
        loggedIn("ann");
        mails(MailServer.INBOX, "a", "b", "c", "d");
        BaseListFragment inbox = open(InboxListActivity.class);
        longPress(inbox, 0);
        // Row 0 is "d", the newest, so the trash receives d and the list keeps c, b, a.
        choose(inbox, R.id.move_to_trash);
        waitForToast(R.string.message_moved_to_trash, inbox);
        assertEquals(List.of("c", "b", "a"), shown(inbox));
        assertEquals(List.of("d"), server.subjects("ann", MailServer.TRASH));

        longPress(inbox, 0);
        // Rows 0 and 2 are now c and a. Moving two rows brings the plural toast, and b stays.
        clickRow(inbox.listView, 2);
        choose(inbox, R.id.move_to_spam);
        waitForToast(R.string.list_of_messages_moved_to_spam, inbox);
        assertEquals(List.of("b"), shown(inbox));
        assertEquals(List.of("c", "a"), server.subjects("ann", MailServer.SPAM));

        longPress(inbox, 0);
        // The last row leaves with the single-row toast, and spam then holds a, b and c.
        choose(inbox, R.id.move_to_spam);
        waitForToast(R.string.message_moved_to_spam, inbox);
        assertEquals(List.of(), shown(inbox));
        assertEquals(3, server.subjects("ann", MailServer.SPAM).size());
    }

    @Test
    public void oneRowActionsHitTheSelectedRow() {
        loggedIn("ann");
        // Each entry gives a folder, its screen and a one-row action. Spam and trash discard for
        // good, while the inbox moves to trash.
        Object[][] screens = {{MailServer.SPAM, SpamActivity.class, R.id.discard},
                {MailServer.TRASH, TrashActivity.class, R.id.discard}, {MailServer.INBOX, InboxListActivity.class, R.id.move_to_trash}};
        for (Object[] each : screens) {
            mails((int) each[0], "golf", "hotel");
            @SuppressWarnings("unchecked")
            BaseListFragment screen = open((Class<? extends Activity>) each[1]);
            // The long-pressed row is unselected again: only "golf" stays selected.
            longPress(screen, 0);
            // Rows run newest first, so row 0 is "hotel" and row 1 is "golf": the long press
            // selects hotel, clicking row 1 adds golf and clicking row 0 drops hotel.
            clickRow(screen.listView, 1);
            clickRow(screen.listView, 0);
            assertEquals("1", screen.actionMode.getTitle());
            choose(screen, (int) each[2]);
            waitFor(() -> shown(screen).equals(List.of("hotel")));
            // Only golf leaves the folder, so the action hit the remaining selection rather than
            // the long-pressed row. The trash step expects only hotel, so the spam discard left
            // nothing in the trash.
            assertEquals(List.of("hotel"), server.subjects("ann", (int) each[0]));
        }
        // The trash ends with the golf moved from the inbox and the hotel kept during the trash
        // step.
        assertEquals(List.of("golf", "hotel"), server.subjects("ann", MailServer.TRASH));
    }

    @Test
    public void inboxStarsSelection() {
        loggedIn("ann");
        mails(MailServer.INBOX, "a", "b");
        BaseListFragment inbox = open(InboxListActivity.class);
        // Row 1 is "a", and an unstarred selection offers the add-star title.
        longPress(inbox, 1);
        assertEquals(inbox.getString(R.string.cab_inbox_add_star),
                inbox.actionMode.getMenu().findItem(R.id.make_starred).getTitle().toString());
        choose(inbox, R.id.make_starred);
        waitForToast(R.string.favorites_add, inbox);
        assertEquals(List.of("a"), server.subjects("ann", MailServer.STARRED));
        assertEquals(View.VISIBLE, inbox.listView.getChildAt(1).findViewById(R.id.isStarred).getVisibility());

        longPress(inbox, 0);
        // The long press selects b (unstarred) and row 1 adds a (starred). Starring toggles each
        // row: b gains its star and a loses it, so STARRED holds only b.
        clickRow(inbox.listView, 1);
        choose(inbox, R.id.make_starred);
        waitFor(() -> server.subjects("ann", MailServer.STARRED).equals(List.of("b")));
        waitFor(() -> inbox.listView.getChildAt(1).findViewById(R.id.isStarred).getVisibility() == View.INVISIBLE
                && inbox.listView.getChildAt(0).findViewById(R.id.isStarred).getVisibility() == View.VISIBLE);

        longPress(inbox, 0);
        // A starred row offers the remove-star title.
        assertEquals(inbox.getString(R.string.cab_inbox_remove_star),
                inbox.actionMode.getMenu().findItem(R.id.make_starred).getTitle().toString());

        // A star that does not reach the server says so, for one row and for several.
        serverUnreachable();
        choose(inbox, R.id.make_starred);
        waitForToast(R.string.favorites_remove_failed, inbox);
        // Rows 1 (a, unstarred) and 0 (b, starred) each fail, giving two toasts. Either text may
        // be the latest, so both are accepted.
        longPress(inbox, 1);
        clickRow(inbox.listView, 0);
        int toasts = ShadowToast.shownToastCount();
        choose(inbox, R.id.make_starred);
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertTrue(inbox.getString(R.string.favorites_add_failed).equals(ShadowToast.getTextOfLatestToast())
                || inbox.getString(R.string.favorites_remove_failed).equals(ShadowToast.getTextOfLatestToast()));
        // The failed removal keeps b's star on screen.
        assertEquals(View.VISIBLE, inbox.listView.getChildAt(0).findViewById(R.id.isStarred).getVisibility());
    }

    @Test
    public void spamAndTrashDeleteForEver() {
        loggedIn("ann");
        // Rows read z, y, x. Deleting row 0 removes z with the single-thread toast, and the two
        // remaining rows then go with the plural one.
        for (int folder : new int[]{MailServer.SPAM, MailServer.TRASH}) {
            mails(folder, "x", "y", "z");
            BaseListFragment screen = open(folder == MailServer.SPAM ? SpamActivity.class : TrashActivity.class);
            longPress(screen, 0);
            choose(screen, R.id.discard);
            waitForToast(R.string.delete_thread_msg, screen);
            waitFor(() -> shown(screen).equals(List.of("y", "x")));

            longPress(screen, 0);
            clickRow(screen.listView, 1);
            choose(screen, R.id.discard);
            waitForToast(R.string.delete_threads_msg, screen);
            waitFor(() -> shown(screen).isEmpty());
            assertTrue(server.subjects("ann", folder).isEmpty());
        }
        // Nothing discarded from spam or trash turns up in the inbox.
        assertTrue(server.subjects("ann", MailServer.INBOX).isEmpty());
    }

    @Test
    public void spamAndTrashMoveBackToInbox() {
        loggedIn("ann");
        for (int folder : new int[]{MailServer.SPAM, MailServer.TRASH}) {
            mails(folder, "x", "y", "z");
            BaseListFragment screen = open(folder == MailServer.SPAM ? SpamActivity.class : TrashActivity.class);
            longPress(screen, 0);
            choose(screen, R.id.move_to_inbox);
            waitForToast(R.string.message_moved_to_inbox, screen);
            waitFor(() -> shown(screen).equals(List.of("y", "x")));

            longPress(screen, 0);
            clickRow(screen.listView, 1);
            choose(screen, R.id.move_to_inbox);
            waitForToast(R.string.list_of_messages_moved_to_inbox, screen);
            waitFor(() -> shown(screen).isEmpty());
        }
        // Three threads from spam and three from trash return, six in all.
        assertEquals(6, server.subjects("ann", MailServer.INBOX).size());
    }

    @Test
    public void emptySpamAndTrashAfterConfirming() {
        loggedIn("ann");
        for (int folder : new int[]{MailServer.SPAM, MailServer.TRASH}) {
            mails(folder, "x", "y");
            BaseListFragment screen = open(folder == MailServer.SPAM ? SpamActivity.class : TrashActivity.class);
            // This discard is a view of the activity, not a row action. It asks first, and the
            // negative answer leaves both threads in place.
            click(screen.getActivity(), R.id.discard);
            confirm(false);
            assertEquals(2, server.subjects("ann", folder).size());

            click(screen.getActivity(), R.id.discard);
            confirm(true);
            // Each folder has its own toast for being emptied.
            waitForToast(folder == MailServer.SPAM ? R.string.clear_spam : R.string.clear_trash, screen);
            waitFor(() -> shown(screen).isEmpty());
            assertTrue(server.subjects("ann", folder).isEmpty());
        }
    }

    @Test
    public void discardAllSentAndDrafts() {
        loggedIn("ann");
        for (int folder : new int[]{MailServer.SENT, MailServer.DRAFTS}) {
            mails(folder, "x", "y");
            BaseListFragment screen = open(folder == MailServer.SENT ? SentActivity.class : DraftsActivity.class);
            click(screen.getActivity(), R.id.discard);
            confirm(false);
            assertEquals(2, server.subjects("ann", folder).size());

            click(screen.getActivity(), R.id.discard);
            confirm(true);
            waitForToast(folder == MailServer.SENT ? R.string.clear_sent : R.string.clear_draft, screen);
            waitFor(() -> shown(screen).isEmpty());
            assertTrue(server.subjects("ann", folder).isEmpty());
        }
        // Unlike spam and trash, emptying sent and drafts moves their two threads each into the
        // trash, four in all.
        assertEquals(4, server.subjects("ann", MailServer.TRASH).size());
    }
}
