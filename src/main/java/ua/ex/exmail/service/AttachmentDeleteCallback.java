/*
 * Receives the parsed ReplyResponse after an attachment delete request succeeds.
 */
package ua.ex.exmail.service;

import ua.ex.exmail.net.response.ReplyResponse;

public interface AttachmentDeleteCallback {
    void onAttachmentDeleted(ReplyResponse response);
}
