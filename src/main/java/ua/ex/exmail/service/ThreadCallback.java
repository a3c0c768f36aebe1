/*
 * Passes a ThreadActionResponse to its listener through onThreadLoaded.
 */
package ua.ex.exmail.service;

import ua.ex.exmail.net.response.ThreadActionResponse;

public interface ThreadCallback {
    void onThreadLoaded(ThreadActionResponse response);
}
