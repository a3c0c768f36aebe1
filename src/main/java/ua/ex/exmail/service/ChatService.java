/*
 * Builds thread, message and draft request URLs from the server base text plus the current user's
 * token, and sends them through BaseRequestService with a handler class per reply type. Moves go
 * to ChatSummaryHandler, deletes to ChatMoveHandler or ChatFlagHandler, and folder clears to
 * ChatActionHandler. Draft creation goes to ChatThreadHandler or ChatTopicHandler, saving to
 * ChatTextHandler and sending to ChatSendHandler. GET URLs end in '?' or '&' so that token() is
 * always the last query parameter. The two POSTs put the token in the query and the draft fields
 * in the form body.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ua.ex.exmail.net.http.BaseRequestService;
import ua.ex.exmail.net.http.RequestParams;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.net.type.Folder;
import ua.ex.exmail.util.Logger;
import ua.ex.exmail.util.TextHolder;

/**
 * Actions on threads, messages and drafts: moving, deleting, emptying folders, composing, saving
 * and sending.
 */
public class ChatService extends BaseRequestService {
    /**
     * Read on every request. Paths are appended directly, so its text must end with '/'.
     */
    private TextHolder serverUrl;

    public ChatService(TextHolder serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * The token is fetched when each URL is built, so requests use whichever user is current at
     * that moment.
     */
    private String token() {
        return "token=" + encodeParam(AuthenticationManager.getInstance().getCurrentUser().getToken());
    }

    // /j_thread_move/{thread_id}?folder_id={folder_id}
    public void moveThread(int threadId, int folderId, SummaryCallback callback) {
        // For example, threadId 12 and folderId 5 give base +
        // j_thread_move/12?folder_id=5&token=...
        String requestUrl = serverUrl.getText() + "j_thread_move/" + threadId + "?folder_id=" + folderId + "&";
        Logger.verbose("ChatService", "requestUrl = " + requestUrl);
        get(requestUrl + token(), new ChatSummaryHandler(this, callback));
    }

    // /j_threads_move?thread_ids={ids}&folder_id={folder_id}
    public void moveThreads(String threadIds, int folderId, SummaryCallback callback) {
        // threadIds is sent as one encoded string, so 3,5 becomes thread_ids=3%2C5. Its format is
        // left to the caller.
        String requestUrl = serverUrl.getText() + "j_threads_move?thread_ids=" + encodeParam(threadIds) + "&folder_id=" + folderId + "&";
        Logger.verbose("ChatService", "requestUrl = " + requestUrl);
        get(requestUrl + token(), new ChatSummaryHandler(this, callback));
    }

    public void moveThreadToInbox(int threadId, SummaryCallback callback) {
        // Same request as moveThread with folder_id 1.
        moveThread(threadId, Folder.Inbox.getId(), callback);
    }

    public void moveThreadsToInbox(String threadIds, SummaryCallback callback) {
        // Same request as moveThreads with folder_id 1.
        moveThreads(threadIds, Folder.Inbox.getId(), callback);
    }

    // /j_thread_delete/{thread_id}
    public void deleteThread(int threadId, DetailCallback callback) {
        // The path carries the only argument, so the URL ends in '?' and the token becomes the
        // first and only query parameter.
        String requestUrl = serverUrl.getText() + "j_thread_delete/" + threadId + "?";
        Logger.verbose("ChatService", "requestUrl = " + requestUrl);
        get(requestUrl + token(), new ChatMoveHandler(this, callback));
    }

    // /j_threads_delete?thread_ids={ids}
    public void deleteThreads(String threadIds, DetailCallback callback) {
        String requestUrl = serverUrl.getText() + "j_threads_delete?thread_ids=" + encodeParam(threadIds) + "&";
        Logger.verbose("ChatService", "requestUrl = " + requestUrl);
        get(requestUrl + token(), new ChatMoveHandler(this, callback));
    }

    // /j_msg_delete/{msg_id}
    public void deleteMessage(int msgId, CountCallback callback) {
        // The reply goes to ChatFlagHandler and reaches a CountCallback rather than the
        // DetailCallback used for thread deletes.
        String requestUrl = serverUrl.getText() + "j_msg_delete/" + msgId + "?";
        Logger.verbose("ChatService", "requestUrl = " + requestUrl);
        get(requestUrl + token(), new ChatFlagHandler(this, callback));
    }

    // /j_folder_clear?folder_id={folder_id}
    public void clearFolder(int folderId, ItemCallback callback) {
        // The folder id is sent as given, with no check against Folder values.
        String requestUrl = serverUrl.getText() + "j_folder_clear?folder_id=" + folderId + "&";
        Logger.verbose("ChatService", "requestUrl = " + requestUrl);
        get(requestUrl + token(), new ChatActionHandler(this, callback));
    }

    public void clearTrash(ItemCallback callback) {
        // Same request as clearFolder with folder_id 5.
        clearFolder(Folder.Trash.getId(), callback);
    }

    // /j_draft_new
    public void createDraft(ThreadCallback callback) {
        // No parameters besides the token, so the token is the whole query.
        String requestUrl = serverUrl.getText() + "j_draft_new?";
        Logger.verbose("ChatService", "requestUrl = " + requestUrl);
        get(requestUrl + token(), new ChatThreadHandler(this, callback));
    }

    // /j_draft_reply/{msg_id}?action={replay|replay_all|forward}
    public void createReplyDraft(int msgId, String action, ListCallback callback) {
        // action is URL-encoded like other text values. A null action would be sent as the text
        // null.
        String requestUrl = serverUrl.getText() + "j_draft_reply/" + msgId + "?action=" + encodeParam(action) + "&";
        Logger.verbose("ChatService", "requestUrl = " + requestUrl);
        get(requestUrl + token(), new ChatTopicHandler(this, callback));
    }

    // POST /j_draft_save with msg_id (0 makes a new draft), to, subject and body
    public void saveDraft(int msgId, String to, String subject, String body, TextCallback callback) {
        // For POSTs the token travels in the query string, while the draft fields go in the form
        // body.
        String url = serverUrl.getText() + "j_draft_save?" + token();
        post(url, draftParams(msgId, to, subject, body), new ChatTextHandler(this, callback));
    }

    // POST /j_send with msg_id, to, subject and body
    public void sendMail(String to, String subject, String body, int msgId, FinishCallback callback) {
        String url = serverUrl.getText() + "j_send?" + token();
        // Same fields as saveDraft, but the reply is read as a ResultResponse by ChatSendHandler
        // instead of as plain text.
        post(url, draftParams(msgId, to, subject, body), new ChatSendHandler(this, callback));
    }

    /**
     * Shared by save and send, so both endpoints get the four fields in the order msg_id, to,
     * subject, body. A null to, subject or body is sent as the text null when RequestParams
     * encodes it.
     */
    private static RequestParams draftParams(int msgId, String to, String subject, String body) {
        RequestParams params = new RequestParams();
        params.put("msg_id", String.valueOf(msgId));
        params.put("to", to);
        params.put("subject", subject);
        params.put("body", body);
        return params;
    }

    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null value into the text null before encoding.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.info("ChatService", e.getMessage());
            return String.valueOf(value);
        }
    }
}
