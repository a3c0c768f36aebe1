/*
 * Wraps one ItemCallback in another, passing each ActionResponse through to the wrapped callback
 * unchanged and synchronously on the delivering thread.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ActionResponse;
import ua.ex.exmail.service.ItemCallback;

class SinkForwarder implements ItemCallback {
    final ChatManager owner;
    final ItemCallback delegate;

    SinkForwarder(ChatManager owner, ItemCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }


    @Override
    public void onItemLoaded(ActionResponse actionResponse) {
        delegate.onItemLoaded(actionResponse);
    }
}
