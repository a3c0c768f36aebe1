/*
 * Each protected helper wraps its arguments in a RequestRunnable and queues it on
 * ThreadPools.executor, so it returns before any network work starts. The method, body and content
 * type are fixed per helper.
 */
package ua.ex.exmail.net.http;

import java.io.File;

import ua.ex.exmail.ThreadPools;

/**
 * Sends HTTP requests on the shared pool; each reply reaches its handler on the main thread.
 */
public class BaseRequestService {

    protected void get(String url, AsyncResponseHandler handler) {
        // GET carries no parameters, file or content type.
        ThreadPools.executor.execute(new RequestRunnable("GET", url, null, null, null, handler));
    }

    protected void post(String url, RequestParams params, AsyncResponseHandler handler) {
        ThreadPools.executor.execute(new RequestRunnable("POST", url, params, null,
                "application/x-www-form-urlencoded", handler));
    }

    /**
     * Posts the file's bytes as the request body.
     */
    protected void post(String url, File file, AsyncResponseHandler handler) {
        // Unlike the form post, no parameters are sent; only the file's bytes travel.
        ThreadPools.executor.execute(new RequestRunnable("POST", url, null, file,
                "application/octet-stream", handler));
    }
}
