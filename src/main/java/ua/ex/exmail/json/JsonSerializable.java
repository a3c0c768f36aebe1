/*
 * Round trip to and from a JSON string, which SettingManager uses to store objects.
 */
package ua.ex.exmail.json;

import org.json.JSONException;

public interface JsonSerializable
{
	String toJson() throws JSONException;

	Object fromJson(String json) throws JSONException;
}
