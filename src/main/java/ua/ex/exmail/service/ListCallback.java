/*
 * Receives the MessageSummary that ChatTopicHandler parses, through onListLoaded.
 */
package ua.ex.exmail.service;

import ua.ex.exmail.net.response.MessageSummary;

public interface ListCallback {
    void onListLoaded(MessageSummary summary);
}
