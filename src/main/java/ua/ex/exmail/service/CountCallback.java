/*
 * Passes a FlagResponse to its listener through onCountLoaded.
 */
package ua.ex.exmail.service;

import ua.ex.exmail.net.response.FlagResponse;

public interface CountCallback {
    void onCountLoaded(FlagResponse response);
}
