/*
 * Runs on the main thread and routes one finished exchange to onSuccess or onFailure of its
 * AsyncResponseHandler.
 */
package ua.ex.exmail.net.http;

import org.apache.http.Header;

/**
 * Hands one reply to its handler; posted to the main thread.
 */
class ResponseRunnable implements Runnable {
    final AsyncResponseHandler handler;
    final int status;
    final Header[] headers;
    final byte[] body;
    final Throwable error;

    ResponseRunnable(AsyncResponseHandler handler, int status, Header[] headers, byte[] body, Throwable error) {
        this.handler = handler;
        this.status = status;
        this.headers = headers;
        this.body = body;
        this.error = error;
    }

    @Override
    public void run() {
        // Only a 2xx status with no exception counts as success. A 404 goes to onFailure with its
        // error body. An IOException goes there with status 0 or the status already read.
        if (error == null && status >= 200 && status < 300) {
            handler.onSuccess(status, headers, body);
        } else {
            handler.onFailure(status, headers, body, error);
        }
    }
}
