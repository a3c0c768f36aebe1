/*
 * Builds attachment request URLs from the server base text and the current user's token, and sends
 * them through BaseRequestService. Previews and deletes go out as GET; uploads go out as a POST
 * whose body is the file. Each URL ends in '?' or '&' before token() is appended, so the token is
 * always the last query parameter. Replies go to the handler class that matches each request.
 */
package ua.ex.exmail.service;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ua.ex.exmail.net.http.BaseRequestService;
import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.util.Logger;
import ua.ex.exmail.util.TextHolder;

/**
 * Attachment previews, uploads into a draft and their removal.
 */
public class AttachmentService extends BaseRequestService {
    /**
     * Read on every request. The endpoint path is appended directly, so the text must end with
     * '/'.
     */
    private TextHolder serverUrl;

    public AttachmentService(TextHolder serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * The token is looked up when each request is built, so it belongs to whichever user is
     * current at that moment.
     */
    private String token() {
        return "token=" + encodeParam(AuthenticationManager.getInstance().getCurrentUser().getToken());
    }

    // /j_upload_preview/{upload_id}?size={size}: the picture scaled to fit size
    public void loadPreview(int uploadId, String fileName, int size, AttachmentPreviewCallback callback) {
        // For example, uploadId 7 and size 200 give base + j_upload_preview/7?size=200&token=...
        String requestUrl = serverUrl.getText() + "j_upload_preview/" + uploadId + "?size=" + size + "&";
        Logger.verbose("AttachmentService", "requestUrl = " + requestUrl);
        get(requestUrl + token(), new AttachmentPreviewHandler(this, fileName, callback));
    }

    // POST /j_upload/{msg_id}?name={name} with the file as body; answers the upload id
    public void uploadAttachment(String fileName, int msgId, File file, UploadCallback callback) {
        // The file name is URL-encoded, so my file.png is sent as name=my+file.png.
        String requestUrl = serverUrl.getText() + "j_upload/" + msgId + "?name=" + encodeParam(fileName) + "&";
        Logger.verbose("AttachmentService", "requestUrl = " + requestUrl);
        post(requestUrl + token(), file, new AttachmentUploadHandler(this, callback));
    }

    // /j_upload_delete/{upload_id}
    public void deleteAttachment(int uploadId, AttachmentDeleteCallback callback) {
        String requestUrl = serverUrl.getText() + "j_upload_delete/" + uploadId + "?";
        Logger.verbose("AttachmentService", "requestUrl = " + requestUrl);
        get(requestUrl + token(), new AttachmentDeleteHandler(this, callback));
    }

    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null value into the text null before encoding.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.info("AttachmentService", e.getMessage());
            return String.valueOf(value);
        }
    }
}
