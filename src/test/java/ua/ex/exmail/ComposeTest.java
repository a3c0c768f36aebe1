/*
 * Exercises the compose screen end to end against the MailServer: sending, the back-button save or
 * discard dialog, automatic draft saving, picking pictures in the gallery, editing a stored draft
 * and mailing support. Each test logs "ann" in first. Outcomes are read back from the server
 * through the subjects of each user's folders and the request paths it has seen, and from toasts
 * and whether an activity is finishing.
 */
package ua.ex.exmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.mail.MailServer;
import ua.ex.exmail.activity.CreateMailActivity;
import ua.ex.exmail.activity.DraftsActivity;
import ua.ex.exmail.activity.ImageGalleryActivity;
import ua.ex.exmail.delegates.AuthenticationManager;

public class ComposeTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A null intent opens CreateMailActivity as a blank new mail.
     */
    private Activity compose(Intent intent) {
        return start(CreateMailActivity.class, intent);
    }

    /**
     * Only fills the three fields; nothing reaches the server until a button is clicked.
     */
    private void write(Activity activity, String to, String subject, String body) {
        type(activity, R.id.to_value, to);
        type(activity, R.id.subject_value, subject);
        type(activity, R.id.body_value, body);
    }

    @Test
    public void writesAndSendsNewMail() {
        loggedIn("ann");
        server.addUser("bob", "x");
        Activity activity = compose(null);
        write(activity, "bob", "Lunch", "At one?");
        click(activity, R.id.send_email_btn);
        // "bob" alone fails address validation, so a toast appears and the screen stays open.
        assertEquals(activity.getString(R.string.email_is_not_valid), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.to_value, "bob@mail.example");
        click(activity, R.id.send_email_btn);
        waitFor(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.email_was_sent_successfully), ShadowToast.getTextOfLatestToast());
        // Sending files the mail in ann's SENT and bob's INBOX and leaves no draft behind.
        assertEquals(List.of("Lunch"), server.subjects("ann", MailServer.SENT));
        assertEquals(List.of("Lunch"), server.subjects("bob", MailServer.INBOX));
        assertTrue(server.subjects("ann", MailServer.DRAFTS).isEmpty());
    }

    @Test
    public void backFromNewMailSavesOrDiscards() {
        loggedIn("ann");
        ActivityController<CreateMailActivity> discarded = Robolectric.buildActivity(CreateMailActivity.class).setup();
        write(discarded.get(), "bob@mail.example", "Gone", "No");
        // Back on a filled form opens a dialog. Its negative button discards the mail and its
        // positive button saves it.
        discarded.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.negative).performClick();
        assertTrue(discarded.get().isFinishing());
        // Robolectric does not run the lifecycle when an activity finishes, so pause, stop and
        // destroy are driven by hand.
        discarded.pause().stop().destroy();
        // Discarding is observed as a request whose path starts with /j_msg_delete/, and the
        // drafts folder stays empty.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("/j_msg_delete/")));
        assertTrue(server.subjects("ann", MailServer.DRAFTS).isEmpty());

        ActivityController<CreateMailActivity> saved = Robolectric.buildActivity(CreateMailActivity.class).setup();
        write(saved.get(), "bob@mail.example", "Kept", "Yes");
        saved.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(saved.get().isFinishing());
        saved.pause().stop().destroy();
        // Saving from the dialog leaves exactly one draft, with the typed subject.
        waitFor(() -> server.subjects("ann", MailServer.DRAFTS).equals(List.of("Kept")));
    }

    @Test
    public void leavingWithChangesSavesDraft() {
        loggedIn("ann");
        ActivityController<CreateMailActivity> controller = Robolectric.buildActivity(CreateMailActivity.class).setup();
        controller.pause();
        // Pausing an untouched form saves no draft.
        assertTrue(server.subjects("ann", MailServer.DRAFTS).isEmpty());
        controller.resume();
        write(controller.get(), "bob@mail.example", "Half done", "To be continued");
        controller.pause();
        waitFor(() -> server.subjects("ann", MailServer.DRAFTS).equals(List.of("Half done")));

        // Save then updates that draft rather than making a second one.
        controller.resume();
        controller.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // The automatic save on pause and the save from the dialog make two /j_draft_save
        // requests, yet the folder still holds a single draft.
        waitFor(() -> server.requests().stream().filter(r -> r.startsWith("/j_draft_save")).count() == 2);
        assertEquals(List.of("Half done"), server.subjects("ann", MailServer.DRAFTS));
    }

    private static View thumbnail(GridView grid, int position) {
        // Passing a null convertView builds a new view that is not attached to the grid each time.
        // A click on it reaches that view's own listeners, and a later call shows the adapter's
        // current state.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void attachesPicturesFromGallery() throws Exception {
        loggedIn("ann");
        // Three pictures in "Camera" and one in "Screenshots" give the spinner two folders and
        // four pictures in all.
        DeviceMediaStore store = DeviceMediaStore.install("Camera", "a.png", "b.png", "c.png");
        store.add("Screenshots", "s.png");
        Activity activity = compose(null);
        write(activity, "bob@mail.example", "Photos", "See");
        click(activity, R.id.attach);
        Intent picker = started(activity, ImageGalleryActivity.class);
        // Pressing attach is expected to store the mail as a draft on the server before the
        // gallery is used.
        waitFor(() -> server.subjects("ann", MailServer.DRAFTS).size() == 1);

        Activity gallery = start(ImageGalleryActivity.class, picker);
        Spinner folders = gallery.findViewById(R.id.folderSpinner);
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals(2, folders.getAdapter().getCount());
        assertEquals("Camera (3)", folders.getAdapter().getItem(0).toString());
        GridView grid = gallery.findViewById(R.id.imageGrid);
        // The first folder is shown once the spinner is laid out.
        waitFor(() -> folders.getSelectedView() != null && grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // A pick from the spinner's list selects as the platform does, once the spinner lays out.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            folders.setSelection(1);
            waitFor(() -> grid.getAdapter().getCount() == 1);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        click(gallery, R.id.show_all_images);
        Adapter all = grid.getAdapter();
        assertEquals(4, all.getCount());

        thumbnail(grid, 0).performClick();
        thumbnail(grid, 1).performClick();
        // The add button counts the selection; two tapped tiles give its label plus " (2)".
        assertEquals(gallery.getString(R.string.gallery_add) + " (2)", text(gallery, R.id.show_selected_images));
        click(gallery, R.id.show_selected_images);
        assertTrue(gallery.isFinishing());
        Intent result = shadowOf(gallery).getResultIntent();
        assertEquals(2, result.getStringArrayListExtra(ImageGalleryActivity.EXTRA_SELECTED_IMAGES).size());

        // The gallery's result is passed back to the compose screen as if the system had delivered
        // it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        ListView rows = activity.findViewById(R.id.attachments_list);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertTrue(activity.findViewById(R.id.send_email_btn).isEnabled());
        List<String> names = new ArrayList<>();
        for (String path : result.getStringArrayListExtra(ImageGalleryActivity.EXTRA_SELECTED_IMAGES)) {
            // Reduces each selected path to its file name, for example ".../Camera/a.png" to
            // "a.png", to compare with the attachment rows.
            names.add(path.substring(path.lastIndexOf('/') + 1));
        }
        waitFor(() -> rows.getChildCount() == 2);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            listed.add(((TextView) rows.getChildAt(i).findViewById(R.id.link)).getText().toString());
        }
        assertTrue(listed.containsAll(names));
        // Each name is one link, to its upload's address.
        TextView link = rows.getChildAt(0).findViewById(R.id.link);
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        assertEquals(1, spans.length);
        // The link's address is expected to end with the logged-in user's token.
        assertTrue(spans[0].getURL().endsWith("/" + AuthenticationManager.getInstance().getCurrentUser().getToken()));
        // Each attached picture is uploaded once, giving two /j_upload/ requests.
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("/j_upload/")).count());

        // Removing one drops it from the draft on the server.
        rows.getChildAt(0).findViewById(R.id.discard_attachment).performClick();
        waitFor(() -> activity.getString(R.string.attachment_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getCount());

        click(activity, R.id.send_email_btn);
        waitFor(() -> activity.isFinishing());
        assertEquals(List.of("Photos"), server.subjects("ann", MailServer.SENT));
    }

    @Test
    public void pickerRefusesPicturesPastTheLimit() throws Exception {
        loggedIn("ann");
        String[] names = new String[101];
        for (int i = 0; i < names.length; i++) {
            names[i] = "p" + i + ".png";
        }
        DeviceMediaStore.install("Camera", names);
        Activity gallery = start(ImageGalleryActivity.class, new Intent().putExtra("messageId", 5));
        click(gallery, R.id.show_all_images);
        GridView grid = gallery.findViewById(R.id.imageGrid);
        for (int i = 0; i < 100; i++) {
            thumbnail(grid, i).performClick();
        }
        assertEquals(gallery.getString(R.string.gallery_add) + " (100)", text(gallery, R.id.show_selected_images));
        View last = thumbnail(grid, 100);
        last.performClick();
        // The 101st tap is refused with a toast, the counter stays at 100, and that tile's
        // checkbox stays hidden.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(gallery.getString(R.string.add_images_alert_caption)));
        assertEquals(gallery.getString(R.string.gallery_add) + " (100)", text(gallery, R.id.show_selected_images));
        assertEquals(View.GONE, last.findViewById(R.id.itemCheckBox).getVisibility());
    }

    @Test
    public void attachingNothingLeavesMailSendable() throws Exception {
        loggedIn("ann");
        DeviceMediaStore.install("Camera", "a.png");
        Activity activity = compose(null);
        write(activity, "bob@mail.example", "Plain", "No pictures");
        click(activity, R.id.attach);
        Intent picker = started(activity, ImageGalleryActivity.class);
        waitFor(() -> server.subjects("ann", MailServer.DRAFTS).size() == 1);
        Activity gallery = start(ImageGalleryActivity.class, picker);
        click(gallery, R.id.show_selected_images);
        assertTrue(gallery.isFinishing());

        // The gallery's result code and intent are passed back exactly as the gallery set them,
        // although nothing was selected.
        shadowOf(activity).receiveResult(picker, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With nothing picked, no dialog may be left showing, and the mail must still send.
        assertTrue(dialog == null || !dialog.isShowing());
        click(activity, R.id.send_email_btn);
        waitFor(() -> activity.isFinishing());
        assertEquals(List.of("Plain"), server.subjects("ann", MailServer.SENT));
    }

    @Test
    public void pickerShowsEveryTile() throws Exception {
        loggedIn("ann");
        DeviceMediaStore store = DeviceMediaStore.install("Camera", "a.png", "b.png");
        // A picture already of the tile's size is neither cropped nor scaled.
        store.addPicture("Camera", "square.png", MessageTest.png(100, 100, Color.GREEN));
        store.add("Camera", "c.png");
        Activity gallery = start(ImageGalleryActivity.class, new Intent().putExtra("messageId", 5));
        click(gallery, R.id.show_all_images);
        GridView grid = gallery.findViewById(R.id.imageGrid);
        List<ImageView> tiles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            tiles.add(thumbnail(grid, i).findViewById(R.id.thumbImage));
        }
        // Thumbnails load asynchronously, so the test waits until every tile has its drawable.
        waitFor(() -> tiles.stream().allMatch(tile -> tile.getDrawable() != null));
    }

    @Test
    public void editsSavedDraft() throws Exception {
        loggedIn("ann");
        server.addUser("bob", "x");
        // Builds a mail for ann through the server, moves it to DRAFTS and attaches a 10 by 10
        // picture to it.
        int thread = server.receive("ann", 0, "ann@mail.example", "ann", "Draft", "Body text");
        server.file(thread, MailServer.DRAFTS);
        server.attach(thread, "map.png", MessageTest.png(10, 10, java.awt.Color.RED));
        Activity drafts = start(DraftsActivity.class, null);
        // The list is read only after the drafts screen stops refreshing, so the row for the draft
        // is in place.
        waitFor(() -> !((SwipeRefreshLayout) drafts.findViewById(R.id.swipe_container)).isRefreshing());
        clickRow(drafts.findViewById(R.id.listView), 0);
        // Opens the compose screen with the intent the drafts screen used, which carries the
        // stored draft.
        Activity activity = compose(started(drafts, CreateMailActivity.class));
        assertEquals("ann@mail.example", text(activity, R.id.to_value));
        assertEquals("Draft", text(activity, R.id.subject_value));
        assertEquals("Body text", text(activity, R.id.body_value));
        ListView rows = activity.findViewById(R.id.attachments_list);
        // The draft's attachment is listed by its file name.
        waitFor(() -> rows.getAdapter().getCount() == 1 && rows.getChildCount() == 1);
        assertEquals("map.png", ((TextView) rows.getChildAt(0).findViewById(R.id.link)).getText().toString());

        type(activity, R.id.to_value, "bob@mail.example");
        click(activity, R.id.send_email_btn);
        waitFor(() -> activity.isFinishing());
        // Sending an edited draft removes it from DRAFTS and delivers it to the new recipient.
        assertTrue(server.subjects("ann", MailServer.DRAFTS).isEmpty());
        assertEquals(List.of("Draft"), server.subjects("bob", MailServer.INBOX));
    }

    @Test
    public void writesToSupport() {
        loggedIn("ann");
        // A "support" user is registered so that the mail sent to the prefilled address can be
        // found in its inbox.
        server.addUser("support", "x");
        // The isSupportHomeItem extra prefills the recipient with the support_email address and
        // replaces the subject and body hints with the support texts.
        Activity activity = compose(new Intent().putExtra("isSupportHomeItem", true));
        assertEquals(activity.getString(R.string.support_email), text(activity, R.id.to_value));
        assertEquals(activity.getString(R.string.support_subject_hint),
                ((EditText) activity.findViewById(R.id.subject_value)).getHint().toString());
        assertEquals(activity.getString(R.string.support_write_to_support),
                ((EditText) activity.findViewById(R.id.body_value)).getHint().toString());
        type(activity, R.id.subject_value, "Help");
        type(activity, R.id.body_value, "It works");
        click(activity, R.id.send_email_btn);
        waitFor(() -> activity.isFinishing());
        assertEquals(List.of("Help"), server.subjects("support", MailServer.INBOX));
    }
}
