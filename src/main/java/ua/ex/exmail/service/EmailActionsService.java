/*
 * Builds GET requests that read one thread, fetch more of its messages, or read a single message,
 * all against the base URL held in a TextHolder. Each method concatenates its integer arguments
 * straight into the query string and logs the URL up to "token=". It then appends the current
 * user's token from AuthenticationManager and passes the full URL plus a fresh per-request handler
 * to the inherited get. Endpoint names follow the base text with no separator added, so that text
 * must already end in one.
 */
package ua.ex.exmail.service;

import ua.ex.exmail.net.http.BaseRequestService;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.ContactCallback;
import ua.ex.exmail.delegates.ItemCallback;
import ua.ex.exmail.delegates.KeyCallback;
import ua.ex.exmail.util.Logger;
import ua.ex.exmail.util.TextHolder;

public class EmailActionsService extends BaseRequestService {
    private TextHolder serverUrl;

    public EmailActionsService(TextHolder serverUrl) {
        this.serverUrl = serverUrl;
    }

    // /j_thread_load/{thread_id}?flags={flags}&min_more_count={min_more_count}&max_new_count={max_new_count}
    public void loadThread(int thread_id, int flags, int min_more_count, int max_new_count, ItemCallback callback){
        // For example, loadThread(42, 1, 5, 10, cb) with base text B yields B +
        // "j_thread_load/42?flags=1&min_more_count=5&max_new_count=10&token=", and the token is
        // added in the call below.
        String requestUrl = serverUrl.getText() + "j_thread_load/" + thread_id + "?flags=" + flags + "&min_more_count=" + min_more_count + "&max_new_count=" + max_new_count + "&token=";
        Logger.verbose("EmailActionsService", "requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(), new EmailActionHandler(this, callback));
    }
    // /j_thread_more/{thread_id}?offset={offset}&limit={limit}
    public void loadMoreMessages(int thread_id, int offset, int limit, KeyCallback callback){
        // offset and limit go in unchanged, so loadMoreMessages(42, 20, 10, cb) asks for
        // "j_thread_more/42?offset=20&limit=10".
        String requestUrl = serverUrl.getText() + "j_thread_more/" + thread_id + "?offset=" + offset + "&limit=" + limit + "&token=";
        Logger.verbose("EmailActionsService", "requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(), new EmailListHandler(this, callback));
    }

    public void loadMessage(int id, ContactCallback callback){
        Logger.debug("EmailActionsService", "getMessage()");
        // Unlike the other two methods, this path carries only the message id and the token.
        String requestUrl = serverUrl.getText() + "j_thread_read/" + id + "?token=";
        Logger.verbose("EmailActionsService", "requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(), new MessageFetchHandler(this, callback));
    }
}
