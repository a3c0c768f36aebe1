/*
 * Both methods are abstract, so every handler must handle failure as well as success; onFailure
 * also gets the Throwable behind it.
 */
package ua.ex.exmail.net.http;

import org.apache.http.Header;

/**
 * Receives the reply to one request on the main thread: onSuccess for a 2xx status, onFailure for
 * any other status or a connection error.
 */
public abstract class AsyncResponseHandler {

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
