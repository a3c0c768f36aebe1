/*
 * Passes a MoveResponse from the service layer's DetailCallback to an ElementCallback unchanged,
 * calling it synchronously on the thread that delivers the detail result.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.MoveResponse;
import ua.ex.exmail.service.DetailCallback;

class PrimaryElementForwarder implements DetailCallback {
    final ChatManager owner;
    final ElementCallback delegate;

    PrimaryElementForwarder(ChatManager owner, ElementCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }


    @Override
    public void onDetailLoaded(MoveResponse moveResponse) {
        delegate.onDetailLoaded(moveResponse);
    }
}
