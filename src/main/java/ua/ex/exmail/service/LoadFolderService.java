/*
 * Issues paged GET requests for the drafts, inbox, sent, spam, starred and trash folders, plus one
 * request for box info. Every method starts from the base text in serverUrl and adds an endpoint
 * name with no separator, so that text must end in one. The folder methods append page, limit and
 * box id as p, per and box_id, then log the URL up to "token=". Each then adds the current user's
 * token from AuthenticationManager and passes the URL to the inherited get. Every request gets its
 * own handler in this package, and each handler parses a different response type and calls a
 * different callback type.
 */
package ua.ex.exmail.service;

import ua.ex.exmail.net.http.BaseRequestService;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.delegates.FileCallback;
import ua.ex.exmail.delegates.HeaderCallback;
import ua.ex.exmail.delegates.LabelCallback;
import ua.ex.exmail.delegates.MessageCallback;
import ua.ex.exmail.delegates.NoticeCallback;
import ua.ex.exmail.delegates.PageCallback;
import ua.ex.exmail.delegates.PhotoCallback;
import ua.ex.exmail.util.Logger;
import ua.ex.exmail.util.TextHolder;

public class LoadFolderService
        extends BaseRequestService {

    /**
     * This base URL is shared by every request this service builds and is read anew on each call.
     */
    private TextHolder serverUrl;

    public LoadFolderService(TextHolder serverUrl) {
        this.serverUrl = serverUrl;
    }

    // /j_drafts?p=&per=&box_id=
    public void loadDrafts(int page, int limit, int boxId,
                                FileCallback callback) {
        // For example, loadDrafts(1, 20, 7, cb) with base text B gives B +
        // "j_drafts?p=1&per=20&box_id=7&token=". DraftsHandler parses the reply into a
        // ThreadPageResponse.
        String requestUrl = serverUrl.getText() + "j_drafts?p=" + page
                + "&per=" + limit
                + "&box_id=" + boxId
                + "&token=";
        Logger.verbose("LoadFolderService", "requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(),
                new DraftsHandler(this, callback));
    }

    // /j_inbox?p=&per=&box_id=
    public void loadInbox(int page, int limit, int boxId,
                                PageCallback callback) {
        // The query has the same shape as the drafts query, but InboxHandler turns the reply into
        // a ThreadListResponse for the PageCallback.
        String requestUrl = serverUrl.getText() + "j_inbox?p=" + page
                + "&per=" + limit
                + "&box_id=" + boxId
                + "&token=";
        Logger.verbose("LoadFolderService", "requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(),
                new InboxHandler(this, callback));
    }

    // j_sent?p=&per=&box_id=
    public void loadSent(int page, int limit, int boxId,
                              LabelCallback callback) {
        // The reply is parsed by SentHandler into a SentThreadListResponse for the LabelCallback.
        String requestUrl = serverUrl.getText() + "j_sent?p=" + page
                + "&per=" + limit
                + "&box_id=" + boxId
                + "&token=";
        Logger.verbose("LoadFolderService", "j_sent requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(),
                new SentHandler(this, callback));
    }

    // j_spam?p=&per=&box_id=
    public void loadSpam(int page, int limit, int boxId,
                              MessageCallback callback) {
        // SpamHandler produces a ThreadListSyncResponse from the reply and passes it to the
        // MessageCallback.
        String requestUrl = serverUrl.getText() + "j_spam?p=" + page
                + "&per=" + limit
                + "&box_id=" + boxId
                + "&token=";
        Logger.verbose("LoadFolderService", "j_spam requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(),
                new SpamHandler(this, callback));
    }

    // j_starred?p=&per=&box_id=
    public void loadStarred(int page, int limit, int boxId,
                                NoticeCallback callback) {
        // StarredHandler parses the reply into a ThreadListPagedResponse for the NoticeCallback.
        String requestUrl = serverUrl.getText() + "j_starred?p=" + page
                + "&per=" + limit
                + "&box_id=" + boxId
                + "&token=";
        Logger.verbose("LoadFolderService", "j_starred requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(),
                new StarredHandler(this, callback));
    }

    // j_trash?p=&per=&box_id=
    public void loadTrash(int page, int limit, int boxId,
                               PhotoCallback callback) {
        // TrashHandler builds a ThreadListFilteredResponse from the reply for the PhotoCallback.
        String requestUrl = serverUrl.getText() + "j_trash?p=" + page
                + "&per=" + limit
                + "&box_id=" + boxId
                + "&token=";
        Logger.verbose("LoadFolderService", "j_trash requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(),
                new TrashHandler(this, callback));
    }

    // j_box_info
    public void loadBoxInfo(
            HeaderCallback callback) {
        // This request takes no paging or box arguments, only the token. BoxInfoHandler yields a
        // FolderListResponse from the reply.
        String requestUrl = serverUrl.getText() + "j_box_info?token=";
        Logger.verbose("LoadFolderService", "j_box_info requestUrl = " + requestUrl);
        get(requestUrl + AuthenticationManager.getInstance().getCurrentUser().getToken(),
                new BoxInfoHandler(this, callback));
    }

}
