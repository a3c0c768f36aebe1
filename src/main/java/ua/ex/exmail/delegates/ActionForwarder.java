/*
 * Adapts the service layer's FinishCallback to a CompletionCallback: each onFinished call is
 * passed straight through as onComplete, with nothing added.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.service.FinishCallback;

class ActionForwarder implements FinishCallback {
    final ChatManager owner;
    final CompletionCallback delegate;

    ActionForwarder(ChatManager owner, CompletionCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onFinished() {
        delegate.onComplete();
    }
}
