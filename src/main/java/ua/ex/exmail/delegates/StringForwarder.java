/*
 * Adapts the service layer's TextCallback to a StringCallback: each loaded string is passed
 * unchanged to onResult, null included.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.service.TextCallback;

class StringForwarder implements TextCallback {
    final ChatManager owner;
    final StringCallback delegate;

    StringForwarder(ChatManager owner, StringCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onTextLoaded(String s) {
        delegate.onResult(s);
    }
}
