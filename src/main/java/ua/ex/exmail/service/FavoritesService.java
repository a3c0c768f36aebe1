/*
 * Sends the request that sets a thread's starred state. The reply goes to a StarThreadHandler,
 * which is given the thread id so the result can be tied back to that thread.
 */
package ua.ex.exmail.service;

import ua.ex.exmail.net.http.BaseRequestService;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.DetailCallback;
import ua.ex.exmail.util.Logger;
import ua.ex.exmail.util.TextHolder;

public class FavoritesService extends BaseRequestService {
    private TextHolder serverUrl;

    public FavoritesService(TextHolder serverUrl) {
        this.serverUrl = serverUrl;
    }

    // /j_thread_is_starred/{thread_id}?is_starred={is_starred}
    public void setThreadStarred(int is_starred, int thread_id, DetailCallback callback){
        // is_starred is an int placed verbatim in the query, and the user's token follows in the
        // get call.
        String requestUrl = serverUrl.getText() + "j_thread_is_starred/" + thread_id + "?is_starred=" + is_starred + "&token=";
        Logger.verbose("FavoritesService", "j_thread_is_starred requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(), new StarThreadHandler(this, thread_id, callback));
    }
}
