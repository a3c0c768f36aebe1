/*
 * Drives the message screen end to end against the stub mail server inherited from AppTest. Each
 * test logs a user in, has the server deliver mail, and opens the newest Inbox thread through the
 * Inbox list the way a user would. It then checks what the screen shows, which requests reached
 * the server and what the server's folders hold afterwards. openNewest is the common entry point,
 * and messageWithPictures, reply and the touch helpers build on it for attachments, the gallery,
 * folder moves and the reply screen. The server's folders and recorded requests are shared between
 * the app and the assertions, so every check reads the server only after the screen has acted.
 */
package ua.ex.exmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stub.mail.MailServer;
import ua.ex.exmail.activity.GalleryViewActivity;
import ua.ex.exmail.activity.InboxListActivity;
import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.activity.ReplyReplyAllForwardActivity;
import ua.ex.exmail.component.SelectableItemView;
import ua.ex.exmail.util.LetterTileDrawable;

public class MessageTest extends AppTest {

    /**
     * Builds real PNG bytes of one solid colour with AWT, so the app receives attachments it can
     * decode and scale. showsAttachmentPreviews encodes the same picture again to work out the
     * expected total size.
     */
    static byte[] png(int width, int height, Color color) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The message screen of the newest Inbox thread, opened from the Inbox as the user would.
     */
    private Activity openNewest() {
        Activity inbox = start(InboxListActivity.class, null);
        // Row 0 is clicked only after the refresh spinner has stopped, so the click lands on the
        // loaded newest thread rather than on an empty list.
        waitFor(() -> !((SwipeRefreshLayout) inbox.findViewById(R.id.swipe_container)).isRefreshing());
        clickRow(inbox.findViewById(R.id.listView), 0);
        // The intent the Inbox fired at MessageActivity is taken and used to start that screen, so
        // the screen gets exactly the extras the Inbox supplied.
        Intent intent = started(inbox, MessageActivity.class);
        Activity message = start(MessageActivity.class, intent);
        // main_ll turning visible is taken as the sign that the thread has loaded and been shown;
        // tests read the screen only after that.
        waitFor(() -> message.findViewById(R.id.main_ll).getVisibility() == View.VISIBLE);
        return message;
    }

    /**
     * Both overloads assume the view with that id is a TextView; any other type throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The sender's name and address appear separately and the recipient appears in quotes. The
     * body loaded into the WebView only has to end with the server's HTML, which leaves room for
     * markup placed in front of it. Without a photo the avatar is a letter tile, and with no files
     * the files line is hidden. Opening the thread must send exactly one j_thread_read request.
     */
    @Test
    public void readsMessage() {
        loggedIn("ann");
        server.receive("ann", 0, "bob@mail.example", "Bob", "Hello", "<p>How are you?</p>");
        Activity message = openNewest();
        assertEquals("Hello", text(message, R.id.subject_header));
        assertEquals("Bob", text(message, R.id.from_name));
        assertEquals("bob@mail.example", text(message, R.id.from_mail));
        assertEquals("\"ann@mail.example\"", text(message, R.id.to_value));
        assertFalse(text(message, R.id.date_value).isEmpty());
        assertFalse(text(message, R.id.date_header).isEmpty());
        String body = shadowOf((WebView) message.findViewById(R.id.body)).getLastLoadDataWithBaseURL().data;
        assertTrue(body.endsWith("<p>How are you?</p>"));
        assertTrue(((ImageView) message.findViewById(R.id.user_icon)).getDrawable() instanceof LetterTileDrawable);
        assertEquals(View.GONE, message.findViewById(R.id.files_number).getVisibility());
        assertEquals(R.drawable.thread_star_off,
                shadowOf(((ImageView) message.findViewById(R.id.message_star)).getDrawable()).getCreatedFromResId());
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("/j_thread_read/")).count());
    }

    /**
     * The star icon flips as soon as it is clicked, and the server's starred folder follows; a
     * second click takes the thread out of it again.
     */
    @Test
    public void starsFromMessage() {
        loggedIn("ann");
        server.receive("ann", 0, "bob@mail.example", "Bob", "Hello", "<p>Hi</p>");
        Activity message = openNewest();
        ImageView star = message.findViewById(R.id.message_star);
        click(message, R.id.message_star);
        // Checked before waiting for the toast, so the icon must change at once rather than after
        // the server answers.
        assertEquals(R.drawable.thread_star_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        waitFor(() -> "Added to favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Hello"), server.subjects("ann", MailServer.STARRED));
        click(message, R.id.message_star);
        waitFor(() -> "Removed from favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.thread_star_off, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(server.subjects("ann", MailServer.STARRED).isEmpty());
    }

    /**
     * Delivers one message to ann carrying the given files and opens it. Names ending in .png get
     * a 640×480 picture; any other name gets its own name's bytes as content. The call returns
     * only once the grid holds one laid-out child per file, so callers can use grid.getChildAt(i)
     * directly.
     */
    private Activity messageWithPictures(String subject, String... names) throws Exception {
        int thread = server.receive("ann", 0, "bob@mail.example", "Bob", subject, "<p>Pictures</p>");
        for (String name : names) {
            server.attach(thread, name, name.endsWith(".png") ? png(640, 480, Color.BLUE) : name.getBytes());
        }
        Activity message = openNewest();
        GridView grid = message.findViewById(R.id.attachments_grid);
        // Both counts are needed: the adapter can hold every item before the grid has created
        // child views for them.
        waitFor(() -> grid.getAdapter().getCount() == names.length && grid.getChildCount() == names.length);
        return message;
    }

    @Test
    public void showsAttachmentPreviews() throws Exception {
        loggedIn("ann");
        Activity message = messageWithPictures("Trip", "one.png", "two.png");
        // The expected size is the two identical PNGs' byte total divided by 1000 and shown with
        // two decimals; a total of 2468 bytes, for instance, would read "Files: 2, size: 2.47 KB".
        int size = png(640, 480, Color.BLUE).length * 2;
        assertEquals("Files: 2, size: " + String.format("%.2f", size / 1000f) + " KB", text(message, R.id.files_number));
        assertEquals("Pictures: 2", text(message, R.id.images_number));
        GridView grid = message.findViewById(R.id.attachments_grid);
        ImageView preview = grid.getChildAt(0).findViewById(R.id.attach_preview_image);
        // A 640×480 picture previewed at size 320 keeps its aspect ratio and comes out 320×240, so
        // its larger side is 320; the server must also have been asked for two such previews.
        assertEquals(320, Math.max(preview.getDrawable().getIntrinsicWidth(), preview.getDrawable().getIntrinsicHeight()));
        List<String> previews = server.requests();
        assertEquals(2, previews.stream().filter(r -> r.startsWith("/j_upload_preview/") && r.contains("size=320")).count());
    }

    /**
     * Passes only if a text file gets a grid cell just as a picture does, since
     * messageWithPictures waits for one child per attachment.
     */
    @Test
    public void previewsFilesThatAreNoPictures() throws Exception {
        loggedIn("ann");
        messageWithPictures("Notes", "map.png", "notes.txt");
    }

    /**
     * Fakes a quick leftward swipe: down 10 px from the right edge, five moves of one sixth of the
     * width 20 ms apart, and up at x = 20 after 120 ms. On a 600 px view the x values run 590,
     * 490, 390, 290, 190, 90, then 20.
     */
    private static void swipeLeft(View view) {
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
        for (int step = 1; step <= 5; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE,
                    view.getWidth() - 10 - step * view.getWidth() / 6f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 20, y, 0));
    }

    /**
     * Reads the horizontal scale factor out of the page's 3×3 image matrix; the zoom checks
     * compare this number before and after gestures.
     */
    private static float scale(SelectableItemView page) {
        float[] values = new float[9];
        page.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Opens the gallery from the grid, pages forward with a swipe, zooms in with a double tap and
     * zooms back out with a pinch.
     */
    @Test
    public void galleryPagesAndZooms() throws Exception {
        loggedIn("ann");
        // An older one-picture message is delivered and opened first, so the gallery opened from
        // the newer "Trip" must count only that thread's three pictures and read 1/3, not 1/4.
        messageWithPictures("Old", "old.png");
        Activity message = messageWithPictures("Trip", "first.png", "second.png", "third.png");
        GridView grid = message.findViewById(R.id.attachments_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(message).getNextStartedActivity();
        assertEquals(GalleryViewActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the first grid cell must pass position 0, which the gallery shows as the counter
        // 1/3.
        assertEquals(0, intent.getIntExtra("position", -1));

        Activity gallery = start(GalleryViewActivity.class, intent);
        ViewGroup pager = gallery.findViewById(R.id.gallery_pager);
        TextView counter = gallery.findViewById(R.id.gallery_counter);
        TextView title = gallery.findViewById(R.id.actionBarTitle);
        // The pager must be laid out first, because the swipe takes its coordinates from the
        // pager's width; at width 0 the fingers would not move.
        waitFor(() -> pager.getWidth() > 0);
        // The previews come in any order; each title names the picture shown with it in the grid.
        assertEquals("1/3", counter.getText().toString());
        assertEquals(text(grid.getChildAt(0), R.id.attach_preview_name), title.getText().toString());

        swipeLeft(pager);
        waitFor(() -> "2/3".equals(counter.getText().toString()));
        assertEquals(text(grid.getChildAt(1), R.id.attach_preview_name), title.getText().toString());

        // The pager can hold several page views at once, so the page shown after the swipe is
        // found by its tag, 1 for the second picture; if no tag matches, the last child is kept.
        SelectableItemView page = (SelectableItemView) pager.getChildAt(pager.getChildCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ((Integer) pager.getChildAt(i).getTag() == 1) {
                page = (SelectableItemView) pager.getChildAt(i);
            }
        }
        // Held in a variable that is never reassigned so the waitFor lambdas may capture it; page
        // itself is reassigned in the loop.
        SelectableItemView shown = page;
        float fit = scale(shown);
        long time = SystemClock.uptimeMillis();
        float x = shown.getWidth() / 2f;
        float y = shown.getHeight() / 2f;
        // Two 30 ms taps at the centre, 100 ms apart, form a double tap. The zoom must then reach
        // three times the fitted scale, so a fit of 0.5 must become 1.5.
        shown.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, x, y, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(time + 100, time + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(time + 100, time + 130, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> Math.abs(scale(shown) - 3 * fit) < 0.01f);
        // Zoomed in, the picture is wider than the page, so it must be able to scroll in at least
        // one direction.
        assertTrue(shown.scrollHorizontally(-1) || shown.scrollHorizontally(1));

        // Pinching in zooms back out, no further than the picture's fit.
        pinch(shown, 1200, 200);
        waitFor(() -> Math.abs(scale(shown) - fit) < 0.01f);
    }

    /**
     * Pinches with two fingers centred on the view. The first finger goes down, the second joins
     * 10 ms later, ten moves 20 ms apart bring the spread from `from` to `to` in equal steps, and
     * then both lift. From 1200 to 200 the spread goes 1100, 1000 and so on down to 200.
     */
    private static void pinch(View view, float from, float to) {
        long time = SystemClock.uptimeMillis();
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        view.dispatchTouchEvent(event(time, time, MotionEvent.ACTION_DOWN, 1, props, cx, cy, from));
        // Pointer index 1 is packed above ACTION_POINTER_INDEX_SHIFT so the event reports the
        // second finger going down; without it the action would refer to index 0.
        view.dispatchTouchEvent(event(time, time + 10,
                MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, cx, cy, from));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(event(time, time + 10 + step * 20, MotionEvent.ACTION_MOVE, 2, props, cx, cy,
                    from + (to - from) * step / 10));
        }
        view.dispatchTouchEvent(event(time, time + 250,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, cx, cy, to));
        view.dispatchTouchEvent(event(time, time + 260, MotionEvent.ACTION_UP, 1, props, cx, cy, to));
    }

    /**
     * Makes a touch event with count pointers on a horizontal line through (cx, cy): pointer 0 at
     * cx - spread/2 and pointer 1 at cx + spread/2. With count 1 only the left finger is present,
     * as in the first DOWN and the last UP of pinch.
     */
    private static MotionEvent event(long down, long time, int action, int count,
                                     MotionEvent.PointerProperties[] props, float cx, float cy, float spread) {
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx + (i == 0 ? -spread / 2 : spread / 2);
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Meta and button state, device id, edge flags, source and flags are 0; the x and y
        // precision are 1.
        return MotionEvent.obtain(down, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Two messages are delivered and the newest is opened twice, taking item 0 of the discard
     * popup the first time and item 1 the second. "Old" came last, so it is newest on the first
     * pass and goes to Trash; "Junk" is newest on the second pass and goes to Spam. The folder
     * checks and the empty Inbox afterwards confirm this.
     */
    @Test
    public void movesToTrashAndSpam() {
        loggedIn("ann");
        server.receive("ann", 0, "bob@mail.example", "Bob", "Junk", "<p>Buy</p>");
        server.receive("ann", 0, "bob@mail.example", "Bob", "Old", "<p>Old</p>");
        for (int order = 0; order < 2; order++) {
            Activity message = openNewest();
            click(message, R.id.discard);
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(order));
            int toast = order == 0 ? R.string.message_moved_to_trash : R.string.message_moved_to_spam;
            waitFor(() -> message.isFinishing());
            assertEquals(message.getString(toast), ShadowToast.getTextOfLatestToast());
            // Each move must end the screen with this same result code.
            assertEquals(18182, shadowOf(message).getResultCode());
        }
        assertEquals(List.of("Old"), server.subjects("ann", MailServer.TRASH));
        assertEquals(List.of("Junk"), server.subjects("ann", MailServer.SPAM));
        Activity inbox = start(InboxListActivity.class, null);
        waitFor(() -> !((SwipeRefreshLayout) inbox.findViewById(R.id.swipe_container)).isRefreshing());
        assertEquals(0, ((ListView) inbox.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /**
     * The reply screen for a bar button of the message screen, with its draft made.
     */
    private Activity reply(int button) {
        Activity message = openNewest();
        click(message, button);
        Activity reply = start(ReplyReplyAllForwardActivity.class, started(message, ReplyReplyAllForwardActivity.class));
        WebView quote = reply.findViewById(R.id.web_view_body);
        // The quoted original being loaded into the WebView marks the reply screen as ready, so
        // callers read its fields only after it.
        waitFor(() -> shadowOf(quote).getLastLoadDataWithBaseURL() != null);
        return reply;
    }

    /**
     * A reply goes to the sender with a "Re: " subject and quotes the original body. A forward has
     * no recipients and a "Fwd: " subject. Reply-all lists the sender and then the copied address,
     * without ann's own address, which readsMessage shows among the recipients.
     */
    @Test
    public void repliesRepliesAllAndForwards() {
        loggedIn("ann");
        server.addUser("bob", "x");
        server.copyTo(server.receive("ann", 0, "bob@mail.example", "Bob", "Plans", "<p>Meet at noon</p>"), "carol@mail.example");
        Activity reply = reply(R.id.replay);
        assertEquals("bob@mail.example", text(reply, R.id.to_value));
        assertEquals("Re: Plans", text(reply, R.id.subject_value));
        String quote = shadowOf((WebView) reply.findViewById(R.id.web_view_body)).getLastLoadDataWithBaseURL().data;
        assertTrue(quote.contains("<p>Meet at noon</p>"));
        // Being composed, it is no draft yet.
        assertTrue(server.subjects("ann", MailServer.DRAFTS).isEmpty());

        Activity forward = reply(R.id.forward);
        assertEquals("", text(forward, R.id.to_value));
        assertEquals("Fwd: Plans", text(forward, R.id.subject_value));
        Activity all = reply(R.id.replay_all);
        assertEquals("bob@mail.example, carol@mail.example", text(all, R.id.to_value));
        assertEquals("Re: Plans", text(all, R.id.subject_value));
    }

    /**
     * Each comma-separated address is checked before sending. A bad one keeps the screen open and
     * raises a toast naming it; once only valid addresses remain, the reply is sent, appears in
     * ann's Sent and bob's Inbox, and leaves no draft.
     */
    @Test
    public void sendsReplyAfterCheckingAddresses() {
        loggedIn("ann");
        server.addUser("bob", "x");
        server.receive("ann", 0, "bob@mail.example", "Bob", "Plans", "<p>Meet at noon</p>");
        Activity reply = reply(R.id.replay);
        type(reply, R.id.to_value, "bob@mail.example, nobody");
        type(reply, R.id.body_value, "Fine by me");
        click(reply, R.id.send_email_btn);
        // The leading space is the one after the comma in the typed list, so the bad address is
        // reported untrimmed.
        assertEquals(" nobody " + reply.getString(R.string.email_is_not_valid), ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());

        type(reply, R.id.to_value, "bob@mail.example");
        click(reply, R.id.send_email_btn);
        waitFor(() -> reply.isFinishing());
        assertEquals(reply.getString(R.string.email_was_sent_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Re: Plans"), server.subjects("ann", MailServer.SENT));
        assertEquals(List.of("Re: Plans"), server.subjects("bob", MailServer.INBOX));
        assertTrue(server.subjects("ann", MailServer.DRAFTS).isEmpty());
    }

    /**
     * Back on the reply screen opens a dialog. The negative button finishes without leaving a
     * draft; the positive button, after text is typed, finishes and saves the reply as a draft.
     */
    @Test
    public void backFromReplySavesOrDiscards() {
        loggedIn("ann");
        server.receive("ann", 0, "bob@mail.example", "Bob", "Plans", "<p>Meet</p>");
        Activity reply = reply(R.id.replay);
        reply.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.negative).performClick();
        assertTrue(reply.isFinishing());
        waitFor(() -> server.subjects("ann", MailServer.DRAFTS).isEmpty());

        Activity saved = reply(R.id.replay);
        type(saved, R.id.body_value, "Later");
        saved.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(saved.isFinishing());
        // The save request is awaited before the Drafts folder is read, because saving goes on
        // after the screen has already started finishing.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("/j_draft_save")));
        assertEquals(List.of("Re: Plans"), server.subjects("ann", MailServer.DRAFTS));
    }
}
