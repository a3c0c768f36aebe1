/*
 * Forwards each ActionResponse from one ItemCallback to a wrapped ItemCallback, unchanged and
 * within the same call, so the wrapped callback sees exactly what was delivered.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.ActionResponse;
import ua.ex.exmail.service.ItemCallback;

class SourceForwarder implements ItemCallback {
    final ChatManager owner;
    final ItemCallback delegate;

    SourceForwarder(ChatManager owner, ItemCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }


    @Override
    public void onItemLoaded(ActionResponse actionResponse) {
        delegate.onItemLoaded(actionResponse);
    }
}
