/*
 * Collects form fields and joins them as key=value pairs separated by '&', with each side
 * URL-encoded as UTF-8. RequestRunnable calls encode() to build the POST body when no file is
 * sent.
 */
package ua.ex.exmail.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a POST request, sent url-encoded.
 */
public class RequestParams {
    /**
     * LinkedHashMap keeps fields in the order they were first put. Putting the same key again
     * replaces its value without moving it.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    String encode() throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // URLEncoder turns a space into '+' and '@' into %40, so the field to=a b@c is sent as
            // to=a+b%40c. String.valueOf sends a null value as the text null.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return body.toString();
    }
}
