/*
 * Wraps a ListCallback in another ListCallback, forwarding each loaded MessageSummary to the
 * wrapped one unchanged and on the same thread that delivered it.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.MessageSummary;
import ua.ex.exmail.service.ListCallback;

class WidgetForwarder implements ListCallback {
    final ChatManager owner;
    final ListCallback delegate;

    WidgetForwarder(ChatManager owner, ListCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }


    @Override
    public void onListLoaded(MessageSummary messageSummary) {
        delegate.onListLoaded(messageSummary);
    }
}
