/*
 * Turns a JSON array of message objects into a list of MailMessage items in array order; parse()
 * must run before getItems().
 */
package ua.ex.exmail.net.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.MailMessage;

public class ItemListResponse {

    private JSONArray jsonArray;
    /**
     * Raw list whose elements are MailMessage objects built by parse().
     */
    private List items;

    public ItemListResponse() {}

    public ItemListResponse(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void parse() throws JSONException {

        // With no array, items stays null rather than becoming an empty list; each element must be
        // a JSON object, or the cast throws ClassCastException.
        if(jsonArray != null) {
            items = new ArrayList();

            MailMessage item = null;
            for(int i = 0; i < jsonArray.length(); i++) {
                item = new MailMessage((JSONObject)jsonArray.get(i));
                items.add(item);
            }
        }
    }

    public List getItems() {
        return items;
    }
}
