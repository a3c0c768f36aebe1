/*
 * Sends the sign-up and login POST requests and the GET request for a captcha image, all built on
 * the base URL in a TextHolder. Unlike the other services, none of these requests attaches a user
 * token. Sign-up and login send their fields as RequestParams form values, and the captcha request
 * sends its token percent-encoded in the query. Each request is handed to a handler chosen per
 * call.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ua.ex.exmail.net.http.BaseRequestService;
import ua.ex.exmail.net.http.RequestParams;
import ua.ex.exmail.delegates.AvatarCallback;
import ua.ex.exmail.delegates.LoginCallbackWithUser;
import ua.ex.exmail.delegates.UserResultCallback;
import ua.ex.exmail.util.Logger;
import ua.ex.exmail.util.TextHolder;

public class SecurityService extends BaseRequestService {
    private TextHolder serverUrl;

    public SecurityService(TextHolder serverUrl) {
        this.serverUrl = serverUrl;
    }

    // POST /j_signup with login, password, password2, captcha_token and captcha_value
    public void signUp(String login,
                       String pass1,
                       String pass2,
                       String captchaToken,
                       String captchaValue,
                       UserResultCallback callback) {

        String requestUrl = serverUrl.getText() + "j_signup";
        // All five fields are always put, even when a value is null. Both password entries are
        // sent as given.
        RequestParams params = new RequestParams();
        params.put("login", login);
        params.put("password", pass1);
        params.put("password2", pass2);
        params.put("captcha_token", captchaToken);
        params.put("captcha_value", captchaValue);
        Logger.verbose("SecurityService", "POST 'signUp' url - " + requestUrl);
        post(requestUrl, params, new SecurityJsonHandler(this, callback));
    }

    // POST /j_login with login, password and optional captcha fields
    public void login(String login, String password, String captcha, String captchaToken,
                      LoginCallbackWithUser callback) {

        // The login name is written to the debug log, but the password is not.
        String url = serverUrl.getText() + "j_login";
        Logger.debug("SecurityService", "login url = " + url);
        Logger.debug("SecurityService", "login = " + login);
        RequestParams params = new RequestParams();
        params.put("login", login);
        params.put("password", password);
        // The captcha value and the captcha token are each added only when non-null, and
        // independently of each other. A first attempt can therefore send just login and password.
        if (captcha != null) {
            params.put("captcha_value", captcha);
        }
        if (captchaToken != null) {
            params.put("captcha_token", captchaToken);
        }

        post(url, params, new SecurityLoginHandler(this, callback));
    }

    public void getCaptcha(String captchaToken, AvatarCallback callback) {

        // For example, a token "a b" is sent as "captcha?captcha_token=a+b". A null token is sent
        // as the text "null".
        String requestUrl = serverUrl.getText() + "captcha?captcha_token=" + encodeParam(captchaToken);
        Logger.verbose("SecurityService", "GET 'getCaptcha' url - " + requestUrl);
        get(requestUrl, new BitmapResponseHandler(this, callback));
    }

    private static String encodeParam(String value) {
        try {
            // UTF-8 support is required on every Java runtime. If encoding fails anyway, the raw
            // text is returned after logging the message and printing the stack trace.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.info("SecurityService", e.getMessage());
            e.printStackTrace();
            return String.valueOf(value);
        }
    }


}
