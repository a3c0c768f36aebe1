/*
 * Passes a MoveResponse to its listener through onDetailLoaded.
 */
package ua.ex.exmail.service;

import ua.ex.exmail.net.response.MoveResponse;

public interface DetailCallback {
    void onDetailLoaded(MoveResponse response);
}
