/*
 * Turns the service layer's SummaryCallback into a UserCallback call. Each loaded
 * MessageActionResponse goes straight to onResult, forwarded the same way as in SignalForwarder.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.MessageActionResponse;
import ua.ex.exmail.service.SummaryCallback;

class AltSignalForwarder implements SummaryCallback {
    final ChatManager owner;
    final UserCallback delegate;

    AltSignalForwarder(ChatManager owner, UserCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onSummaryLoaded(MessageActionResponse messageActionResponse) {
        delegate.onResult(messageActionResponse);
    }
}
