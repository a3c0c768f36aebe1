/*
 * Builds the GET requests that subscribe a device identifier and remove one. Each method
 * percent-encodes its string arguments, logs the URL up to "token=", and appends the current
 * user's token from AuthenticationManager. It then hands the URL to the inherited get along with a
 * handler that turns the reply into a ResultResponse.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ua.ex.exmail.net.http.BaseRequestService;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.MailCallback;
import ua.ex.exmail.util.Logger;
import ua.ex.exmail.util.TextHolder;

public class GpnsService extends BaseRequestService {
    /**
     * This is the fully qualified class name, and both request handlers share it as their log tag.
     */
    static final String logTag = GpnsService.class.getName();
    private TextHolder serverUrl;

    public GpnsService(TextHolder serverUrl) {
        this.serverUrl = serverUrl;
    }

    // /j_gpns_subscribe?device_token={device_id}&flags={flags}&time={time}
    public void subscribeGpns(
            String deviceId, String flags, String time,
            MailCallback callback
    ){
        // For example, deviceId "a b&c" becomes "a+b%26c", so characters such as & in a value
        // cannot split it into extra query parameters.
        String requestUrl = serverUrl.getText() + "j_gpns_subscribe?device_token=" + encodeParam(deviceId) + "&flags="
                + encodeParam(flags) + "&time=" + encodeParam(time) + "&token=";
        Logger.verbose(logTag, "requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(), new GpnsSubscribeHandler(this, callback));
    }

    // /j_gpns_remove?device_token={device_id}
    public void removeGpns(
            String deviceId,
            MailCallback callback
    ){
        String requestUrl = serverUrl.getText() + "j_gpns_remove?device_token=" + encodeParam(deviceId) + "&token=";
        Logger.verbose(logTag, "requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(), new GpnsRemoveHandler(this, callback));
    }

    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null argument into the text "null", which is then encoded and
            // sent rather than raising an exception. UTF-8 is a charset every Java runtime must
            // support, so the catch branch returns the raw text only if encoding fails anyway.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.info(logTag, e.getMessage());
            return String.valueOf(value);
        }
    }
}
