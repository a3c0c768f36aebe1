/*
 * Bridges the service layer's CountCallback to a DescriptorCallback. Each FlagResponse is handed
 * to onCountLoaded as received, on the same thread that invokes this forwarder.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.FlagResponse;
import ua.ex.exmail.service.CountCallback;

class DescriptorForwarder implements CountCallback {
    final ChatManager owner;
    final DescriptorCallback delegate;

    DescriptorForwarder(ChatManager owner, DescriptorCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onCountLoaded(FlagResponse flagResponse) {
        delegate.onCountLoaded(flagResponse);
    }
}
