/*
 * Holds the home pager's menu items and converts them to and from a JSON array string. fromJson
 * rebuilds the whole list from parsed objects and returns this holder. toJson writes each item's
 * own JSON form into an array.
 */
package ua.ex.exmail.holders;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.json.JsonSerializable;
import ua.ex.exmail.model.HomeMenuItem;
import ua.ex.exmail.net.type.HomeItemType;
import ua.ex.exmail.util.Logger;

public class HomePagerListHolder implements JsonSerializable {
    private List items;

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public Object fromJson(String json) throws JSONException {
        List list = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            HomeMenuItem item = new HomeMenuItem();
            // Each array element must be a string holding a JSON object, because of the cast to
            // String. A non-string element throws ClassCastException.
            JSONObject jsonObject = new JSONObject((String) jsonArray.get(i));
            // id is required: a missing id makes getInt throw JSONException and aborts the parse.
            // items stays unchanged, since it is only replaced after every element has parsed.
            item.setId(jsonObject.getInt("id"));
            if (jsonObject.has("name")) {
                item.setName(jsonObject.getString("name"));
            }
            if (jsonObject.has("homePagerPositionId")) {
                item.setHomePagerPositionId(jsonObject.getInt("homePagerPositionId"));
            }
            if (jsonObject.has("stateOneIconName")) {
                item.setIconOneName(jsonObject.getString("stateOneIconName"));
            }
            if (jsonObject.has("stateTwoIconName") && jsonObject.getString("stateTwoIconName") != null) {
                item.setIconTwoName(jsonObject.getString("stateTwoIconName"));
            }
            if (jsonObject.has("homeItem")) {
                // homeItem arrives as an int and is mapped to its type through
                // HomeItemType.fromId.
                item.setHomeItem(HomeItemType.fromId(jsonObject.getInt("homeItem")));
            }
            list.add(item);
        }
        items = list;
        return this;
    }


    @Override
    public String toJson() {
        JSONArray jsonArray = new JSONArray();
        // Any failure is logged and the array built so far is returned. This includes a null items
        // list, which yields "[]".
        try {
            for (int i = 0; i < items.size(); i++) {
                jsonArray.put(i, ((HomeMenuItem) items.get(i)).toJson());
            }
        } catch (Exception e) {
            Logger.info("HomePagerListHolder", e.getMessage());
        }

        return jsonArray.toString();
    }
}
