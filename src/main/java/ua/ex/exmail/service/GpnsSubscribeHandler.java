/*
 * Turns the HTTP reply to a push-notification subscribe request into a ResultResponse for the
 * MailCallback. A successful body is decoded as UTF-8 JSON and parsed, while a body that is not
 * valid JSON, or a failed request, yields a default ResultResponse.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.delegates.MailCallback;
import ua.ex.exmail.net.response.ResultResponse;
import ua.ex.exmail.util.Logger;

class GpnsSubscribeHandler extends AsyncResponseHandler {

    final GpnsService service;
    final MailCallback callback;

    GpnsSubscribeHandler(GpnsService service, MailCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose(GpnsService.logTag, "SUCCESS");
        try {
            String text = new String(responseBody, "UTF-8");
            Logger.verbose(GpnsService.logTag, "Text Decryted using UTF-8 : " + text);
            // Malformed JSON throws here, so the callback gets a default ResultResponse from the
            // JSONException catch below.
            JSONObject obj = new JSONObject(text);
            ResultResponse response = new ResultResponse(obj);
            response.parse();
            callback.onResult(response);
            Logger.verbose(GpnsService.logTag, "");
        } catch (UnsupportedEncodingException e) {
            Logger.info(GpnsService.logTag, e.getMessage());
        } catch (JSONException e) {
            Logger.info(GpnsService.logTag, e.getMessage());
            callback.onResult(new ResultResponse());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.verbose(GpnsService.logTag, "FAILED");
        // Status code, body and error are dropped, so the callback cannot tell a failed request
        // from an unparseable reply.
        callback.onResult(new ResultResponse());
    }
}
