/*
 * Receiver for a loaded MoveResponse, fed by the element forwarders.
 */
package ua.ex.exmail.delegates;

import ua.ex.exmail.net.response.MoveResponse;

public interface ElementCallback {
    public void onDetailLoaded(MoveResponse moveResponse);
}
