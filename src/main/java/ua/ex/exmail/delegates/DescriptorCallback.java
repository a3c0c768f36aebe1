/*
 * Receiver for a loaded FlagResponse, fed by DescriptorForwarder.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.FlagResponse;

public interface DescriptorCallback {
    void onCountLoaded(FlagResponse flagResponse);
}
