/*
 * Base class for app tests under Robolectric. Before each test a MailServer is started, its URL is
 * stored under "server_url", and AppContext is initialised. After each test the server stops and
 * listed singletons are cleared by reflection. The helpers drive the main looper themselves:
 * waitFor alternates simulated looper time with short real sleeps so background HTTP work can
 * finish, and start, click and clickRow idle the looper after acting so queued UI work has run
 * before the test checks anything.
 */
package ua.ex.exmail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.mail.MailServer;
import ua.ex.exmail.core.AppContext;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.SettingManager;

/**
 * Runs the app under Robolectric against a fresh stand-in mail server on a free port, which the
 * "server_url" setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MailServer server;

    @Before
    public void startServer() throws Exception {
        server = new MailServer();
        server.start(0);
        // The URL is stored before AppContext is initialised; serverUnreachable follows the same
        // order when it swaps the URL.
        SettingManager.getInstance().putString("server_url", server.url());
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The app's singletons outlive a test under Robolectric; the next test starts without them.
        for (String name : new String[]{"network.ConnectionDispatcher", "core.AppContext",
                "delegates.AuthenticationManager", "notify.GcmManager", "delegates.FolderManager",
                "delegates.AttachmentManager", "component.ImageLoader"}) {
            // Every listed class must declare a static field named "instance". A missing field
            // throws NoSuchFieldException, and the teardown fails.
            Field field = Class.forName("ua.ex.exmail." + name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Points the app at a port of this machine where nothing listens, so each request fails.
     */
    protected static void serverUnreachable() {
        SettingManager.getInstance().putString("server_url", "http://127.0.0.1:1/");
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // The ten-second limit is measured in wall-clock time, not in the looper's simulated time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass advances the looper's clock by 20 ms before the condition is checked, so
            // even a condition that is already true costs one idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails with the message "timed out" once the deadline has passed and the condition
            // still does not hold.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The real sleep gives threads outside the looper, such as the HTTP client, time
                // to deliver their replies.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Logs a new user of the stand-in server in through the app's AuthenticationManager.
     */
    protected void loggedIn(String login) {
        server.addUser(login, "secret");
        // A one-element array lets the lambda record the result. A login that reports false leaves
        // done[0] false, so waitFor times out.
        boolean[] done = new boolean[1];
        AuthenticationManager.getInstance().login(login, "secret", (result, response) -> done[0] = result);
        waitFor(() -> done[0]);
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // With a null intent a fresh one for the class is built. Otherwise setClass retargets the
        // caller's own intent object and uses it.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass,
                intent == null ? new Intent(RuntimeEnvironment.getApplication(), activityClass) : intent.setClass(RuntimeEnvironment.getApplication(), activityClass));
        // setup() takes the activity through create, start and resume to visible before the looper
        // is idled.
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Taps a row of a list, as the user would.
     */
    protected static void clickRow(ListView list, int position) {
        // Children exist only for visible rows, so the child index is the position minus the first
        // visible position. For position 3 with row 0 first, this waits for at least four
        // children.
        waitFor(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls a view down from its top, as to refresh it.
     */
    protected static void pullDown(View view) {
        // Drags 340 px straight down at x 50, from y 10 through 150 to 350, over 150 ms, and then
        // lifts.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 50, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 50, 350, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 50, 350, 0));
    }

    /**
     * The intent of the screen that was opened last for the given class, once it is opened.
     */
    protected static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains every started activity that has not been consumed yet. Intents for other
            // classes are discarded, and the last match for the class wins.
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails rather than clicking a view that is disabled or not visible, so a test cannot
        // press a button the user could not press.
        assertTrue("not clickable: " + view, view.isEnabled() && view.getVisibility() == View.VISIBLE);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
