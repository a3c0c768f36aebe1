/*
 * Robolectric tests of the home screen's tile grid, its unread counters and saved tile order, and
 * of the settings screens for language, push registration and logout. The grid helpers find the
 * pager inside the content fragment, read tile labels and turn tile indexes into touch
 * coordinates. Tests therefore drive the grid with raw MotionEvents rather than view clicks.
 */
package ua.ex.exmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stub.mail.MailServer;
import ua.ex.exmail.activity.CreateMailActivity;
import ua.ex.exmail.activity.FavoritesActivity;
import ua.ex.exmail.activity.HomeActivity;
import ua.ex.exmail.activity.InboxListActivity;
import ua.ex.exmail.activity.LanguageSettingsActivity;
import ua.ex.exmail.activity.LoginActivity;
import ua.ex.exmail.activity.SettingsActivity;
import ua.ex.exmail.component.DraggableGridViewPager;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.SettingManager;

public class HomeTest extends AppTest {

    private static DraggableGridViewPager grid(Activity home) {
        ViewGroup content = home.findViewById(R.id.content_fragment);
        // Scans the children for the pager and waits until it has a width, because touch()
        // computes coordinates from its measured size.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DraggableGridViewPager) {
                DraggableGridViewPager grid = (DraggableGridViewPager) content.getChildAt(i);
                waitFor(() -> grid.getWidth() > 0);
                return grid;
            }
        }
        throw new AssertionError("no grid");
    }

    /**
     * Labels are read in child order, which is the order the tests compare after a drag.
     */
    private static List<String> tiles(DraggableGridViewPager grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.cell_label_text)).getText().toString());
        }
        return names;
    }

    /**
     * A gesture on the grid from the centre of one tile of the page shown to another's.
     */
    private static void touch(DraggableGridViewPager grid, int from, int to, long hold) {
        // Coordinates assume 2 columns by 3 rows per page. Tile 3 lands in column 1, row 1,
        // centred at (1.5w, 1.5h), and index % 6 maps an index onto the page shown.
        float w = grid.getWidth() / 2f;
        float h = grid.getHeight() / 3f;
        float x1 = (from % 2) * w + w / 2, y1 = (from % 6 / 2) * h + h / 2;
        float x2 = (to % 2) * w + w / 2, y2 = (to % 6 / 2) * h + h / 2;
        long time = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // A move at the start point after hold ms lets a long hold begin a drag; the 1000 ms hold
        // in rearrangedTilesComeBack relies on this.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + hold, MotionEvent.ACTION_MOVE, x1, y1, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + hold + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + hold + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static void tap(DraggableGridViewPager grid, int index) {
        // Same start and end tile with a 50 ms hold acts as a tap.
        touch(grid, index, index, 50);
    }

    @Test
    public void homeGridOpensEachScreen() {
        loggedIn("ann");
        Activity home = start(HomeActivity.class, null);
        DraggableGridViewPager grid = grid(home);
        // Eight tiles at six per page put Settings and Support on the second page.
        assertEquals(List.of("Inbox", "Sent", "Drafts", "Spam", "Trash", "Favorites", "Settings", "Support"), tiles(grid));
        assertTrue(((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.label_image)).getDrawable() != null);
        tap(grid, 0);
        assertEquals(InboxListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Tile 5 is Favorites, the last tile on the first page.
        tap(grid, 5);
        assertEquals(FavoritesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The second page holds Settings and the support mail.
        long time = SystemClock.uptimeMillis();
        // A 40 ms swipe from near the right edge to near the left edge turns to page 1, after
        // which tap indexes count from that page.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, grid.getWidth() - 10, 50, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, grid.getWidth() / 2f, 50, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 10, 50, 0));
        assertEquals(1, grid.getCurrentPage());
        tap(grid, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(grid, 1);
        Intent support = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateMailActivity.class.getName(), support.getComponent().getClassName());
        assertTrue(support.getBooleanExtra("isSupportHomeItem", false));
        // Index 2 of page 1 has no tile, so nothing starts.
        tap(grid, 2);
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home, R.id.compose);
        Intent compose = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateMailActivity.class.getName(), compose.getComponent().getClassName());
        assertFalse(compose.getBooleanExtra("isSupportHomeItem", false));
    }

    private static String counter(DraggableGridViewPager grid, int index) {
        View counter = grid.getChildAt(index).findViewById(R.id.box_info_counter);
        // A hidden counter reads as "", so a tile with no unread mail compares equal to the empty
        // string.
        return counter.getVisibility() == View.VISIBLE ? ((TextView) counter).getText().toString() : "";
    }

    @Test
    public void tilesShowUnreadCounts() {
        loggedIn("ann");
        server.receive("ann", 0, "bob@mail.example", "Bob", "One", "1");
        server.receive("ann", 0, "bob@mail.example", "Bob", "Two", "2");
        // Two unread inbox mails and one in spam give counts of 2 and 1; Sent, tile 1, shows none.
        int spam = server.receive("ann", 0, "bob@mail.example", "Bob", "Spam", "3");
        server.file(spam, MailServer.SPAM);
        org.robolectric.android.controller.ActivityController<HomeActivity> controller =
                org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup();
        DraggableGridViewPager grid = grid(controller.get());
        waitFor(() -> "2".equals(counter(grid, 0)));
        assertEquals("1", counter(grid, 3));
        assertEquals("", counter(grid, 1));

        server.receive("ann", 0, "bob@mail.example", "Bob", "Three", "4");
        // Pausing and resuming refreshes the counters, which picks up the third inbox mail.
        controller.pause().resume();
        waitFor(() -> "3".equals(counter(grid, 0)));
    }

    @Test
    public void rearrangedTilesComeBack() {
        loggedIn("ann");
        Activity home = start(HomeActivity.class, null);
        DraggableGridViewPager grid = grid(home);
        // A 1000 ms hold, then a move from tile 0 to tile 3, drags Inbox into slot 3, and the
        // tiles in between shift left.
        touch(grid, 0, 3, 1000);
        assertEquals(List.of("Sent", "Drafts", "Spam", "Inbox", "Trash", "Favorites", "Settings", "Support"), tiles(grid));
        assertNull(shadowOf(home).getNextStartedActivity());

        // A new home screen shows the dragged order, so the order persists beyond the activity,
        // and slot 3 still opens the inbox.
        Activity again = start(HomeActivity.class, null);
        assertEquals(List.of("Sent", "Drafts", "Spam", "Inbox", "Trash", "Favorites", "Settings", "Support"), tiles(grid(again)));
        tap(grid(again), 3);
        assertEquals(InboxListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private Activity settings() {
        return start(SettingsActivity.class, null);
    }

    @Test
    public void settingsShowAccountAndLanguage() {
        loggedIn("ann");
        Activity settings = settings();
        assertEquals("ann@mail.example", ((TextView) settings.findViewById(R.id.user_login)).getText().toString());
        // The language label is expected to name the JVM's default locale in its own display
        // language.
        assertEquals(Locale.getDefault().getDisplayLanguage(),
                ((TextView) settings.findViewById(R.id.currentLanguage)).getText().toString());
        click(settings, R.id.currentLanguage);
        assertEquals(LanguageSettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changesLanguageAfterAsking() {
        loggedIn("ann");
        // The default locale is saved and restored in finally, because confirming a language
        // changes it for the whole JVM.
        Locale before = Locale.getDefault();
        try {
            Activity languages = start(LanguageSettingsActivity.class, null);
            CheckedTextView russian = languages.findViewById(R.id.languageRu);
            assertTrue(((CheckedTextView) languages.findViewById(R.id.languageEng)).isChecked());
            click(languages, R.id.languageRu);
            android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            // Declining with the negative button keeps "en" and leaves the process alive.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor(() -> !dialog.isShowing());
            assertEquals("en", EXMailApp.getSavedLanguage());
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));

            click(languages, R.id.languageUa);
            android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            // Confirming saves "uk", switches the default locale, kills the process and schedules
            // an alarm whose intent launches LoginActivity.
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> "uk".equals(EXMailApp.getSavedLanguage()));
            assertEquals("uk", Locale.getDefault().getLanguage());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            AlarmManager alarms = (AlarmManager) languages.getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager.ScheduledAlarm restart = shadowOf(alarms).getNextScheduledAlarm();
            Intent launch = shadowOf(restart.operation).getSavedIntent();
            assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
            // After the restart the screens speak Ukrainian.
            assertEquals("Вийти", ((TextView) settings().findViewById(R.id.logout)).getText().toString());
        } finally {
            Locale.setDefault(before);
            // Clears the recorded kill so that a later wasKilled check does not see this one.
            ShadowProcess.clearKilledProcesses();
        }
    }

    @Test
    public void pushOnAndOff() {
        loggedIn("ann");
        Activity settings = settings();
        CheckedTextView push = settings.findViewById(R.id.push_all);
        assertFalse(push.isChecked());
        click(settings, R.id.push_all);
        assertTrue(push.isChecked());
        // Turning push on registers one device for ann on the server and sets both flags in
        // SettingManager.
        waitFor(() -> server.devices("ann").size() == 1);
        waitFor(() -> SettingManager.getInstance().getBoolean("account_was_registered_on_backend", false));
        assertTrue(SettingManager.getInstance().getBoolean("push_notifications_is_on", false));

        click(settings, R.id.push_all);
        assertFalse(push.isChecked());
        waitFor(() -> server.devices("ann").isEmpty());
        // Turning push off removes the device and clears the registration flag.
        waitFor(() -> !SettingManager.getInstance().getBoolean("account_was_registered_on_backend", true));
    }

    @Test
    public void logsOutUnlessOffline() {
        loggedIn("ann");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Swaps in a disconnected Wi-Fi network; the original is kept in online so it can be
        // restored below.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Activity settings = settings();
        click(settings, R.id.logout);
        // Offline, logout only shows a toast: the user stays logged in and the screen stays open.
        assertEquals("No internet connection. Please try to logout later.", ShadowToast.getTextOfLatestToast());
        assertTrue(AuthenticationManager.getInstance().isLoggedIn());
        assertFalse(settings.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Push is turned on first, so the test can see logout remove the device registration.
        click(settings, R.id.push_all);
        waitFor(() -> server.devices("ann").size() == 1);
        click(settings, R.id.logout);
        assertTrue(settings.isFinishing());
        // No more pushes for this device.
        waitFor(() -> server.devices("ann").isEmpty());
        assertFalse(AuthenticationManager.getInstance().isLoggedIn());
        // The stored current user must no longer contain a token.
        assertTrue(SettingManager.getInstance().getString("currentUser", "").indexOf("token") < 0);

        // Back on the home screen, the login shows.
        Activity back = start(HomeActivity.class, null);
        // Once logged out, the home screen finishes at once and starts LoginActivity.
        assertTrue(back.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(back, LoginActivity.class).getComponent().getClassName());
    }
}
