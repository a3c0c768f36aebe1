/*
 * Trims the j_draft_save reply and passes it to TextCallback as text, with no JSON parsing. Only
 * an unsupported charset or an HTTP or network failure keeps the callback from running, and those
 * are logged.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.util.Logger;

/**
 * The reply is plain text: the saved draft's id, or "0" when nothing was saved.
 */
class ChatTextHandler extends AsyncResponseHandler {
    final ChatService service;
    final TextCallback callback;

    ChatTextHandler(ChatService service, TextCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("ChatService", "SUCCESS");
        try {
            // trim() drops surrounding whitespace, so a body of 17 followed by a newline reaches
            // the callback as 17.
            callback.onTextLoaded(new String(responseBody, "UTF-8").trim());
        } catch (UnsupportedEncodingException e) {
            Logger.info("ChatService", e.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // On failure only a log line is written; onTextLoaded is not called.
        Logger.verbose("ChatService", "FAILED");
    }
}
