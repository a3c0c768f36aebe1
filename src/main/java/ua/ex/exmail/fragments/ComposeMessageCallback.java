/*
 * Receives the compose reply for CreateMailFragment. On result 1 it stores the new message id in
 * the fragment and reports it to the optional MessageIdCallback. It then sends the message when
 * reloadAfter is set and updates it otherwise.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.net.response.ThreadActionResponse;
import ua.ex.exmail.delegates.ListCallback;
import ua.ex.exmail.util.Logger;

class ComposeMessageCallback implements ListCallback {
    final CreateMailFragment fragment;
    final MessageIdCallback callback;
    final boolean reloadAfter;

    ComposeMessageCallback(CreateMailFragment fragment, MessageIdCallback callback, boolean reloadAfter) {
        this.fragment = fragment;
        this.callback = callback;
        this.reloadAfter = reloadAfter;
    }

    @Override
    public void onResult(ThreadActionResponse messageIdResponse) {

        int result = messageIdResponse.getResult();

        if (result == 1) {

            // The id is stored first because the callback below reads it back from the fragment
            // field.
            fragment.messageId = messageIdResponse.getMsgId();
            Logger.debug("CreateMailFragment", "<<<<<<<<< < composedMessage messageID = " + fragment.messageId);
            if (callback != null) {
                callback.onMessageId(fragment.messageId);
            }
            if (reloadAfter) {
                fragment.sendMessage();
            } else {
                fragment.updateMessage(fragment.messageId);
            }
        } else {
            // Any other result shows the server's error message, or nothing when the error or its
            // message is absent.
            if (messageIdResponse != null && messageIdResponse.getError() != null && messageIdResponse.getError().getMessage() != null)
                fragment.showToast(messageIdResponse.getError().getMessage());
        }
    }
}
