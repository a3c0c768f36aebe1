/*
 * Drives the sign-in, sign-up and licence screens through Robolectric against the stub mail server
 * held by AppTest, and checks what the screens show as well as what the server and
 * AuthenticationManager record. Each test seeds users with server.addUser, starts a screen, types
 * and clicks, then waits for a toast, a finishing activity or a new captcha picture, because
 * replies arrive asynchronously. Captcha cases read the expected code from
 * server.latestCaptchaAnswer, so they may type it only after the picture for the current request
 * has appeared. Network and restart cases send broadcasts or reset the AuthenticationManager
 * singleton instead of going through the server.
 */
package ua.ex.exmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ua.ex.exmail.activity.HomeActivity;
import ua.ex.exmail.activity.LoginActivity;
import ua.ex.exmail.activity.RegistrationActivity;
import ua.ex.exmail.activity.WebBrowserActivity;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.SettingManager;

public class SignInTest extends AppTest {

    /**
     * Starts LoginActivity with no intent; tests that need a prepared intent call start directly.
     */
    private Activity loginScreen() {
        return start(LoginActivity.class, null);
    }

    /**
     * Returns the drawable now in the captcha ImageView. The tests compare these by reference to
     * notice that a new picture has arrived, and null means none has loaded yet.
     */
    private static Drawable image(Activity activity) {
        return ((ImageView) activity.findViewById(R.id.captcha_image)).getDrawable();
    }

    /**
     * Reads the intent the activity last passed to startActivity without launching it; it is null
     * when nothing was started.
     */
    private static Intent nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void logIn() {
        server.addUser("ann", "secret");
        Activity activity = loginScreen();
        View button = activity.findViewById(R.id.btnLogin);
        type(activity, R.id.editLogin, "ann");
        // The login button stays disabled until both the login and the password are non-empty.
        assertFalse(button.isEnabled());
        type(activity, R.id.editPassword, "secret");
        assertTrue(button.isEnabled());

        click(activity, R.id.btnLogin);
        // The reply is handled asynchronously, and the form finishes only on success, so finishing
        // marks that the reply was processed.
        waitFor(() -> activity.isFinishing());
        // Success both closes the form and opens HomeActivity, and the server and the in-memory
        // manager must then agree that ann is logged in.
        assertEquals(HomeActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertTrue(server.isLoggedIn("ann"));
        assertTrue(AuthenticationManager.getInstance().isLoggedIn());
    }

    @Test
    public void unreachableServerShowsError() {
        // The server is made unreachable before the screen starts, so the click's request fails.
        // The failure shows only as a toast, and the form stays open with nobody logged in.
        serverUnreachable();
        Activity activity = loginScreen();
        type(activity, R.id.editLogin, "ann");
        type(activity, R.id.editPassword, "secret");
        click(activity, R.id.btnLogin);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertFalse(AuthenticationManager.getInstance().isLoggedIn());
    }

    @Test
    public void captchaAfterFailedLogins() {
        server.addUser("ann", "secret");
        Activity activity = loginScreen();
        type(activity, R.id.editLogin, "ann");
        type(activity, R.id.editPassword, "wrong");
        click(activity, R.id.btnLogin);
        // The first wrong password brings only a toast, and the captcha block stays GONE, as the
        // next line checks.
        waitFor(() -> "Wrong login or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.captcha_wrapper).getVisibility());
        // A second failed attempt with the same wrong password is what brings up the captcha
        // block.
        click(activity, R.id.btnLogin);
        waitFor(() -> activity.findViewById(R.id.captcha_wrapper).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_captcha).getVisibility());
        // The block can appear before its picture. Capturing the current drawable and waiting for
        // a different non-null one means the server has issued the code that latestCaptchaAnswer
        // returns.
        Drawable shown = image(activity);
        waitFor(() -> image(activity) != null && image(activity) != shown);

        // With the block shown, the button also waits for the code.
        type(activity, R.id.editPassword, "secret");
        assertFalse(activity.findViewById(R.id.btnLogin).isEnabled());
        // Types a code that is certainly wrong: if the server's answer is "0000" it types "1111",
        // otherwise "0000", so the check cannot pass by chance.
        type(activity, R.id.edit_captcha, "0000".equals(server.latestCaptchaAnswer()) ? "1111" : "0000");
        Drawable wrong = image(activity);
        click(activity, R.id.btnLogin);
        waitFor(() -> "Type the code from the picture".equals(ShadowToast.getTextOfLatestToast()));
        // The password is right by now, yet a wrong code still leaves ann logged out.
        assertFalse(server.isLoggedIn("ann"));

        // A wrong code brings a new picture and clears the field.
        waitFor(() -> image(activity) != wrong);
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_captcha)).getText().toString());
        // The new picture carries a new answer, so the code is read from the server again.
        type(activity, R.id.edit_captcha, server.latestCaptchaAnswer());
        click(activity, R.id.btnLogin);
        waitFor(() -> activity.isFinishing());
        assertTrue(server.isLoggedIn("ann"));
    }

    @Test
    public void refreshCaptchaOnBothScreens() {
        // The same steps run on the login and the registration screens, which share the captcha
        // view ids.
        for (Class<? extends Activity> screen : new Class[]{LoginActivity.class, RegistrationActivity.class}) {
            Activity activity = start(screen, null);
            waitFor(() -> image(activity) != null);
            Drawable first = image(activity);
            String firstAnswer = server.latestCaptchaAnswer();
            // Pressing refresh fetches another picture, and the wait ends once the drawable has
            // been replaced.
            activity.findViewById(R.id.refresh).performClick();
            waitFor(() -> image(activity) != first);
            assertNotNull(server.latestCaptchaAnswer());
            assertNotEquals(first, image(activity));
        }
    }

    @Test
    public void showAndHidePasswordOnBothScreens() {
        for (Class<? extends Activity> screen : new Class[]{LoginActivity.class, RegistrationActivity.class}) {
            Activity activity = start(screen, null);
            EditText password = activity.findViewById(R.id.editPassword);
            CheckedTextView check = activity.findViewById(R.id.showHidePassword);
            type(activity, R.id.editPassword, "secret");
            click(activity, R.id.showHidePassword);
            assertTrue(check.isChecked());
            assertNull(password.getTransformationMethod());
            // Showing the password keeps the cursor at its end: 6 is the length of "secret".
            assertEquals(6, password.getSelectionStart());
            click(activity, R.id.showHidePassword);
            assertFalse(check.isChecked());
            assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    /**
     * Follows the real route to sign-up. The login screen's createAccount link must start
     * RegistrationActivity, and that same intent starts the registration screen, which is then
     * filled in.
     */
    private Activity filledSignUp(String login, String password, String repeat) {
        Activity login1 = loginScreen();
        click(login1, R.id.createAccount);
        Intent intent = nextScreen(login1);
        assertEquals(RegistrationActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = start(RegistrationActivity.class, intent);
        fillSignUp(activity, login, password, repeat);
        return activity;
    }

    /**
     * Waits for the captcha picture first, because its answer is read from the server. It fills
     * every field with the correct code, checks that the register button is still disabled while
     * the licence box is unticked, and then ticks it. Callers click btn_register themselves.
     */
    private void fillSignUp(Activity activity, String login, String password, String repeat) {
        waitFor(() -> image(activity) != null);
        type(activity, R.id.editLogin, login);
        type(activity, R.id.editPassword, password);
        type(activity, R.id.edit_confirm_password, repeat);
        type(activity, R.id.edit_captcha, server.latestCaptchaAnswer());
        assertFalse(activity.findViewById(R.id.btn_register).isEnabled());
        click(activity, R.id.license_check);
    }

    @Test
    public void leavingBeforeTheReplyOpensNothing() {
        server.addUser("ann", "secret");
        server.addUser("bob", "secret");
        // Three screens, each with a request ready to send, are built with ActivityController so
        // they can be torn down by hand: a sign-up for carl, a plain login for ann and a login for
        // bob that has already passed through the captcha.
        ActivityController<RegistrationActivity> signUp = Robolectric.buildActivity(RegistrationActivity.class).setup();
        fillSignUp(signUp.get(), "carl", "pass1", "pass1");
        ActivityController<LoginActivity> plain = Robolectric.buildActivity(LoginActivity.class).setup();
        type(plain.get(), R.id.editLogin, "ann");
        type(plain.get(), R.id.editPassword, "secret");
        ActivityController<LoginActivity> withCode = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity code = withCode.get();
        type(code, R.id.editLogin, "bob");
        type(code, R.id.editPassword, "wrong");
        // A wrong password and a second click bring up bob's captcha, as in
        // captchaAfterFailedLogins.
        click(code, R.id.btnLogin);
        waitFor(() -> "Wrong login or password".equals(ShadowToast.getTextOfLatestToast()));
        Drawable shown = image(code);
        click(code, R.id.btnLogin);
        waitFor(() -> image(code) != null && image(code) != shown);
        type(code, R.id.editPassword, "secret");
        type(code, R.id.edit_captcha, server.latestCaptchaAnswer());

        // For each screen, the click sends the request, and the screen is then paused, stopped and
        // destroyed before the reply is processed. The reply must still sign the user in on the
        // server.
        for (ActivityController<? extends Activity> screen : List.of(plain, withCode, signUp)) {
            // The token from before the click is kept so that the wait ends once the reply has put
            // a new current user in place. In the order ann, bob, carl, each reply replaces the
            // previous user.
            String token = AuthenticationManager.getInstance().getCurrentUser().getToken();
            click(screen.get(), screen == signUp ? R.id.btn_register : R.id.btnLogin);
            screen.pause().stop().destroy();
            waitFor(() -> !Objects.equals(token, AuthenticationManager.getInstance().getCurrentUser().getToken()));
        }
        assertTrue(server.isLoggedIn("ann") && server.isLoggedIn("bob") && server.isLoggedIn("carl"));
    }

    @Test
    public void signUp() {
        Activity activity = filledSignUp("bob", "pass1", "pass1");
        click(activity, R.id.btn_register);
        // Success shows as the registration screen starting another activity.
        waitFor(() -> nextScreen(activity) != null);
        assertTrue(server.isLoggedIn("bob"));
        // The passwords go in the request's body, not in its address.
        assertFalse(server.requests().toString().contains("pass1"));
        assertEquals("bob", AuthenticationManager.getInstance().getCurrentUser().getLogin());
        // Kept for the next start, as a login is.
        assertTrue(SettingManager.getInstance().getString("currentUser", "")
                .contains(AuthenticationManager.getInstance().getCurrentUser().getToken()));
    }

    @Test
    public void signUpRefusals() {
        // Tests three refusals, each on a fresh form: a login that is already taken, repeated
        // passwords that differ, and a wrong captcha code.
        server.addUser("taken", "x");
        Activity activity = filledSignUp("taken", "pass1", "pass1");
        click(activity, R.id.btn_register);
        waitFor(() -> "This login is taken".equals(ShadowToast.getTextOfLatestToast()));

        Activity differ = filledSignUp("carl", "pass1", "pass2");
        click(differ, R.id.btn_register);
        waitFor(() -> "The passwords differ".equals(ShadowToast.getTextOfLatestToast()));

        Activity wrongCode = filledSignUp("carl", "pass1", "pass1");
        // Uses the same "0000"/"1111" choice as the login test, so the code always differs from
        // the server's answer.
        type(wrongCode, R.id.edit_captcha, "0000".equals(server.latestCaptchaAnswer()) ? "1111" : "0000");
        click(wrongCode, R.id.btn_register);
        waitFor(() -> "Wrong code from the picture".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code opens no screen, does not sign carl up and saves no user.
        assertNull(nextScreen(wrongCode));
        assertFalse(server.isLoggedIn("carl"));
        assertEquals("", SettingManager.getInstance().getString("currentUser", ""));

        // The picture on screen still serves once the code is corrected.
        type(wrongCode, R.id.edit_captcha, server.latestCaptchaAnswer());
        click(wrongCode, R.id.btn_register);
        waitFor(() -> server.isLoggedIn("carl"));
    }

    @Test
    public void licenceAgreementOpensAndReloads() {
        // The licence link must open WebBrowserActivity and pass the agreement address from the
        // string resources under the "Url" extra.
        Activity registration = start(RegistrationActivity.class, null);
        click(registration, R.id.license_p2);
        Intent intent = nextScreen(registration);
        assertEquals(WebBrowserActivity.class.getName(), intent.getComponent().getClassName());
        String url = registration.getString(R.string.registration_agreement_url);
        assertEquals(url, intent.getStringExtra("Url"));
        assertTrue(url.endsWith("/agreement"));

        // The browser starts with the very intent the link produced, so the address arrives as it
        // does in the app.
        Activity browser = start(WebBrowserActivity.class, intent);
        WebView web = browser.findViewById(R.id.webViewMain);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        SwipeRefreshLayout swipe = browser.findViewById(R.id.swipe_container);
        // pullDown is the swipe gesture, and each pull is expected to reload the page exactly
        // once.
        pullDown(swipe);
        waitFor(() -> shadowOf(web).getReloadInvocations() == 1);
        // The page has loaded again: the spinner stops and the next pull reloads once more.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // The test calls onPageFinished by hand because the shadow web view loads nothing. The
        // screen's own client must then turn the spinner off.
        assertFalse(swipe.isRefreshing());
        pullDown(swipe);
        waitFor(() -> shadowOf(web).getReloadInvocations() == 2);
    }

    /**
     * A network comes up or goes down; anyLeft says whether the device is still online after it.
     */
    private static void network(boolean connected, boolean anyLeft) {
        // Builds a Wi-Fi NetworkInfo in the given state through the shadow factory. For example,
        // network(false, true) sends a disconnected network with EXTRA_NO_CONNECTIVITY false, as
        // when one of two networks drops.
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detail = connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        NetworkInfo info = ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
        // The platform's NetworkInfo.toString, which the receiver reads, prints these fields.
        ReflectionHelpers.setField(info, "mState", state);
        ReflectionHelpers.setField(info, "mDetailedState", detail);
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
        intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !anyLeft);
        // The broadcast goes through the application, so the receivers of both open screens get
        // it.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    @Test
    public void offlineDisablesLoginAndSignUp() {
        // Both screens are open at once, so a single broadcast must disable both buttons.
        Activity login = loginScreen();
        Activity registration = start(RegistrationActivity.class, null);
        type(login, R.id.editLogin, "ann");
        type(login, R.id.editPassword, "secret");
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());

        // Another network going down leaves the device online.
        network(false, true);
        // Runs the main looper's pending work so the broadcast is delivered before the test checks
        // that nothing changed; a wait would have no change to wait for.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Losing the last network shows the error_no_internet toast and disables both buttons.
        network(false, false);
        waitFor(() -> login.getString(R.string.error_no_internet).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        assertFalse(registration.findViewById(R.id.btn_register).isEnabled());
        // Typing while offline must not re-enable the login button, so the field checks also take
        // connectivity into account.
        type(login, R.id.editPassword, "secret2");
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());

        network(true, true);
        waitFor(() -> login.findViewById(R.id.btnLogin).isEnabled());
        // Sign up still waits for its fields and the licence.
        assertFalse(registration.findViewById(R.id.btn_register).isEnabled());
        // Back online, the usual rule applies again, and an empty password disables the button.
        type(login, R.id.editPassword, "");
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void savedUserStartsOnHome() throws Exception {
        loggedIn("ann");
        // A new start: nothing in memory, the user comes back from the settings.
        Field instance = AuthenticationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertFalse(AuthenticationManager.getInstance().isLoggedIn());
        RuntimeEnvironment.getApplication().onCreate();

        // With a user restored, the login screen finishes at once and opens HomeActivity instead
        // of showing the form.
        Activity activity = loginScreen();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }
}
