/*
 * Relays a MessageActionResponse from the service layer's SummaryCallback to a UserCallback's
 * onResult, unchanged and within the same call, so the user callback runs on the delivering
 * thread.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.MessageActionResponse;
import ua.ex.exmail.service.SummaryCallback;

class SignalForwarder implements SummaryCallback {
    final ChatManager owner;
    final UserCallback delegate;

    SignalForwarder(ChatManager owner, UserCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onSummaryLoaded(MessageActionResponse messageActionResponse) {
        delegate.onResult(messageActionResponse);
    }
}
