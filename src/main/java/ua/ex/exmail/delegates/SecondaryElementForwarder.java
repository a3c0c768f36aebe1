/*
 * Relays each MoveResponse delivered through DetailCallback to the wrapped ElementCallback as is,
 * within the same call, so the element callback runs on the delivering thread.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.MoveResponse;
import ua.ex.exmail.service.DetailCallback;

class SecondaryElementForwarder implements DetailCallback {
    final ChatManager owner;
    final ElementCallback delegate;

    SecondaryElementForwarder(ChatManager owner, ElementCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onDetailLoaded(MoveResponse moveResponse) {
        delegate.onDetailLoaded(moveResponse);
    }
}
