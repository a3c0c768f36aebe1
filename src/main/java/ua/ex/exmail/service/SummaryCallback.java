/*
 * Passes a MessageActionResponse to its listener through onSummaryLoaded.
 */
package ua.ex.exmail.service;

import ua.ex.exmail.net.response.MessageActionResponse;

public interface SummaryCallback {
    void onSummaryLoaded(MessageActionResponse response);
}
