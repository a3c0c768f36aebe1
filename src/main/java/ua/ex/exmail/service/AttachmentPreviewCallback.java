/*
 * Receives the decoded preview, with its file name and raw bytes, from AttachmentPreviewHandler.
 */
package ua.ex.exmail.service;

import ua.ex.exmail.net.response.ImageData;

public interface AttachmentPreviewCallback {
    void onAttachmentPreviewLoaded(ImageData imageData);
}
